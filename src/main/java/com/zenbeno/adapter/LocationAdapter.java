/*
 * Lists map search tips (AMap Tip) in a RecyclerView, one text row per tip. The first line holds
 * the tip's name and the second its district followed by its address. Tapping a row passes that
 * Tip to the abstract getLocation, which the subclass implements.
 */
package com.zenbeno.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.zenbeno.R;

import java.util.ArrayList;
import java.util.List;

public abstract class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.MyViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's own list, so later changes the
     * caller makes to that list are what the adapter shows. A null argument makes getItemCount
     * throw.
     */
    private List<Tip> list = new ArrayList<>();
    private Context context;

    public LocationAdapter(Context context, List<Tip> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public LocationAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LocationAdapter.MyViewHolder(View.inflate(context, R.layout.item_location_result_adapter, null));
    }

    @Override
    public void onBindViewHolder(LocationAdapter.MyViewHolder holder, final int position) {
        holder.location.setText(list.get(position).getName() + "\n" + list.get(position).getDistrict() + list.get(position).getAddress());
        // The white background is reapplied on every bind.
        holder.location.setBackgroundColor(context.getResources().getColor(R.color.white));
        holder.location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index captured at bind time is looked up in the list when the tap happens.
                getLocation(list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView location;


        public MyViewHolder(View itemView) {
            super(itemView);
            location = (TextView) itemView.findViewById(R.id.location);
        }
    }

    public abstract void getLocation(Tip tip);

}
