/*
 * Click listener that opens LoginActivity when no token is stored in preferences, and otherwise
 * hands the click to clickListener.
 */
package com.zenbeno.tools;

import android.content.Intent;
import android.view.View;

import com.zenbeno.activity.LoginActivity;
import com.zenbeno.HYCApplication;

// 防登陆的点击事件
public abstract class NoLoginListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // The token is read on every click, so logging in or out takes effect on the next click
        // without rebuilding the listener.
        if (StringUtils.isBlank(PreferenceUtils.getStringValue("token"))) {
            Intent intent = new Intent(HYCApplication.getInstance().getApplicationContext(), LoginActivity.class);
            // 从Application上下文启动Activity需要新任务标志
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            HYCApplication.getInstance().getApplicationContext().startActivity(intent);
        } else {
            clickListener(view);
        }
    }

    public abstract void clickListener(View view);
}
