/*
 * Renders logistics tracking entries as a timeline of text and time rows. When the given list is
 * null or empty, a single placeholder entry saying the goods are being dispatched, with an empty
 * time, is shown instead, so the adapter always has at least one row. Position 0 shows the red
 * marker and hides its connecting line.
 */
package com.zenbeno.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbeno.R;
import com.zenbeno.model.ExpressData;

import java.util.ArrayList;
import java.util.List;

public class LogisticsInformationAdapter extends RecyclerView.Adapter<LogisticsInformationAdapter.MyViewHolder> {

    private List<ExpressData> list = new ArrayList<>();
    private Context context;

    public LogisticsInformationAdapter(Context context, List<ExpressData> list) {
        this.context = context;
        // This clears the field's own fresh ArrayList before the reassignment below, so it never
        // touches the caller's list.
        this.list.clear();
        this.list = list;
        // A null argument is replaced by a new list. An empty caller list receives the placeholder
        // directly, which means the caller's list object gains that entry too.
        if (this.list == null || this.list.size() <= 0) {
            if (this.list == null) {
                this.list = new ArrayList<>();
            }
            ExpressData expressData = new ExpressData();
            expressData.setContext("正在出库");
            expressData.setTime("");
            this.list.add(expressData);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(View.inflate(context, R.layout.item_logistics_information, null));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.context.setText(list.get(position).getContext());
        holder.time.setText(list.get(position).getTime());
        // Only the first row gets the red marker and loses its line.
        if (position == 0) {
            holder.redCircle.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView context;
        private TextView time;
        private View circle;
        private View redCircle;
        private View line;

        MyViewHolder(View itemView) {
            super(itemView);
            context = itemView.findViewById(R.id.context);
            time = itemView.findViewById(R.id.time);
            circle = itemView.findViewById(R.id.circle);
            redCircle = itemView.findViewById(R.id.red_circle);
            line = itemView.findViewById(R.id.line);
        }
    }
}
