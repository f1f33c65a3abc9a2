/*
 * Builds one order list for the customer id stored in preferences by merging two service
 * responses: the customer's orders and the express orders, each of which is wrapped into an
 * OrderModel. A load only happens for page 1. getList resets the shared flags, starts both
 * requests, and lets each callback mark its source as finished. Once both flags are set, the
 * callback that finishes last calls refreshLoadComplete, passing true only if its own response
 * succeeded. Tapping a row opens a detail screen chosen by that order's type string.
 */
package com.zenbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbeno.R;
import com.zenbeno.adapter.OrderRecordAdapter;
import com.zenbeno.model.OrderDetailModel;
import com.zenbeno.model.OrderModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.CustomerCenterService;
import com.zenbeno.network.service.OrderCenterService;
import com.zenbeno.tools.PreferenceUtils;
import com.zenbeno.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

import net.arvin.afbaselibrary.uis.activities.BaseRefreshLoadActivity;

public class OrderRecordActivity extends BaseRefreshLoadActivity<OrderModel>{
    /**
     * Set once the customer-order request ends, whether it succeeds, fails or errors.
     */
    private boolean orderComplete=false;
    /**
     * Set once the express-order request ends, whatever the outcome.
     */
    private boolean expressOrderComplete=false;
    /**
     * Ensures mItems is cleared at most once per refresh, by whichever success comes first.
     */
    private boolean itemsCleared=false;

    public OrderRecordActivity(){
    }

    @Override
    public int getContentView() {
        return R.layout.activity_insurance_record;
    }

    public void initViews(Bundle savedInstanceState) {
        autoRefresh();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    public String getTitleText() {
        return "订单列表";
    }

    public BaseQuickAdapter<OrderModel, BaseViewHolder> getAdapter() {
        return new OrderRecordAdapter(R.layout.item_activity_insurance_record, mItems);
    }

    public void loadData(int page) {
        // Both sources return whole lists, so any later page sends no request and ends loading
        // with false straight away.
        if(page==1) {
            getList(page);
        }else{
            refreshLoadComplete(false);
        }
    }

    private void getList(final int page) {
        // Reset before the requests start, so flags left over from the previous refresh cannot end
        // this one early.
        orderComplete=false;
        expressOrderComplete=false;
        itemsCleared=false;
        OrderCenterService.getInstance().getCustomerOrderList(PreferenceUtils.getLongValue("customerId"), new HycApiCallBack<List<OrderModel>>() {
            @Override
            public void onSuccess(ApiResult<List<OrderModel>> t) {
                orderComplete=true;
                // Whichever successful response arrives first clears the old items, and the second one
                // appends to them, so a refresh never shows duplicates of both sources.
                if(page==1&&!itemsCleared){
                    mItems.clear();
                    itemsCleared=true;
                }
                mItems.addAll(t.getData());
                // Example: orders succeed first, so orderComplete is true and expressOrderComplete
                // is false, and nothing is reported yet; when the express success arrives, both
                // are true and the list is reported with true.
                if(orderComplete&&expressOrderComplete){
                    refreshLoadComplete(true);
                }
            }
            @Override
            public void onError(Throwable e) {
                // An error still marks this source done, so the pair can complete. mItems is left
                // as it was, so if both requests fail, the previous list stays on screen.
                orderComplete=true;
                if(orderComplete&&expressOrderComplete){
                    refreshLoadComplete(false);
                }
            }

            @Override
            public void onFailure(ApiResult<List<OrderModel>> t) {
                orderComplete=true;
                if(orderComplete&&expressOrderComplete){
                    refreshLoadComplete(false);
                }
            }
        });

        // Runs at the same time as the order request, so the two callbacks may arrive in either
        // order; the flags make the ordering irrelevant.
        CustomerCenterService.getInstance().findAllExpressOrder(PreferenceUtils.getLongValue("customerId"), new HycApiCallBack<List<OrderDetailModel>>() {
            @Override
            public void onSuccess(ApiResult<List<OrderDetailModel>> t) {
                expressOrderComplete=true;
                if(page==1&&!itemsCleared){
                    mItems.clear();
                    itemsCleared=true;
                }
                // Each express record gets a fresh OrderModel holding it as its order, so the
                // adapter only deals with one item type.
                List<OrderModel> orderModels=new ArrayList<>();
                for(OrderDetailModel orderDetailModel:t.getData()){
                    OrderModel orderModel=new OrderModel();
                    orderModel.setOrder(orderDetailModel);
                    orderModels.add(orderModel);
                }
                mItems.addAll(orderModels);
                if(orderComplete&&expressOrderComplete){
                    refreshLoadComplete(true);
                }
            }
            @Override
            public void onError(Throwable e) {
                expressOrderComplete=true;
                if(orderComplete&&expressOrderComplete){
                    refreshLoadComplete(false);
                }
            }

            @Override
            public void onFailure(ApiResult<List<OrderDetailModel>> t) {
                expressOrderComplete=true;
                if(orderComplete&&expressOrderComplete){
                    refreshLoadComplete(false);
                }
            }
        });
    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A blank order type opens the logistics screen keyed by order id; the typed cases below
        // pass keyId instead.
        if(StringUtils.isBlank(mItems.get(position).getOrder().getOrderType())){
            Intent intent=new Intent(this,LogisticsInformationActivity.class);
            intent.putExtra("order_id",mItems.get(position).getOrder().getOrderId());
            startActivity(intent);
        }else{
            switch (mItems.get(position).getOrder().getOrderType()){
                case "maintain":
                    Intent intent=new Intent(this,MaintainOrderDetailActivity.class);
                    intent.putExtra("maintain_order_id",mItems.get(position).getOrder().getKeyId());
                    startActivity(intent);
                    break;
                case "carService":
                    Intent intent1=new Intent(this,ServiceOrderDetailActivity.class);
                    intent1.putExtra("service_order_id",mItems.get(position).getOrder().getKeyId());
                    startActivity(intent1);
                    break;
                // Rescue orders reuse the service_order_id extra key. Any type not listed here
                // makes the tap do nothing.
                case "carRescue":
                    Intent intent2=new Intent(this,RescueOrderDetailActivity.class);
                    intent2.putExtra("service_order_id",mItems.get(position).getOrder().getKeyId());
                    startActivity(intent2);
                    break;
            }
        }
        
    }

}
