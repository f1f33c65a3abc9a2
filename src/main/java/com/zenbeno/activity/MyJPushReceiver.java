/*
 * Turns JPush notification events into app actions. When a notification arrives, it logs the user
 * out or broadcasts an order update; when the user taps one, it opens the matching screen. Both
 * paths parse the notification's extra JSON and branch on its pushType, reading orderId or url as
 * the type needs. Navigation depends on isAppOnForeground: in the background MainActivity is
 * launched or state is left in preferences, and in the foreground a detail screen opens or a
 * broadcast is sent. Every exception inside onReceive is caught and printed, so a malformed
 * payload drops the event.
 */
package com.zenbeno.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.zenbeno.HYCApplication;
import com.zenbeno.tools.PreferenceUtils;
import com.zenbeno.tools.StringUtils;

import java.util.Map;

public class MyJPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                // The extras carry a JSON object. A missing pushType becomes the string "null",
                // which Integer.valueOf rejects, and the resulting exception ends handling through
                // the catch below.
                String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
                Map map = (Map) JSON.parse(extra);
                // 如果消息类型为退出，登陆状态就退出
                if (Integer.valueOf(String.valueOf(map.get("pushType"))) == 4) {
                    // Logout happens only if a token is stored, so a repeated logout push on a
                    // logged-out device does nothing.
                    if (!StringUtils.isBlank(PreferenceUtils.getStringValue("token"))) {
                        logOut(context);
                    }
                }
                // 如果消息类型是维修保养，就发广播
                if (Integer.valueOf(String.valueOf(map.get("pushType"))) == 3) {
                    // Types 3 and 0 send an in-app broadcast carrying the order id as a long. This
                    // received-notification path never starts an activity for them.
                    Intent intentBroadcastMaintain = new Intent("maintain_detail");
                    intentBroadcastMaintain.putExtra("maintain_order_id", Long.valueOf(String.valueOf(map.get("orderId"))));
                    context.sendBroadcast(intentBroadcastMaintain);
                }
                // 如果消息类型是自助服务，就发广播
                if (Integer.valueOf(String.valueOf(map.get("pushType"))) == 0) {
                    Intent intentBroadcastOrder = new Intent("service_order_status");
                    intentBroadcastOrder.putExtra("service_order_id", Long.valueOf(String.valueOf(map.get("orderId"))));
                    context.sendBroadcast(intentBroadcastOrder);
                }
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
                Map map = (Map) JSON.parse(extra);

                // Opened notifications: 0 service order, 3 maintenance order, 4 logout, 5 user
                // account, 6 web page. Other types are ignored.
                switch (Integer.valueOf(String.valueOf(map.get("pushType")))) {
                    case 0:
                        startToServiceActivity(context, Long.valueOf(String.valueOf(map.get("orderId"))));
                        break;
                    case 3:
                        startToMaintainOrderDetailActivity(context, Long.valueOf(String.valueOf(map.get("orderId"))));
                        break;
                    case 4:
                        // For a logout push tapped while the app is in the background, only
                        // MainActivity is brought up.
                        if (!isAppOnForeground()) {
                            Intent intentLaunch = new Intent(context, MainActivity.class);
                            // Starting an activity from a receiver's context requires
                            // FLAG_ACTIVITY_NEW_TASK, which every launch here sets.
                            intentLaunch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intentLaunch);
                        }
                        // 如果app在前台，不需要开启任何界面，退出登录后自动切到首页界面
                        break;
                    case 5:
                        startToUserAccountActivity(context);
                        break;
                    case 6:
                        Intent webIntent = new Intent(context, WebViewActivity.class);
                        // A payload without url throws here, and the catch swallows the exception.
                        webIntent.putExtra("link_str", map.get("url").toString());
                        webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(webIntent);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isAppOnForeground() {
        // Relies on HYCApplication counting started activities; zero means the app is backgrounded
        // or not running.
        return HYCApplication.getInstance().getAppCount() > 0;
    }

    /**
     * In the background, MainActivity is launched with user_account_maintain. In the foreground,
     * UserDetailsAccountActivity opens with 1 as its fragment extra.
     */
    private void startToUserAccountActivity(Context context) {
        if (!isAppOnForeground()) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("user_account_maintain", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, UserDetailsAccountActivity.class);
            intent.putExtra("user_detail_account_fragment", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private void startToServiceActivity(Context context, long serviceOrderId) {
        if (!isAppOnForeground()) {
            // Instead of opening the detail screen, the flag and order id are saved in preferences
            // and only MainActivity is launched.
            PreferenceUtils.setBooleanValue("start_to_service_detail_activity", true);
            PreferenceUtils.setLongValue("service_order_id", serviceOrderId);
            Intent launch = new Intent(context, MainActivity.class);
            launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        } else {
            // If the id equals the stored lastServiceOrderId, the same broadcast as the received
            // path is sent instead of opening a new detail screen. Otherwise
            // ServiceOrderDetailActivity opens, marked fromJPush.
            if (PreferenceUtils.getLongValue("lastServiceOrderId") == serviceOrderId) {
                Intent intentBroadcast = new Intent("service_order_status");
                intentBroadcast.putExtra("service_order_id", serviceOrderId);
                context.sendBroadcast(intentBroadcast);
            } else {
                Intent intent = new Intent(context, ServiceOrderDetailActivity.class);
                intent.putExtra("service_order_id", serviceOrderId);
                intent.putExtra("fromJPush", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    private void startToMaintainOrderDetailActivity(Context context, long maintainOrderId) {
        // Unlike service orders, a maintenance order opens its detail screen directly even when
        // the app is in the background.
        if (!isAppOnForeground()) {
            Intent launch = new Intent(context, MaintainOrderDetailActivity.class);
            launch.putExtra("maintain_order_id", maintainOrderId);
            launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        } else {
            if (PreferenceUtils.getLongValue("lastMaintainOrderId") == maintainOrderId) {
                Intent intentBroadcast = new Intent("maintain_detail");
                intentBroadcast.putExtra("maintain_order_id", maintainOrderId);
                context.sendBroadcast(intentBroadcast);
            } else {
                Intent intent = new Intent(context, MaintainOrderDetailActivity.class);
                intent.putExtra("maintain_order_id", maintainOrderId);
                intent.putExtra("fromJPush", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    /**
     * 退出登陆，根据app是否在前台，分别处理逻辑
     *
     * @param context
     */
    private void logOut(Context context) {
        // The session keys are removed first, so the stored token is gone before any screen
        // reacts.
        PreferenceUtils.removeByKey("user_mobile");
        PreferenceUtils.removeByKey("token");
        // log_out is set in both branches. In the foreground, MainActivity is also started with
        // CLEAR_TOP, which removes activities above an existing MainActivity in the task.
        if (!isAppOnForeground()) {
            PreferenceUtils.setBooleanValue("log_out", true);
        } else {
            PreferenceUtils.setBooleanValue("log_out", true);
            Intent intentLaunch = new Intent(context, MainActivity.class);
            intentLaunch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentLaunch);
        }
    }
}
