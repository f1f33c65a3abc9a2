/*
 * Turns Umeng share callbacks into short Toast messages shown on the UI thread of the activity
 * given to the constructor. Success, failure and cancel each post a Runnable through runOnUiThread
 * that names the platform, while start shows nothing. With the no-argument constructor the
 * activity stays null.
 */
package com.zenbeno.tools;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class MyUMShareListener implements UMShareListener{

    private Activity activity;

    public MyUMShareListener() {
    }

    public MyUMShareListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * @descrption 分享开始的回调
     * @param platform 平台类型
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    /**
     * @descrption 分享成功的回调
     * @param platform 平台类型
     */
    @Override
    public void onResult(final SHARE_MEDIA platform) {
        // runOnUiThread runs the Runnable at once when already on the UI thread and otherwise
        // queues it there, so the Toast is always shown from the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Compared by enum constant name: that one platform reports 收藏成功 and every other
                // platform reports 分享成功.
                if(platform.name().equals("WEIXIN_FAVORITE")){
                    Toast.makeText(activity,platform + " 收藏成功",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(activity,platform + " 分享成功",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * @descrption 分享失败的回调
     * @param platform 平台类型
     * @param t 错误原因
     */
    @Override
    public void onError(final SHARE_MEDIA platform, Throwable t) {
        if(t!=null){
            // Only the message is logged, under the tag "throw"; a null throwable is skipped.
            Log.d("throw","throw:"+t.getMessage());
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity,platform + " 分享失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * @descrption 分享取消的回调
     * @param platform 平台类型
     */
    @Override
    public void onCancel(final SHARE_MEDIA platform) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity,platform + " 分享取消",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
