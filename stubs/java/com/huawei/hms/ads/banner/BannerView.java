// Stand-in for HMS Ads: a banner view; its ad loads as the ad service answers.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;

public class BannerView extends FrameLayout {
    private String adId;
    private AdListener listener = new AdListener();
    public BannerAdSize size;
    public long refreshSeconds;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setBannerAdSize(BannerAdSize size) {
        this.size = size;
    }

    /**
     * Only stored; this stub never reloads, whereas the real banner refreshes on that interval.
     */
    public void setBannerRefresh(long seconds) {
        refreshSeconds = seconds;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam param) {
        AdParam.serve(adId, () -> listener.onAdLoaded(), code -> listener.onAdFailed(code));
    }
}
