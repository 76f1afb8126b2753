/*
 * Shows a toast from any thread with the SDK's application context.
 */
package com.ct108.sdk.channelutils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ct108.sdk.CT108SDKManager;

public class ToastUtils {

    /** Shows the toast on the main thread, at once when called there. */
    public static void showToast(final String msg, final int duration) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                // The context is the one CT108SDKManager.initPlugin stores, which is null before
                // that runs.
                Toast.makeText(CT108SDKManager.getInstance().getApplicationContext(), msg, duration).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            // Off the main thread the toast is posted, so this returns before it shows.
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
