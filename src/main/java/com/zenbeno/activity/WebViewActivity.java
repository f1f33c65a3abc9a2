package com.zenbeno.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenbeno.R;
import com.zenbeno.network.UserNet;
import com.zenbeno.tools.JSBridge;
import com.zenbeno.tools.StringUtils;

import net.arvin.afbaselibrary.uis.activities.BaseHeaderActivity;

import butterknife.BindView;

/**
 * Shows a web page (extra "link_str"); the app's own pages get its JS bridge, so the page can open
 * the app's screens. The title is "link_name" when given, else the page's own title.
 */
public class WebViewActivity extends BaseHeaderActivity {

    /** The name under which the page reaches {@link JSBridge}. */
    private static final String BRIDGE_NAME = "android";

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    public int getContentView() {
        return R.layout.activity_web_view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initViews(Bundle savedInstanceState) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                offerBridge(url);
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (StringUtils.isBlank(getIntent().getStringExtra("link_name"))) {
                    setTitleText(title);
                }
            }
        });
        String url = getIntent().getStringExtra("link_str");
        if (!StringUtils.isBlank(url)) {
            offerBridge(url);
            webView.loadUrl(url);
        }
    }

    /** The page of [url] reaches the bridge only when it comes from one of the app's servers. */
    @SuppressLint("AddJavascriptInterface")
    private void offerBridge(String url) {
        String host = Uri.parse(url).getAuthority();
        if (host != null && (host.equals(Uri.parse(UserNet.getInstance().getDefaultBaseUrl()).getAuthority())
                || host.equals(Uri.parse(UserNet.getInstance().getNewBaseUrl()).getAuthority()))) {
            webView.addJavascriptInterface(new JSBridge(this), BRIDGE_NAME);
        } else {
            webView.removeJavascriptInterface(BRIDGE_NAME);
        }
    }

    @Override
    public String getTitleText() {
        String name = getIntent().getStringExtra("link_name");
        return name == null ? "" : name;
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
