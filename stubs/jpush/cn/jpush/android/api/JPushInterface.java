// Plain stand-in for the JPush SDK's JPushInterface (cn.jiguang.sdk:jpush, not served): the
// intent action and extra names a push receiver reads, and a fixed local registration id, since
// no push service is reached.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /** The stand-in's registration id: the same on every device and run. */
    public static final String LOCAL_REGISTRATION_ID = "local-jpush-registration";

    /**
     * JPush gives an empty id until registration succeeds, but this one is never empty.
     */
    public static String getRegistrationID(Context context) {
        return LOCAL_REGISTRATION_ID;
    }
}
