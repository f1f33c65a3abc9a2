/*
 * Wraps the application's default SharedPreferences. Setters write through one shared static
 * Editor, while getters read the preferences again on every call and use fixed defaults. The
 * Editor is created when the class is first loaded, so HYCApplication.getInstance() must already
 * be available before any method here is used.
 */
package com.zenbeno.tools;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenbeno.HYCApplication;

/**
 * 保存字符串到偏好设置中
 */
public class PreferenceUtils {

    private static SharedPreferences.Editor editor = getDefaultSharedPreferences().edit();

    private static SharedPreferences getDefaultSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(HYCApplication.getInstance());
    }

    /**
     * commit writes synchronously and returns only after the value is stored; the other setters
     * work the same way.
     */
    public static void setBooleanValue(String key, Boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }
    /**
     * 根据key删除对应的值
     */
    public static void removeByKey(String key) {
        editor.remove(key);
        // Unlike the setters, apply writes to disk asynchronously; the in-memory preferences drop
        // the key at once.
        editor.apply();
    }

    public static void setStringValue(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public static void setIntValue(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public static void setLongValue(String key, Long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public static int getIntValue(String key) {
        return getDefaultSharedPreferences().getInt(key, 0);
    }

    public static boolean getBOOLValue(String key) {
        return getDefaultSharedPreferences().getBoolean(key, false);
    }
    //获取音乐的bool值
    public static boolean getMusicBOOLValue(String key){
        // Same lookup as getBOOLValue, but a missing key gives true.
        return getDefaultSharedPreferences().getBoolean(key,true);
    }
    public static long getLongValue(String key) {
        return getDefaultSharedPreferences().getLong(key, 0);
    }

    public static String getStringValue(String key) {
        // A missing key gives an empty string, which callers in this code check with
        // StringUtils.isBlank.
        return getDefaultSharedPreferences().getString(key, "");
    }

    public static String getStringValue(String key, String defaultValue) {
        return getDefaultSharedPreferences().getString(key, defaultValue);
    }

}
