// Stand-in for HMS Ads: a splash view; once loaded it shows its ad for 3 s and is dismissed.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdParam;

public class SplashView extends FrameLayout {
    private SplashAdDisplayListener displayListener = new SplashAdDisplayListener();
    public int audioFocusType;
    public int orientation;

    public static class SplashAdLoadListener {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }

    public SplashView(Context context) {
        super(context);
    }

    public void setAdDisplayListener(SplashAdDisplayListener listener) {
        displayListener = listener;
    }

    public void setAudioFocusType(int type) {
        audioFocusType = type;
    }

    public void load(String adId, int orientation, AdParam param, final SplashAdLoadListener listener) {
        this.orientation = orientation;
        AdParam.serve(adId, () -> {
            listener.onAdLoaded();
            displayListener.onAdShowed();
            // The click callback is never called here, and dismissal always comes after a fixed 3
            // s.
            AdParam.later(() -> listener.onAdDismissed(), 3000);
        }, code -> listener.onAdFailedToLoad(code));
    }
}
