/*
 * Shows a web page whose address and header title both come from the launching intent's
 * "policy_url" and "policy_title" extras.
 */
package com.zenbeno.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.zenbeno.R;

import net.arvin.afbaselibrary.uis.activities.BaseHeaderActivity;

public class UserPolicyActivity extends BaseHeaderActivity {

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    public int getContentView() {
        return R.layout.activity_user_policy;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText(getIntent().getStringExtra("policy_title"));
        webView.loadUrl(getIntent().getStringExtra("policy_url"));
    }

    /**
     * Empty because initViews sets the real title from the intent.
     */
    @Override
    public String getTitleText() {
        return "";
    }
}
