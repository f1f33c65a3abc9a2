/*
 * Exposes navigation actions to JavaScript running in a WebView. Each @JavascriptInterface method
 * builds an Intent on the Activity given to the constructor and starts a screen with IDs as
 * extras, or finishes that Activity. The main tab screen is opened with an index extra from 1 to
 * 4, and the older H5 entry points send the same indices as the newer ones. Every method depends
 * on the held activity, which the no-argument constructor leaves null. Detail screens also get a
 * fromWebView flag, and service details also get the current city coordinates from preferences.
 */
package com.zenbeno.tools;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.zenbeno.activity.AutoServiceDetailActivity;
import com.zenbeno.activity.LoginActivity;
import com.zenbeno.activity.MainActivity;
import com.zenbeno.activity.PreferentialPackageDetailActivity;
import com.zenbeno.activity.ServiceStoreListActivity;
import com.zenbeno.activity.SmallMaintenanceActivity;
import com.zenbeno.activity.UserCouponActivity;
import com.zenbeno.activity.WebViewActivity;

/**
 * 所有交互方式 采用 Js 与 Android 进行交互时，这里将方法列出。
 */
public class JSBridge {

    /**
     * Context for every Intent and the target of startActivity and finish.
     */
    private Activity activity;

    public JSBridge() {
    }

    public JSBridge(Activity activity) {
        this.activity = activity;
    }

    /**
     * 开启二级 列表
     *
     * @param groupId 洗车店 或 小保养
     */
    @JavascriptInterface
    public void openServiceList(String groupId) {
        // Strings from JavaScript are compared exactly, so any value other than "1" or "2" (e.g.
        // "01") opens nothing.
        switch (groupId) {
            case "1"://小保养
                Intent intentSmall = new Intent(activity, SmallMaintenanceActivity.class);
                activity.startActivity(intentSmall);
                break;
            case "2"://洗车店
                Intent intentService = new Intent(activity, ServiceStoreListActivity.class);
                // The list screen receives 2 as its selected service position.
                intentService.putExtra("auto_service_select_service_position", 2);
                activity.startActivity(intentService);
                break;
        }
    }

    /**
     * 详情页面
     *
     * @param detailsId   商品id，这个id需要会进行商品详情的查询
     * @param serviceType 服务类型
     */
    @JavascriptInterface
    public void openServiceDetails(String detailsId, String serviceType) {
        // Each coordinate stays 0 when its stored preference is blank.
        double lat = 0;
        double lon = 0;
        //经纬度
        if (!StringUtils.isBlank(PreferenceUtils.getStringValue("current_city_lat"))) {
            // Coordinates are stored as strings and parsed here; a non-numeric value makes
            // Double.valueOf throw NumberFormatException.
            lat = Double.valueOf(PreferenceUtils.getStringValue("current_city_lat"));
        }
        if (!StringUtils.isBlank(PreferenceUtils.getStringValue("current_city_lon"))) {
            lon = Double.valueOf(PreferenceUtils.getStringValue("current_city_lon"));
        }
        Intent intentService = new Intent(activity, AutoServiceDetailActivity.class);
        // detailsId arrives from JavaScript as a string and is parsed to int: "12" passes 12,
        // while a non-numeric id throws NumberFormatException before the screen starts.
        intentService.putExtra("auto_service_select_service_position", Integer.valueOf(detailsId));
        intentService.putExtra("auto_service_select_service_type", serviceType);
        intentService.putExtra("fromWebView", true);
        intentService.putExtra("lat", lat);
        intentService.putExtra("lon", lon);
        activity.startActivity(intentService);
    }

    /**
     * 优惠套餐详情
     */
    @JavascriptInterface
    public void openServicePackage(int id, String title) {
        Intent intentService = new Intent(activity, PreferentialPackageDetailActivity.class);
        // Here the id comes in as an int, unlike openServiceDetails, which receives a string.
        intentService.putExtra("preferential_package_detail_id", id);
        intentService.putExtra("coupon_name", title);
        activity.startActivity(intentService);
    }

    /**
     * 开启一级页面 -- 首页
     */
    @JavascriptInterface
    public void openFirstView() {
        Intent intent = new Intent(activity, MainActivity.class);
        // Index 1, the same value openServiceView sends.
        intent.putExtra("show_main_activity_fragment_index", 1);
        activity.startActivity(intent);
    }

    /**
     * 开启一级页面 -- 我的
     */
    @JavascriptInterface
    public void openSecondView() {
        Intent intent = new Intent(activity, MainActivity.class);
        // Index 2, the same value openMaintainView sends.
        intent.putExtra("show_main_activity_fragment_index", 2);
        activity.startActivity(intent);
    }

    /**
     * 开启一级页面 -- 个人账号
     */
    @JavascriptInterface
    public void openThirdView() {
        Intent intent = new Intent(activity, MainActivity.class);
        // Index 3, shared with openAccountView.
        intent.putExtra("show_main_activity_fragment_index", 3);
        activity.startActivity(intent);
    }

    /**
     * 开启一级页面 -- 优惠卷
     */
    @JavascriptInterface
    public void openFourView() {
        Intent intent = new Intent(activity, MainActivity.class);
        // Index 4, shared with openUserView.
        intent.putExtra("show_main_activity_fragment_index", 4);
        activity.startActivity(intent);
    }

    /**
     * 开启登录 界面
     */
    @JavascriptInterface
    public void openLoginView() {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 充值界面
     */
    @JavascriptInterface
    public void openRechargeView() {
    }

    // H5 最初的版本 则开启对应的界面

    /**
     * 服务界面
     */
    @JavascriptInterface
    public void openServiceView() {
        // Builds the same intent as openFirstView.
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("show_main_activity_fragment_index", 1);
        activity.startActivity(intent);
    }

    /**
     * 余额支付 界面
     */
    @JavascriptInterface
    public void openMaintainView() {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("show_main_activity_fragment_index", 2);
        activity.startActivity(intent);
    }

    /**
     * 个人账户界面
     */
    @JavascriptInterface
    public void openAccountView() {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("show_main_activity_fragment_index", 3);
        activity.startActivity(intent);
    }

    /**
     * 优惠卷界面
     */
    @JavascriptInterface
    public void openUserView() {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("show_main_activity_fragment_index", 4);
        activity.startActivity(intent);
    }

    // 不在进行界面跳转，则进行关闭


    /**
     * 关闭当前界面，返回上一个界面
     */
    @JavascriptInterface
    public void popView() {
        // Closes the hosting activity, returning to whatever lies below it in the back stack.
        activity.finish();
    }

    /**
     * 进入到优惠卷列表
     */
    @JavascriptInterface
    public void openCouponView() {    //打开优惠券
        Intent intent = new Intent(activity, UserCouponActivity.class);
        // Tells the coupon list that it was opened from the web page.
        intent.putExtra("fromWebView", true);
        activity.startActivity(intent);
    }

    /**
     * 优惠卷详情
     *
     * @param urlStr 优惠卷的urlstr
     */
    @JavascriptInterface
    public void openWebView(String urlStr) {
        //打开优惠券详情
        Intent intent = new Intent(activity, WebViewActivity.class);
        // The URL string is passed unchanged under the link_str key.
        intent.putExtra("link_str", urlStr);
        activity.startActivity(intent);
    }
}
