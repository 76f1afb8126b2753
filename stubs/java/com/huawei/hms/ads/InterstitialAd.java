// Stand-in for HMS Ads: an interstitial; shown, it opens and the user then closes it.
package com.huawei.hms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adId;
    private AdListener listener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam param) {
        AdParam.serve(adId, () -> {
            loaded = true;
            listener.onAdLoaded();
        }, code -> listener.onAdFailed(code));
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        AdParam.later(() -> listener.onAdOpened(), 0);
        // Closes itself after 5 s; real ads close when dismissed by the user.
        AdParam.later(() -> listener.onAdClosed(), 5000);
    }
}
