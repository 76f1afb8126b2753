// Stand-in for HMS Ads: a native ad served by the stand-in ad service.
package com.huawei.hms.ads.nativead;

public class NativeAd {
    private final String adId;
    public boolean destroyed;

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    NativeAd(String adId) {
        this.adId = adId;
    }

    /**
     * Fixed text, unlike HMS, which returns served content.
     */
    public String getTitle() {
        return "Ad " + adId;
    }

    public MediaContent getMediaContent() {
        return new MediaContent();
    }

    public String getAdSource() {
        return "HUAWEI Ads";
    }

    public String getCallToAction() {
        return "Open";
    }

    public void destroy() {
        destroyed = true;
    }
}
