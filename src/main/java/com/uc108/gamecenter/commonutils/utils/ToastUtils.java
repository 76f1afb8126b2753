package com.uc108.gamecenter.commonutils.utils;

import android.widget.Toast;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

/**
 * Toasts. The NoRepeat forms reuse one toast, so a new text replaces the one showing instead of
 * queueing behind it.
 */
public class ToastUtils {
    /**
     * Only the NoRepeat forms use this; showToast makes a new toast each time, and those queue.
     */
    private static Toast toast;

    public static void showToastNoRepeat(int resId) {
        showToastNoRepeat(CtGlobalDataCenter.applicationContext.getString(resId));
    }

    public static void showToastNoRepeat(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLongToastNoRepeat(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showToast(String text, int duration) {
        Toast.makeText(CtGlobalDataCenter.applicationContext, text, duration).show();
    }

    /**
     * Cancels the showing toast first, so the new text shows at once; must run on the main thread.
     */
    private static void show(String text, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(CtGlobalDataCenter.applicationContext, text, duration);
        toast.show();
    }
}
