// Stand-in for HMS Ads: a reward video; shown, it opens, is watched to the end (rewarded) and closes.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.ads.AdParam;

public class RewardAd {
    private final String adId;
    private boolean loaded;

    public RewardAd(Context context, String adId) {
        this.adId = adId;
    }

    public void loadAd(AdParam param, final RewardAdLoadListener listener) {
        AdParam.serve(adId, () -> {
            loaded = true;
            listener.onRewardedLoaded();
        }, code -> listener.onRewardAdFailedToLoad(code));
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, final RewardAdStatusListener listener) {
        loaded = false;
        AdParam.later(() -> listener.onRewardAdOpened(), 0);
        // Reward and close come at a fixed 15 s here, not when playback ends.
        AdParam.later(() -> listener.onRewarded(new Reward()), 15000);
        AdParam.later(() -> listener.onRewardAdClosed(), 15000);
    }
}
