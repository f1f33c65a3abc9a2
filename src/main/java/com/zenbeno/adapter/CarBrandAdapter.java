/*
 * Shows car brands grouped by initial letter: each list row is one group with a letter header and
 * a vertical stack of brand entries built in getView. The header letter comes from the first
 * brand's spelling, uppercased. Selecting a whole row is disabled; instead each brand entry gets
 * its own click listener that reports the brand id, name and image URL to the subclass through
 * selectManufacturer.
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
import com.zenbeno.model.CarBrand;
import com.zenbeno.model.CarBrandListModel;
import com.zenbeno.tools.GlideImageLoader;
import com.zenbeno.tools.NoDoubleClickListener;

import java.util.List;

/**
 * 汽车品牌列表
 */
public abstract class CarBrandAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context context;
    private List<CarBrandListModel> brandList;

    public CarBrandAdapter(Context context, List<CarBrandListModel> brandList) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.brandList = brandList;
    }

    /**
     * Whole list rows are not selectable, so only the inner brand entries react to taps.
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
        return brandList.size();
    }

    @Override
    public Object getItem(int i) {
        return brandList.get(i);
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
            holder.brandLayout = (LinearLayout) view.findViewById(R.id.brand_layout);
        }
        // Reads the first brand of the group, so each group must contain at least one brand with a
        // non-empty spelling. For example, spelling "audi" gives the header "A".
        holder.letter.setText(String.valueOf((Character.toUpperCase(brandList.get(i).getCarBrandList().get(0).getSpell().charAt(0)))));
        // One brand view is inflated per brand and appended to the group's layout.
        for (int j = 0; j < brandList.get(i).getCarBrandList().size(); j++) {
            final CarBrand carBrand = brandList.get(i).getCarBrandList().get(j);
            View view1 = View.inflate(context, R.layout.item_activity_car_brand, null);
            TextView brand = (TextView) view1.findViewById(R.id.car_brand);
            ImageView imageView = (ImageView) view1.findViewById(R.id.image);
            // Loads the brand logo from its URL into the entry's image view.
            GlideImageLoader.displayImageByString(context, carBrand.getImageUrl(), imageView);
            View line = (View) view1.findViewById(R.id.line);
            //最后一个不显示下划线
            if (j == brandList.get(i).getCarBrandList().size() - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            brand.setText(carBrand.getBrand());
            holder.brandLayout.addView(view1);
            // NoDoubleClickListener filters repeated taps before selectManufacturer is called.
            view1.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    selectManufacturer(carBrand.getBrandId(), carBrand.getBrand(), carBrand.getImageUrl());
                }
            });
        }
        return view;
    }

    private class Holder {
        private TextView letter;
        private LinearLayout brandLayout;
    }

    /**
     * Receives the tapped brand's id, name and image URL.
     */
    public abstract void selectManufacturer(String brandId, String brand, String url);
}
