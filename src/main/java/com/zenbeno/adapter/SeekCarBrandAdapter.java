/*
 * Backs a list view with the brand list it is given, kept by reference; getView reuses a row view
 * when one is offered and fills it with the brand's name and logo.
 */
package com.zenbeno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbeno.R;
import com.zenbeno.model.CarBrand;
import com.zenbeno.tools.GlideImageLoader;

import java.util.List;

/**
 * The brands that a search finds: one row per brand, with its logo.
 */
public class SeekCarBrandAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context context;
    private List<CarBrand> brandList;

    public SeekCarBrandAdapter(Context context, List<CarBrand> brandList) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.brandList = brandList;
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
        // The position serves as the id, so ids follow positions rather than brands.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated only when there is no view to reuse; it is not attached here, the
        // list view adds it.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_activity_car_brand, viewGroup, false);
        }
        // Text and image are set on every call, so a reused row shows the current brand.
        CarBrand carBrand = brandList.get(i);
        ((TextView) view.findViewById(R.id.car_brand)).setText(carBrand.getBrand());
        GlideImageLoader.displayImageByString(context, carBrand.getImageUrl(), (ImageView) view.findViewById(R.id.image));
        return view;
    }
}
