// Stand-in for HMS Ads: loads one native ad as the ad service answers.
package com.huawei.hms.ads.nativead;

import android.content.Context;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

public class NativeAdLoader {
    private final Builder builder;
    private boolean loading;

    public static class Builder {
        private final String adId;
        private NativeAd.NativeAdLoadedListener loadedListener;
        private AdListener adListener = new AdListener();

        public Builder(Context context, String adId) {
            this.adId = adId;
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            loadedListener = listener;
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }

    private NativeAdLoader(Builder builder) {
        this.builder = builder;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(AdParam param) {
        loading = true;
        AdParam.serve(builder.adId, () -> {
            loading = false;
            // Each success here yields a new ad titled from the ad ID, not content served by an ad
            // server.
            builder.loadedListener.onNativeAdLoaded(new NativeAd(builder.adId));
            builder.adListener.onAdLoaded();
        }, code -> {
            loading = false;
            builder.adListener.onAdFailed(code);
        });
    }
}
