package com.zenbeno.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenbeno.HYCApplication;

/**
 * Whether the device has a network connection.
 */
public class NetWorkUtils {
    public static boolean isConnect() {
        ConnectivityManager manager = (ConnectivityManager) HYCApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service counts as no connection rather than an error.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Connected, not just connecting: a network that is still connecting gives false.
        return info != null && info.isConnected();
    }

    /** As {@link #isConnect()}, and shows the tip when there is no connection. */
    public static boolean isConnectWithTip(String tip) {
        boolean connected = isConnect();
        if (!connected) {
            PromptUtils.showShortToast(tip);
        }
        return connected;
    }
}
