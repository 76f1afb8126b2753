// Stand-in for android-crop's internal Log helper (not public in the served library).
package com.soundcloud.android.crop.util;

public class Log {
    private static final String TAG = "android-crop";

    public static void e(String msg, Throwable e) {
        android.util.Log.e(TAG, msg, e);
    }
}
