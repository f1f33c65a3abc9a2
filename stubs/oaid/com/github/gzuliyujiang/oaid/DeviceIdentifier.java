// Stand-in for Android_CN_OAID's DeviceIdentifier (not served here). No device here offers an
// OAID service, so getOAID answers empty (the caller then falls back to ANDROID_ID); the other two
// ids are read or made as the callers expect.
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

public final class DeviceIdentifier {
    private DeviceIdentifier() {
    }

    /** The OAID of the phone maker's id service; empty when there is none. */
    public static String getOAID(Context context) {
        return "";
    }

    /** Settings.Secure.ANDROID_ID, or empty. */
    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** An id made from the build fields, the same on every call on one device. */
    public static String getPseudoID() {
        String seed = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT;
        return UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "");
    }
}
