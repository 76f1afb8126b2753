package com.uc108.gamecenter.commonutils.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

public class PackageUtilsInCommon {

    /** The app's versionName, or "" when the package can't be read. */
    public static String getVersionName() {
        Context context = CtGlobalDataCenter.applicationContext;
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest sets none.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The version the game aggregation reports: this package's own version. */
    public static String getGameVersionName() {
        return getVersionName();
    }

    /** The recommender id that older packages carried in the manifest meta-data "RecommenderID". */
    public static String getOldVerRecommenerId(Context context) {
        // A numeric value comes back as its decimal string.
        return Utils.getMetaInfoDataString("RecommenderID");
    }
}
