// Stand-in for AFBaseLibrary's AFSizeUtil (net.arvin.afbaselibrary, published only as source, not
// served): the screen size in pixels.
package net.arvin.afbaselibrary.utils;

import android.content.Context;

public class AFSizeUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
