// Stand-in for HMS Ads: request parameters; also the stand-in's ad service: an ad with a non-empty
// id loads, one without fails (INVALID_REQUEST), none loads while noFill is set (NO_AD), and results
// come on the main looper loadMillis after the load call returns.
package com.huawei.hms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class AdParam {
    public static final int INVALID_REQUEST = 1;
    public static final int NO_AD = 3;
    public static long loadMillis = 0;
    public static boolean noFill;

    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }

    /** Runs loaded or failed once the ad service answers the request for adId. */
    public static void serve(String adId, final Runnable loaded, final FailedRunnable failed) {
        final int error = TextUtils.isEmpty(adId) ? INVALID_REQUEST : noFill ? NO_AD : 0;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (error == 0) {
                loaded.run();
            } else {
                failed.run(error);
            }
        }, loadMillis);
    }

    public interface FailedRunnable {
        void run(int errorCode);
    }

    public static void later(Runnable r, long millis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, millis);
    }
}
