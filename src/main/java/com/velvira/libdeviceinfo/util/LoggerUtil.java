/*
 * Thin wrappers over android.util.Log that prefix each message with "[deviceinfo]" and a level
 * word; the exception overload passes the throwable so its stack trace is logged.
 */
package com.velvira.libdeviceinfo.util;

import android.util.Log;

public class LoggerUtil {

    public static void info(String tag, String msg) {
        Log.i(tag, "[deviceinfo] INFO：" + msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, "[deviceinfo] WARNNING：" + msg);
    }

    public static void error(String tag, Exception e) {
        Log.e(tag, "[deviceinfo] ERROR", e);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, "[deviceinfo] ERROR：" + msg);
    }
}
