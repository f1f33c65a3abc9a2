/*
 * Shows recharge amount choices in a RecyclerView and leaves the click response to a subclass.
 * onBindViewHolder writes each amount as a whole number with the yuan suffix and picks background
 * and text color from the model's selection flag. Each holder passes its click position to the
 * abstract onItemClick. The adapter keeps the caller's list itself, so changes to selection flags
 * in that list appear on the next rebind, for example after a notify call.
 */
package com.zenbeno.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbeno.R;
import com.zenbeno.model.RechargeModel;

import java.util.List;

/**
 * <pre>
 *     desc   :充值列表数据适配器
 * </pre>
 */
public abstract class RechargeRecyclerAdapter extends RecyclerView.Adapter<RechargeRecyclerAdapter.MyViewHolder> {
    private Context context;
    private List<RechargeModel> rechargeModelList;
    public RechargeRecyclerAdapter(Context context,List<RechargeModel> rechargeModelList){
        this.context = context;
        this.rechargeModelList = rechargeModelList;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = View.inflate(parent.getContext(), R.layout.item_activity_recharge_recycler_view,null);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        RechargeModel rechargeModel = rechargeModelList.get(position);
        // The int cast drops any fraction rather than rounding, so 99.9 shows as 99元.
        holder.money.setText(String.valueOf((int)rechargeModel.getMoney())+"元");
        // Both branches set the background and the text color, because a recycled holder keeps the
        // styling of the row it showed before.
        if(rechargeModelList.get(position).getIsSelect()){
            holder.money.setBackgroundResource(R.drawable.item_activity_recharge_selected_background);
            holder.money.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            holder.money.setBackgroundResource(R.drawable.item_activity_recharge_no_select_background);
            holder.money.setTextColor(Color.parseColor("#929292"));
        }
    }

    @Override
    public int getItemCount() {
        return rechargeModelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView money;
        public MyViewHolder(View view) {
            super(view);
            money = view.findViewById(R.id.money);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onItemClick(getPosition());
        }
    }

    /**
     * Receives the position the holder reports at click time; the adapter itself changes no
     * selection state.
     */
    protected abstract void onItemClick(int position);
}
