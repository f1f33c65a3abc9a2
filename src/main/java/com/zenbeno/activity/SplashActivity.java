/*
 * Shows the splash layout for 1.5 seconds, then opens MainActivity and closes itself. Before
 * leaving, it compares the version code saved in preferences with the installed one and saves the
 * installed code when they differ; both branches start the same activity.
 */
package com.zenbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.zenbeno.R;
import com.zenbeno.tools.DeviceUtils;
import com.zenbeno.tools.PreferenceUtils;

import net.arvin.afbaselibrary.uis.activities.BaseActivity;

public class SplashActivity extends BaseActivity {
    @Override
    public int getContentView() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // A Handler built without a Looper uses the current thread's looper, so the delayed
        // Runnable runs on the UI thread after 1500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int versionCode = PreferenceUtils.getIntValue("version_code");
                if(versionCode == DeviceUtils.getVersionCode(SplashActivity.this)){
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                }else{
                    // Saves the installed version so the next launch takes the matching branch.
                    PreferenceUtils.setIntValue("version_code" , DeviceUtils.getVersionCode(SplashActivity.this));
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                }
                // Finishing removes the splash from the back stack, so pressing back in
                // MainActivity does not return here.
                finish();
            }
        },1500);
    }
}
