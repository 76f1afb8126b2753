/*
 * Writes SDK warnings and info to Logcat under one fixed tag.
 */
package com.ct108.sdk.core;

import android.util.Log;

public class SDKLogger {
    private static final String TAG = "CT108SDK";

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }
}
