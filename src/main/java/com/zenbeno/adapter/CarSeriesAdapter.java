/*
 * Shows car series grouped by initial letter, reusing the brand-list layouts: each row has a
 * letter header and a stack of series entries built in getView, with the brand image hidden.
 * Selecting a whole row is disabled. Each series entry reports its id and name to the subclass
 * through selectVehicleType, and NoDoubleClickListener filters repeated taps.
 */
package com.zenbeno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbeno.R;
import com.zenbeno.model.CarSeriesList;
import com.zenbeno.model.Series;
import com.zenbeno.tools.NoDoubleClickListener;

import java.util.List;

/**
 * 汽车车系
 */
public abstract class CarSeriesAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context context;
    private List<CarSeriesList> carSeriesList;

    public CarSeriesAdapter(Context context, List<CarSeriesList> carSeriesList) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.carSeriesList = carSeriesList;
    }

    /**
     * Whole rows are not selectable; only the inner series entries handle taps.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public int getCount() {
        return carSeriesList.size();
    }

    @Override
    public Object getItem(int i) {
        return carSeriesList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view != null && view.getTag() != null) {
            holder = (Holder) view.getTag();
        } else {
            holder = new Holder();
            view = layoutInflater.inflate(R.layout.item_activity_car_brand_header, null);
            holder.letter = (TextView) view.findViewById(R.id.letter_tv);
            holder.layout = (LinearLayout) view.findViewById(R.id.brand_layout);
        }
        // The header letter is the uppercased first character of the first series' spelling, so
        // each group needs at least one series with a non-empty spelling.
        holder.letter.setText(String.valueOf((Character.toUpperCase(carSeriesList.get(i).getSeriesList().get(0).getSpell().charAt(0)))));
        // One entry per series, each inflated from the brand-entry layout and appended to the
        // group's layout.
        for (int j = 0; j < carSeriesList.get(i).getSeriesList().size(); j++) {
            final Series series = carSeriesList.get(i).getSeriesList().get(j);
            View view1 = View.inflate(context, R.layout.item_activity_car_brand, null);
            TextView brand = (TextView) view1.findViewById(R.id.car_brand);
            brand.setText(series.getSeries());
            ImageView imageView = (ImageView) view1.findViewById(R.id.image);
            // Series entries have no image, so the image view from the shared layout is removed
            // from the layout with GONE.
            imageView.setVisibility(View.GONE);
            //最后一个不显示下划线
            View line = (View) view1.findViewById(R.id.line);
            if (j == carSeriesList.get(i).getSeriesList().size() - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            holder.layout.addView(view1);
            // Each entry captures its own series, so a tap reports that entry's id and name.
            view1.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    selectVehicleType(series.getSeriesId(), series.getSeries());
                }
            });
        }
        return view;
    }

    /**
     * Receives the tapped series' id and display name.
     */
    public abstract void selectVehicleType(String seriesId, String series);

    private class Holder {
        private TextView letter;
        private LinearLayout layout;
    }
}
