/*
 * Writes to Android's log under one fixed tag, except i, which takes the caller's tag. e always
 * logs, while d and i log only after setIsDebug(true), since isDebug starts out false.
 */
package com.uc108.gamecenter.commonutils.utils;

import android.util.Log;

/**
 * The hall's log: errors always, debug and info only in debug mode.
 */
public class LogUtil {
    private static final String TAG = "TcyHall";
    private static boolean isDebug;

    public static void setIsDebug(boolean debug) {
        isDebug = debug;
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, msg);
        }
    }
}
