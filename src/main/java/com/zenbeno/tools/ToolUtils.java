/*
 * Small helpers for setting text only when it is non-blank, trimming trailing zeros from a number
 * string and removing restored fragments. Three of them load a skin plugin APK from a fixed path
 * under external storage. getPluginResource builds a Resources object over the APK's assets, and
 * getResId looks up an identifier in it by name, type and package; getPluginPackageName can supply
 * that package from the same file.
 */
package com.zenbeno.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Method;

public class ToolUtils {

    public static void setText(TextView textView, String string) {
        // A blank string leaves the TextView's previous text in place.
        if (!StringUtils.isBlank(string)) {
            textView.setText(string);
        }
    }

    /**
     * 获取插件包名packageName
     */
    public static String getPluginPackageName(Context context) {
        /** 获取SD卡根目录（/mnt/sdcard）*/
        String SDCARD_FOLDER = Environment.getExternalStorageDirectory().toString();

        /** 指定插件所在路径：/mnt/sdcard/dynamicload */
        String ROOT_FOLDER = SDCARD_FOLDER + "/dynamicload/";

        /** 指定插件下载目录：/mnt/sdcard/dynamicload/download/ */
        final String DOWNLOAD_FOLDER = ROOT_FOLDER + "download/";

        /** 指定插件名称：/mnt/sdcard/dynamicload/download/skin-plugin.apk */
        final String pluginPath = DOWNLOAD_FOLDER + "skin-plugin.apk";

        // Creates the download directory when it does not exist, before the archive is read.
        File file = new File(DOWNLOAD_FOLDER);
        if (!file.exists()) {
            file.mkdirs();
        }

        String packageName = null;
        // getPackageArchiveInfo parses the APK file without installing it; when the file is
        // missing or cannot be parsed it returns null, and packageName stays null.
        PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(pluginPath, PackageManager.GET_ACTIVITIES);
        if (packageInfo != null) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            packageName = appInfo.packageName;

        }
        return packageName;
    }

    public static Resources getPluginResource(Context context) {
        Resources pluginRes = null;

        /** 获取SD卡根目录（/mnt/sdcard）*/
        String SDCARD_FOLDER = Environment.getExternalStorageDirectory().toString();

        /** 指定插件所在路径：/mnt/sdcard/dynamicload */
        String ROOT_FOLDER = SDCARD_FOLDER + "/dynamicload/";

        /** 指定插件下载目录：/mnt/sdcard/dynamicload/download/ */
        final String DOWNLOAD_FOLDER = ROOT_FOLDER + "download/";

        /** 指定插件名称：/mnt/sdcard/dynamicload/download/skin-plugin.apk */
        final String pluginPath = DOWNLOAD_FOLDER + "skin-plugin.apk";
        try {
            /** 从插件内获取资源 */
            AssetManager assetManager = AssetManager.class.newInstance();
            // addAssetPath is not part of AssetManager's public API, so it is reached by
            // reflection to add the plugin APK as an asset source.
            Method addAssetPath = assetManager.getClass().getMethod("addAssetPath", String.class);
            addAssetPath.invoke(assetManager, pluginPath);
            Resources res = context.getResources();
            // Reuses the host's display metrics and configuration, so plugin resources resolve for
            // the same screen and locale.
            pluginRes = new Resources(assetManager, res.getDisplayMetrics(), res.getConfiguration());
        } catch (Exception e) {
            // Any reflection or construction failure is printed, and null is returned.
            e.printStackTrace();
        }
        return pluginRes;
    }

    /**
     * 除了这种方法，还有一种固定编码的获取资源方式，顾名思义，假定插件获取的资源名称是已知的，那么我们就可以把它写死：
     */
    public static int getResId(Context context, String pluginPackageName, String resName, String type) {
        int id = 0;
        try {
            /** 从插件的资源表中按名称查找资源id */
            Resources pluginRes = getPluginResource(context);
            // getIdentifier returns 0 when no resource matches; a null pluginRes throws inside the
            // try and also ends with 0.
            id = pluginRes.getIdentifier(resName, type, pluginPackageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    public static String subZeroAndDot(String s) {
        // Only strings whose first dot comes after the first character are trimmed: "12.500"
        // becomes "12.5" and "3.00" becomes "3." and then "3", while "100" and ".50" come back
        // unchanged.
        if (s.indexOf(".") > 0) {
            // Because the pattern is anchored at the end, the lazy 0+? still has to reach the end,
            // so every trailing zero is removed.
            s = s.replaceAll("0+?$", "");//去掉后面无用的零
            s = s.replaceAll("[.]$", "");//如小数点后面全是零则去掉小数点
        }
        return s;
    }

    /**
     * Drops the fragments that the fragment manager restored after a recreation, so a screen that
     * adds its own fragments again shows only those.
     */
    public static void dropRestoredFragments(FragmentActivity activity) {
        for (Fragment restored : activity.getSupportFragmentManager().getFragments()) {
            // commitNow applies each removal before the next one, so the restored fragments are
            // gone before the caller adds its own.
            activity.getSupportFragmentManager().beginTransaction().remove(restored).commitNow();
        }
    }
}
