/*
 * Thin wrappers over android.util.Log that prefix each message with a fixed tag and a level label.
 * The Exception overload passes the throwable along, so Log prints its stack trace.
 */
package com.velvira.libdatalink.util;

import android.util.Log;

public class LoggerUtil {

    /**
     * 打印基础信息
     */
    public static void info(String tag, String msg) {
        Log.i(tag, "[datalink] " + "INFO：" + msg);
    }

    /**
     * 打印警告信息
     */
    public static void warn(String tag, String msg) {
        Log.w(tag, "[datalink] " + "WARNNING：" + msg);
    }

    /**
     * 打印异常信息
     */
    public static void error(String tag, Exception e) {
        Log.e(tag, "[datalink] " + "ERROR", e);
    }

    /**
     * 打印异常信息
     */
    public static void error(String tag, String msg) {
        Log.e(tag, "[datalink] " + "ERROR：" + msg);
    }

}
