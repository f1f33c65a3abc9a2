/*
 * Shows a list of auto-service entries, each built from a title and an icon taken at the same
 * position in two parallel lists. Row clicks pass through NoDoubleClickListener and reach the
 * subclass through onItemClick with the row's position.
 */
package com.zenbeno.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbeno.R;
import com.zenbeno.tools.NoDoubleClickListener;

import java.util.List;

/**
 * 汽车服务列表RecyclerAdapter
 */
public abstract class AutoServiceRecyclerAdapter extends RecyclerView.Adapter<AutoServiceRecyclerAdapter.MyViewHolder> {

    private Context context;
    private List<String> titleList;
    /**
     * Drawable ids paired by index with titleList. It must be at least as long as titleList, since
     * the row count comes from titleList.
     */
    private List<Integer> titleImgList;

    public AutoServiceRecyclerAdapter(Context context, List<String> titleList, List<Integer> titleImgList) {
        this.context = context;
        this.titleList = titleList;
        this.titleImgList = titleImgList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(View.inflate(context, R.layout.item_fragment_auto_service_recycler_view, null));

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.icon.setText(titleList.get(position));
        holder.iconImg.setImageResource(titleImgList.get(position));
    }

    @Override
    public int getItemCount() {
        // The row count is taken from titleList only.
        return titleList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView icon;
        private ImageView iconImg;

        MyViewHolder(View itemView) {
            super(itemView);
            icon = (TextView) itemView.findViewById(R.id.icon);
            iconImg = (ImageView) itemView.findViewById(R.id.icon_img);

            itemView.setOnClickListener(noDoubleClickListener);
        }

        /**
         * Reads the holder's current position at click time, so one listener per holder stays
         * correct after the holder is rebound.
         */
        private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onItemClick(getPosition());
            }
        };
    }

    /**
     * 子项点击监听
     */
    public abstract void onItemClick(int position);
}
