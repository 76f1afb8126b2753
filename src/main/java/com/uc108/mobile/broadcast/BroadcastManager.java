/*
 * Registers receivers on the application context, so a registration outlives any single activity.
 * From API 33 the receiver is registered with RECEIVER_EXPORTED, so broadcasts sent from outside
 * this app's process can still reach it.
 */
package com.uc108.mobile.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

/**
 * Registers receivers of broadcasts that cross processes (hall and game), on the Application.
 */
public class BroadcastManager {
    private static final BroadcastManager instance = new BroadcastManager();

    private BroadcastManager() {
    }

    public static BroadcastManager getInstance() {
        return instance;
    }

    public void registerGlobalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        Context context = CtGlobalDataCenter.applicationContext;
        // Before API 33 the flag argument does not exist, so the two-argument call is used.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
