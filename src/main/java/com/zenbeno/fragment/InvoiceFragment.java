/*
 * Shows a paged, pull-to-refresh list of invoice records of one type, fetched from UserService.
 * The base class drives paging through loadData(page) and renders mItems with the adapter from
 * getAdapter(). On each successful first-page load the hosting activity is notified through
 * InvoiceListener. The record type comes from the "invoice_record_type" argument, which initViews
 * reads before the first automatic refresh.
 */
package com.zenbeno.fragment;

import android.app.Activity;
import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbeno.R;
import com.zenbeno.adapter.InvoiceRecordAdapter;
import com.zenbeno.model.InvoiceRecordModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.UserService;

import java.util.List;

import net.arvin.afbaselibrary.uis.fragments.BaseRefreshLoadFragment;

public class InvoiceFragment extends BaseRefreshLoadFragment<InvoiceRecordModel> {
    /**
     * The hosting activity, set in onAttach. It stays null if the activity does not implement
     * InvoiceListener, because the failed cast is only logged.
     */
    private InvoiceListener mCallBack;
    /**
     * Record type passed to the service. It is 0 when the argument is absent.
     */
    private int type = 0;

    public interface InvoiceListener {
        void getInvoiceDetail();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mCallBack = (InvoiceListener) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_invoice_auto_service;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        type = getArguments().getInt("invoice_record_type", 0);
        // type must be assigned before this call, because the refresh ends in loadData, which
        // reads it.
        autoRefresh();
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public BaseQuickAdapter<InvoiceRecordModel, BaseViewHolder> getAdapter() {
        return new InvoiceRecordAdapter(R.layout.item_fragment_invoice_auto_service, mItems);
    }

    @Override
    public void loadData(final int page) {
        invoiceRecordList(type, page);
    }

    private void invoiceRecordList(int orderTypeIndex, final int page) {

        UserService.getInstance().invoiceRecordList(orderTypeIndex, page, new HycApiCallBack<List<InvoiceRecordModel>>() {
            @Override
            public void onSuccess(ApiResult<List<InvoiceRecordModel>> t) {
                // Page 1 means a refresh. Old rows are dropped before the new ones are appended,
                // and the activity is asked to reload its invoice details. Later pages only
                // append.
                if (page == 1) {
                    mItems.clear();
                    mCallBack.getInvoiceDetail();
                }
                mItems.addAll(t.getData());
                refreshLoadComplete(isSuccess(t.getData()));
            }

            @Override
            public void onError(Throwable e) {
                // Network errors and server-side failures both end the refresh or load without
                // changing mItems.
                refreshLoadComplete(false);
            }

            @Override
            public void onFailure(ApiResult<List<InvoiceRecordModel>> t) {
                refreshLoadComplete(false);
            }
        });
    }


    @Override
    public boolean isShowDivider() {
        return false;
    }

    @Override
    public String getEmptyText() {
        // Empty-state message ("no invoice records yet"), shown alongside the image and layout
        // below when the list has no rows.
        return "暂无发票记录";
    }

    @Override
    public int getEmptyImage() {
        return R.mipmap.invoice_no_empty;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.invoice_no_empty;
    }
}
