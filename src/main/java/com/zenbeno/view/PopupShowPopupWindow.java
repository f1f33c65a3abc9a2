/*
 * Shows advertising images in a centered popup, one at a time, and walks a list of ad models to
 * find the next one the DAO has not recorded as shown. setImageView sizes and loads the image,
 * shows the window, records the ad as shown and may request a coupon. Taps on the image or on the
 * separate view dismiss the window and can advance through showPopupWindow, which passes the
 * chosen model to the subclass through showNextPopupWindow. Subclasses supply the navigation
 * targets and the display of each following ad.
 */
package com.zenbeno.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenbeno.R;
import com.zenbeno.database.PopupShowDao;
import com.zenbeno.model.PopupShowModel;
import com.zenbeno.network.callback.ApiResult;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.network.service.UserService;
import com.zenbeno.tools.GlideImageLoader;

import java.util.List;

import net.arvin.afbaselibrary.uis.dialogs.BasePopupWindow;
import net.arvin.afbaselibrary.utils.AFSizeUtil;

/**
 * 广告弹窗
 */
public abstract class PopupShowPopupWindow extends BasePopupWindow {

    private List<PopupShowModel> list;
    private ImageView imageView;
    private PopupShowDao dao;
    /**
     * Action chosen for image taps; while it is null, tapping the image does nothing and the popup
     * stays open.
     */
    private Integer jumpType = null;
    /**
     * Position of the ad currently on screen; showPopupWindow increments it before looking, so it
     * must point at the shown item, not the next one.
     */
    private Integer currentPopupIndex = 0; //当前下标

    public PopupShowPopupWindow(@NonNull Context context, @NonNull View locationView, List<PopupShowModel> popupList, PopupShowDao dao) {
        super(context, locationView);
        this.list = popupList;
        this.dao = dao;
        imageView = mContent.findViewById(R.id.image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A value other than 5, 6 or 7 still dismisses the window but takes no further
                // action.
                if (jumpType != null) {
                    PopupShowPopupWindow.this.dismiss();
                    switch (jumpType) {
                        case 6:
                            toMaintain();
                            break;
                        case 5:
                            // Moves on to the next unseen ad before the subclass refreshes its
                            // page.
                            showPopupWindow();
                            refreshView();
                            break;
                        case 7:
                            toLogin();
                            break;
                    }
                }
            }
        });
        // Tapping this view closes the current ad and moves to the next unseen one, whatever the
        // jump type.
        View view = mContent.findViewById(R.id.view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupShowPopupWindow.this.dismiss();
                showPopupWindow();
            }
        });
    }

    /**
     * 布局Id
     */
    @Override
    protected int getContentViewId() {
        return R.layout.popup_window_show_popup;
    }

    @Override
    protected int getContentDefaultWidth() {
        return AFSizeUtil.getScreenWidth(mContent.getContext());
    }

    /**
     * 展示广告
     */
    public void setImageView(PopupShowModel popupShowModel) {
        // The model's horizontal and vertical values are used directly as pixel width and height;
        // the image view must sit in a RelativeLayout or this cast fails.
        RelativeLayout.LayoutParams RL = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        RL.width = popupShowModel.getHorizontal();
        RL.height = popupShowModel.getVertical();
        imageView.setLayoutParams(RL);
        GlideImageLoader.displayImageByString(mContent.getContext(), popupShowModel.getPictureUrl(), imageView);
        showInCenter();
        // Records the ad with value 1 so later passes through showPopupWindow skip it.
        dao.updatePopupShow(popupShowModel.getKeyId(), 1);
        if ("优惠券".equals(popupShowModel.getTitle())) {
            giveCoupon();//发优惠卷
        }
    }

    /**
     * 设置跳转类型
     */
    public void setJumpType(Integer jumpType) {
        this.jumpType = jumpType;
    }

    /**
     * 设置当前下标
     */
    public void setCurrentPopupIndex(Integer currentPopupIndex) {
        this.currentPopupIndex = currentPopupIndex;
    }

    /**
     * 设置广告列表
     */
    public void setList(List<PopupShowModel> list) {
        this.list = list;
    }

    /**
     * 展示下一个未展示过的广告
     */
    private void showPopupWindow() {
        if (list == null || list.size() == 0) {
            return;
        }
        // Example: three ads with index 0; if ad 1 is already recorded, the recursive call moves
        // on to ad 2 and passes it on if it is unseen. Once the index reaches the list size
        // nothing is shown, and recursion depth is bounded by the list length.
        currentPopupIndex++;
        if (currentPopupIndex < list.size()) {
            if (dao.hasPopupShow(list.get(currentPopupIndex).getKeyId())) {
                showPopupWindow();
            } else {
                showNextPopupWindow(list.get(currentPopupIndex));
            }
        }
    }

    /**
     * 发优惠卷
     */
    private void giveCoupon() {
        // Sends the coupon request to the user service; neither the success nor the failure result
        // is acted on here.
        UserService.getInstance().giveCoupon(new HycApiCallBack<Object>() {

            @Override
            public void onSuccess(ApiResult<Object> response) {

            }

            @Override
            public void onFailure(ApiResult<Object> response) {
            }
        });
    }

    /**
     * 跳转到登录页面
     */
    public abstract void toLogin();

    /**
     * 跳转到维护页面
     */
    public abstract void toMaintain();

    /**
     * 刷新页面
     */
    public abstract void refreshView();

    /**
     * 展示下一个广告
     */
    public abstract void showNextPopupWindow(PopupShowModel popupShowModel);
}
