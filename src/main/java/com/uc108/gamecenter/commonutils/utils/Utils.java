/*
 * Reads display metrics, the status bar height and manifest meta-data through the application
 * context in CtGlobalDataCenter. The meta-data readers fetch the application info on each call.
 * They treat an unreadable package or a missing Bundle as an absent value.
 */
package com.uc108.gamecenter.commonutils.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

public class Utils {

    private static Context context() {
        return CtGlobalDataCenter.applicationContext;
    }

    public static DisplayMetrics displayMetrics() {
        return context().getResources().getDisplayMetrics();
    }

    public static int getStatusBarHeight() {
        // Looks up the system's own dimen by name; an id of 0 means it is not defined, so the
        // height is 0.
        int id = context().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context().getResources().getDimensionPixelSize(id) : 0;
    }

    private static Bundle metaData() {
        try {
            ApplicationInfo info = context().getPackageManager().getApplicationInfo(context().getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The manifest meta-data value as a string (numbers too), null when absent. */
    public static String getMetaInfoDataString(String key) {
        Bundle data = metaData();
        Object value = data == null ? null : data.get(key);
        // String.valueOf lets integer or boolean meta-data come back as text, so a numeric value
        // 100 is returned as "100".
        return value == null ? null : String.valueOf(value);
    }

    /** The manifest meta-data boolean, false when absent. */
    public static boolean getMetaInfoDataBoolean(String key) {
        Bundle data = metaData();
        return data != null && data.getBoolean(key, false);
    }
}
