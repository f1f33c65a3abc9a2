/*
 * Shows manufacturers grouped by initial letter. Each list row is one ManufacturerListModel: its
 * header letter comes from the first manufacturer's spelling, and its body gets one inflated entry
 * per manufacturer, with a divider under every entry except the last. The rows themselves report
 * as disabled, so the inner entries carry the taps. Each entry passes its manufacturer id and name
 * to the abstract selectSeries through a NoDoubleClickListener.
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
import com.zenbeno.model.Manufacturer;
import com.zenbeno.model.ManufacturerListModel;
import com.zenbeno.tools.NoDoubleClickListener;

import java.util.List;

public abstract class ManufacturerAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<ManufacturerListModel> manufacturerList;

    public ManufacturerAdapter(Context context,List<ManufacturerListModel> manufacturerList) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.manufacturerList = manufacturerList;
    }

    @Override
    public int getCount() {
        return manufacturerList.size();
    }

    @Override
    public Object getItem(int position) {
        return manufacturerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if(convertView != null && convertView.getTag() != null) {
            //复用上一次的view的引用
            holder = (Holder)convertView.getTag();
        } else {
            //1.获取到convertView实例
            holder = new Holder();
            convertView=layoutInflater.inflate(R.layout.item_activity_car_brand_header,null);
            //2.存储到holder中
            holder.letter = convertView.findViewById(R.id.letter_tv);
            holder.layout = convertView.findViewById(R.id.brand_layout);
        }

        // The header is the upper-cased first character of the first manufacturer's spelling, so
        // "audi" becomes "A". Each group needs at least one manufacturer with a non-empty
        // spelling; otherwise get(0) or charAt(0) throws.
        holder.letter.setText(String.valueOf(Character.toUpperCase(((Manufacturer) manufacturerList.get(position).getManufacturerList().get(0)).getSpell().charAt(0))));

        for (int i=0;i<manufacturerList.get(position).getManufacturerList().size();i++) {
            // Elements of the group list are cast to Manufacturer, so every element must be of
            // that type.
            final Manufacturer manufacturer = (Manufacturer) manufacturerList.get(position).getManufacturerList().get(i);
            View view = View.inflate(context, R.layout.item_activity_car_brand,null);
            TextView textView = view.findViewById(R.id.car_brand);
            ImageView image = view.findViewById(R.id.image);
            // Brand pictures are hidden in this list; only the name is shown.
            image.setVisibility(View.GONE);
            textView.setText(manufacturer.getManufacturers());

            View line = view.findViewById(R.id.line);
            // The divider is hidden only on the last entry. For a group of three, lines show under
            // entries 0 and 1.
            if(i == manufacturerList.get(position).getManufacturerList().size()-1){
                line.setVisibility(View.GONE);
            }else{
                line.setVisibility(View.VISIBLE);
            }
            holder.layout.addView(view);

            view.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                   selectSeries(manufacturer.getManufacturersId(),manufacturer.getManufacturers());

                }
            });

        }
        return convertView;
    }

    /**
     *定义Holder内部类，保存item中的控件
     */
    private class Holder{
        private TextView letter;
        private LinearLayout layout;
    }

    /**
     * Receives the chosen manufacturer's id and display name.
     */
    public abstract void selectSeries(String id, String name);
}
