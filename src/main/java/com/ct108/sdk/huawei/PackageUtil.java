/*
 * Tells whether the installed HMS Core package is older than a minimum versionCode. getVersionCode
 * reads that package's versionCode through PackageManager and returns 0 when it is not installed,
 * so isOldApk also reports true then. loginSuccess is a shared static flag this class never reads
 * or writes.
 */
package com.ct108.sdk.huawei;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtil {
    //判断用户是否登录
    public static boolean loginSuccess=false;
    //HMS Core的包名和versionCode
    private static String HMS_PACKAGENAME = "com.huawei.hwid";
    /**
     * Compared against an int versionCode, which is widened to long.
     */
    private static long HMS_VERSIONCODE = 30003300;

    private static int getVersionCode(Context context) {
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        PackageInfo packageInfo;
        int versionCode = 0;
        try {
            packageInfo = packageManager.getPackageInfo(HMS_PACKAGENAME, PackageManager.GET_ACTIVITIES);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is only logged, and versionCode stays 0.
            e.printStackTrace();
        }
        return versionCode;
    }

    public static boolean isOldApk(Context context){
        return getVersionCode(context) < HMS_VERSIONCODE;
    }
}
