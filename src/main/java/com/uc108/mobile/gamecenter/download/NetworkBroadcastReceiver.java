/*
 * Keeps the current network type in a static field. initNetWorkInfo takes a first reading and
 * registers a new receiver for connectivity changes. Each change reads the type again through
 * NetUtils. The value -1 stays until the first reading, and each call to initNetWorkInfo registers
 * one more receiver.
 */
package com.uc108.mobile.gamecenter.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.uc108.gamecenter.commonutils.utils.NetUtils;

/**
 * 记录当前网络类型，网络变化时更新
 */
public class NetworkBroadcastReceiver extends BroadcastReceiver {
    public static int netWorkType = -1;

    public static void initNetWorkInfo(Context context) {
        netWorkType = NetUtils.getNetWorkType();
        context.registerReceiver(new NetworkBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        netWorkType = NetUtils.getNetWorkType();
    }
}
