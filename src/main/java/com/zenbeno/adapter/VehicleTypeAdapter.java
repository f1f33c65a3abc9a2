/*
 * Shows car models grouped under an initial letter, with one list row per CarModelList group. Each
 * row sets its header letter from the first model's spell and adds one child view per model to the
 * row's LinearLayout. Subclasses implement selectDetail, which receives the model id and name when
 * a child is tapped. Rows report themselves as disabled, so only the child views react to touches.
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
import com.zenbeno.model.CarModel;
import com.zenbeno.model.CarModelList;
import com.zenbeno.tools.NoDoubleClickListener;

import java.util.List;

/**
 * 车型列表的适配器
 */

public abstract class VehicleTypeAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Each group must hold at least one CarModel with a non-empty spell, because the header reads
     * element 0 and its first character.
     */
    private List<CarModelList> carModelList;

    public VehicleTypeAdapter(Context context, List<CarModelList> carModelList) {
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
        this.carModelList = carModelList;
    }

    @Override
    public int getCount() {
        return carModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return carModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the models
        // themselves.
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false here and in areAllItemsEnabled makes the list treat rows as
        // non-selectable. Taps are handled only by each model's own child view.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null || convertView.getTag() == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(R.layout.item_activity_car_brand_header, null);
            holder.letter = (TextView) convertView.findViewById(R.id.letter_tv);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.brand_layout);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // If a group's first model has a spell starting with b, the header shows B.
        holder.letter.setText(String.valueOf(Character.toUpperCase(((CarModel) carModelList.get(position)
                .getCarModelList().get(0)).getSpell().charAt(0))));

        for (int i = 0; i < carModelList.get(position).getCarModelList().size(); i++) {
            // Elements of the group list are cast to CarModel one by one. Each one becomes its own
            // inflated child view with the side image hidden.
            final CarModel carModel = (CarModel) carModelList.get(position).getCarModelList().get(i);
            View view1 = View.inflate(context, R.layout.item_activity_car_brand, null);
            TextView textView = (TextView) view1.findViewById(R.id.car_brand);
            textView.setText(carModel.getModels());
            ImageView image = (ImageView) view1.findViewById(R.id.image);
            image.setVisibility(View.GONE);
            View line = view1.findViewById(R.id.line);
            // Only the last model in a group hides its divider, so lines appear only between
            // models. In a group of three, indices 0 and 1 keep the line and index 2 hides it.
            if (i == carModelList.get(position).getCarModelList().size() - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            holder.layout.addView(view1);
            //点击车型时回调所选车型
            view1.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    // Hands the tapped model's id and display name to the subclass callback.
                    selectDetail(carModel.getModelsId(),carModel.getModels());
                }
            });
        }
        return convertView;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    public abstract void selectDetail(String modelsId,String models);

    /**
     * Holds the header letter view and the container that the model views are appended to.
     */
    private class Holder {
        private TextView letter;
        private LinearLayout layout;
    }
}
