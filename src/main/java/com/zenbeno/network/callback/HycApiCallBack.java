/*
 * Base subscriber for ApiResult responses. onNext routes a result by its code to the abstract
 * onSuccess or the overridable onFailure, and onError turns transport errors into toasts. Both
 * failure paths stop the spinners of an attached SmartRefreshLayout.
 */
package com.zenbeno.network.callback;

import android.app.Activity;

import com.zenbeno.tools.PromptUtils;
import com.zenbeno.tools.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.net.SocketTimeoutException;

import net.arvin.afbaselibrary.nets.ApiCallback;

import retrofit2.adapter.rxjava.HttpException;

/**
 * Each constructor sets at most one of the two fields, so a given instance guards either an
 * activity or a refresh layout, not both.
 */
public abstract class HycApiCallBack<T> extends ApiCallback<ApiResult<T>> {
    private Activity activity;

    private SmartRefreshLayout smartRefreshLayout;

    public HycApiCallBack() {

    }

    public HycApiCallBack(Activity activity) {
        this.activity = activity;
    }

    public HycApiCallBack(SmartRefreshLayout smartRefreshLayout) {
        this.smartRefreshLayout = smartRefreshLayout;
    }


    @Override
    public void onError(Throwable e) {
        // Throwables that are neither timeouts nor HttpException, such as parse errors, show no
        // toast but still reset the layout below.
        if (e instanceof SocketTimeoutException) {
            PromptUtils.showShortToast("请求超时，稍后再试");
        } else {
            if (e instanceof HttpException) {
                String msg = ((HttpException) e).message();
                if (StringUtils.isBlank(msg)) {
                    PromptUtils.showShortToast("服务器开小差了，稍后再试...");
                } else {
                    PromptUtils.showShortToast(msg);
                }
            }
        }
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
            if (smartRefreshLayout.isLoading()) {
                smartRefreshLayout.finishLoadmore();
            }
        }
    }

    @Override
    public void onNext(ApiResult<T> t) {
        // Results that arrive after the activity is destroyed are dropped so that handlers never
        // touch dead views. Without an activity, every result is dispatched.
        if (activity != null) {
            if (activity.isDestroyed()) return;
        }
        // Only code 1 counts as success; any other value, including 0, goes to onFailure.
        if (t.getCode() == 1) {
            onSuccess(t);
        } else {
            onFailure(t);
        }
    }

    public abstract void onSuccess(ApiResult<T> t);

    /**
     * Overrides should call super, or an attached refresh or load-more spinner keeps running.
     */
    public void onFailure(ApiResult<T> t) {
        PromptUtils.showShortToast(t.getMsg());
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
            if (smartRefreshLayout.isLoading()) {
                smartRefreshLayout.finishLoadmore();
            }
        }
    }
}
