/*
 * Reports the type of the active network through ConnectivityManager, using the application
 * context from CtGlobalDataCenter.
 */
package com.uc108.gamecenter.commonutils.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

public class NetUtils {

    /** The active network's ConnectivityManager type (TYPE_WIFI, TYPE_MOBILE, ...), -1 without one. */
    public static int getNetWorkType() {
        ConnectivityManager cm = (ConnectivityManager) CtGlobalDataCenter.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that is active but not connected also gives -1.
        return info != null && info.isConnected() ? info.getType() : -1;
    }
}
