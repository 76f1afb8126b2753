/*
 * Turns a throwable's stack trace into a String by printing it into a PrintWriter backed by a
 * StringWriter, and closes the writer afterwards.
 */
package com.velvira.libdatalink.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CommonUtil {
    /**
     * 获取详细的异常信息
     */
    public static String getStackTrace(Throwable e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        try {
            e.printStackTrace(pw);
            return sw.toString();
        }
        finally {
            pw.close();
        }
    }
}
