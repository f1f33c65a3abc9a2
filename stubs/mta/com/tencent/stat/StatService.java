// Plain stand-in for Tencent MTA's StatService (com.tencent.mta:mta-sdk, not served): analytics
// calls that record nothing and send nothing.
package com.tencent.stat;

import android.content.Context;

import java.util.Properties;

public class StatService {
    /**
     * This always returns true and never throws, whereas MTA throws MtaSDkException when start-up
     * fails.
     */
    public static boolean startStatService(Context context, String appKey, String sdkVersion)
            throws MtaSDkException {
        return true;
    }

    public static void trackBeginPage(Context context, String pageName) {
    }

    public static void trackEndPage(Context context, String pageName) {
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
    }
}
