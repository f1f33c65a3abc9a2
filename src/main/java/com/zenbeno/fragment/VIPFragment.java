/*
 * Shows a paged list of VIP entries for one status, taken from the vipStatus argument, on top of
 * BaseRefreshLoadFragment. getAdapter reads the status and builds a VIPAdapter with the item
 * layout for that status. loadData then fetches each page through UserService with the stored
 * status, replacing the list on page 1 and appending to it on later pages. The list is refreshed
 * again whenever the fragment resumes or is shown while visible.
 */
package com.zenbeno.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbeno.R;
import com.zenbeno.adapter.VIPAdapter;
import com.zenbeno.model.VIPModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.UserService;
import com.zenbeno.tools.PromptUtils;
import com.zenbeno.tools.StringUtils;

import java.net.SocketTimeoutException;
import java.util.List;

import net.arvin.afbaselibrary.uis.fragments.BaseRefreshLoadFragment;

import retrofit2.HttpException;

//我的VIP界面
public class VIPFragment extends BaseRefreshLoadFragment<VIPModel> implements BaseQuickAdapter.OnItemClickListener  {

    /**
     * Created in getAdapter over the shared mItems list, so the changes the callbacks make to
     * mItems are what the adapter shows.
     */
    private VIPAdapter adapter;
    /**
     * Set in getAdapter and sent with every page request, so loading depends on getAdapter having
     * run first.
     */
    private String status;
    @Override
    public int getContentView() {
        return R.layout.fragment_vip;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Starts the first load as soon as the views are set up, without waiting for the user to
        // pull.
        autoRefresh();   //自动调用网络请求
    }

    //网络请求，获取我的VIP列表，通过status不同状态（未激活，已激活，已过期）来获取三个列表信息
    private void getVIPListByStatus(final int page) {
        UserService.getInstance().getVipListByStatus(status, page, new HycApiCallBack<List<VIPModel>>() {
            @Override
            public void onSuccess(ApiResult<List<VIPModel>> t) {
                // Page 1 means a fresh refresh, so old entries are dropped, while later pages
                // append. Example: loading page 1 and then page 2, ten items each, leaves twenty
                // items.
                if (page == 1) {
                    mItems.clear();
                }
                mItems.addAll(t.getData());
                // Reports that the refresh or load has finished, using isSuccess on the page just
                // received.
                refreshLoadComplete(isSuccess(t.getData()));
            }
            @Override
            public void onFailure(ApiResult<List<VIPModel>> t) {
                // Shows the server's message and ends the load as unsuccessful; the items already
                // shown stay.
                PromptUtils.showShortToast(t.getMsg());
                refreshLoadComplete(false);
            }
            @Override
            public void onError(Throwable throwable) {
                // Only timeouts and HTTP errors show a toast; any other throwable just ends the
                // load without a message.
                if (throwable instanceof SocketTimeoutException) {
                    PromptUtils.showShortToast("请求超时，稍后再试");
                } else if (throwable instanceof HttpException) {
                    String msg = ((HttpException) throwable).message();
                    // A blank HTTP reason phrase is replaced by a generic text so the toast is
                    // never empty.
                    if (StringUtils.isBlank(msg)) {
                        msg = "服务器开小差了，稍后再试...";
                    }
                    PromptUtils.showShortToast(msg);
                }
                refreshLoadComplete(false);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VIPModel vipModel = (VIPModel)adapter.getItem(position);
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public BaseQuickAdapter<VIPModel, BaseViewHolder> getAdapter() {
        status = getArguments().getString("vipStatus");
        // Not activated and activated share one item layout and get the click listener; expired
        // uses its own layout and has no click listener.
        switch (status) {
            case "未激活":
            case "已激活":
                adapter = new VIPAdapter(R.layout.item_fragment_vip_not_or_activated, mItems, status);
                adapter.setOnItemClickListener(this);
                break;
            case "已过期":
                adapter = new VIPAdapter(R.layout.item_fragment_vip_expirer, mItems, status);
                break;
        }
        return adapter;
    }

    @Override
    public void loadData(int page) {
        getVIPListByStatus(page);
    }

    @Override
    public boolean isShowDivider() {
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes only when the fragment becomes shown while already resumed. Hiding also calls
        // this method, but isVisible is then false.
        if (isVisible() && isResumed()) {
            autoRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skips the refresh while hidden; together with onHiddenChanged, this reloads the list
        // each time it comes into view.
        if (isVisible()) {
            autoRefresh();
        }
    }
}
