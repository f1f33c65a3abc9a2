/*
 * Shows one page-loaded list of service orders filtered by the status label passed in the
 * "order_status" argument. The base refresh/load fragment calls loadData with a page number, and
 * getListByStatus turns the label into a server status string, queries AutoService and fills
 * mItems. The list is refreshed when the fragment is created, resumed or shown again, as long as
 * no refresh is already running. Tapping an item opens the rescue or the service order detail
 * screen for that order's key id.
 */
package com.zenbeno.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbeno.R;
import com.zenbeno.activity.RescueOrderDetailActivity;
import com.zenbeno.activity.ServiceOrderDetailActivity;
import com.zenbeno.adapter.ServiceOrderAdapter;
import com.zenbeno.model.ServiceOrderStatusListModel;
import com.zenbeno.model.ServiceOrderStatusModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.AutoService;

import net.arvin.afbaselibrary.uis.fragments.BaseRefreshLoadFragment;

public class ServiceOrderFragment extends BaseRefreshLoadFragment<ServiceOrderStatusListModel> implements BaseQuickAdapter.OnItemClickListener{

    /**
     * Set in getAdapter and read by getListByStatus, so the adapter must be created before the
     * first load; a missing argument leaves it null, and the switch on a null string throws.
     */
    private String orderStatus;

    @Override
    public int getContentView() {
        return R.layout.fragment_service_order;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        autoRefresh();
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public BaseQuickAdapter<ServiceOrderStatusListModel, BaseViewHolder> getAdapter() {
        // The same label is also given to the adapter, so the rows and the request filter use one
        // status.
        orderStatus = getArguments().getString("order_status");
        return new ServiceOrderAdapter(R.layout.item_service_order_fragment, mItems, orderStatus);
    }

    @Override
    public void loadData(int page) {
        getListByStatus(page);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the reload while the fragment is hidden, and also while a refresh is already in
        // progress, so requests are not stacked.
        if (isVisible() && !mRefreshLayout.isRefreshing()) {
            autoRefresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isVisible() && isResumed() && !mRefreshLayout.isRefreshing()) {
            autoRefresh();
        }
    }

    /**
     * Maps each tab label to the status sent to the server. The complaint label and any unmatched
     * label send null, and the completed label sends a comma-joined pair of two statuses in one
     * request.
     */
    private void getListByStatus(final Integer page) {
        String serviceStatus = null;
        switch (orderStatus) {
            case "预约中":
                serviceStatus = "waitingEnterShop";
                break;
            case "服务中":
                serviceStatus = "underConstruction";
                break;
            case "投诉中":
                serviceStatus = null;
                break;
            case "已完成":
                serviceStatus = "completed,evaluated";
        }
        AutoService.getInstance().getListByStatus(serviceStatus, page, new HycApiCallBack<ServiceOrderStatusModel>() {
            @Override
            public void onSuccess(ApiResult<ServiceOrderStatusModel> t) {
                // Page 1 is a fresh refresh, so old rows are dropped. Later pages are appended.
                if (page == 1) { mItems.clear(); }
                mItems.addAll(t.getData().getServiceOrderListMap());
                // The base class decides from the returned list whether loading succeeded or more
                // pages remain. Errors and failures both end the refresh as unsuccessful without
                // touching mItems.
                refreshLoadComplete(isSuccess(t.getData().getServiceOrderListMap()));
            }

            @Override
            public void onError(Throwable e) {
                refreshLoadComplete(false);
            }

            @Override
            public void onFailure(ApiResult<ServiceOrderStatusModel> t) {
                refreshLoadComplete(false);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent;
        // Orders whose type is "carRescue" open the rescue detail screen, and all other types open
        // the general service order detail screen. Both receive the order key id under
        // "service_order_id".
        if (mItems.get(position).getOrderType().equals("carRescue")) {
            intent = new Intent(getActivity(), RescueOrderDetailActivity.class);
        }else {
            intent = new Intent(getActivity(), ServiceOrderDetailActivity.class);
        }
        intent.putExtra("service_order_id", mItems.get(position).getKeyId());
        startActivity(intent);
    }
}
