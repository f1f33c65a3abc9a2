/*
 * Shows a list of check items, each a caption and a picture taken from a map under the keys text
 * and url. Tapping a picture opens LargeImageListActivity and passes the whole list and the tapped
 * position as extras.
 */
package com.zenbeno.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbeno.R;
import com.zenbeno.activity.LargeImageListActivity;
import com.zenbeno.tools.GlideImageLoader;
import com.zenbeno.tools.NoDoubleClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopCheckAdapter extends RecyclerView.Adapter<ShopCheckAdapter.MyViewHolder> {
    private Context context;
    private List<Map<String, String>> list = new ArrayList<>();

    /**
     * The field ends up holding the caller's list itself, so later changes to that list show after
     * a notify call.
     */
    public ShopCheckAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.list.clear();
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(View.inflate(context, R.layout.shop_check_item, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A map with no text or url key gives null for that value.
        holder.text.setText(list.get(position).get("text"));
        GlideImageLoader.displayImageByString(context, list.get(position).get("url"), holder.img);
        holder.img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                //点击查看大图
                Intent intent = new Intent(context, LargeImageListActivity.class);
                // The cast needs a list that is Serializable at runtime, such as an ArrayList of
                // HashMaps; any other List type throws ClassCastException here.
                intent.putExtra("link_str", (Serializable) list);
                // position is captured at bind time, so it stays correct only while items are not
                // moved without a rebind.
                intent.putExtra("index", position);//位置
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView text;
        private ImageView img;

        MyViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.describe);
            img = itemView.findViewById(R.id.check_img);
        }
    }
}
