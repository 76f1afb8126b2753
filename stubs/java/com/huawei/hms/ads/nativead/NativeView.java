// Stand-in for HMS Ads: the container a native ad is shown in, with its registered parts.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeView extends FrameLayout {
    private View titleView, adSourceView, callToActionView;
    private MediaView mediaView;
    public NativeAd nativeAd;

    public NativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitleView(View v) { titleView = v; }

    public void setMediaView(MediaView v) { mediaView = v; }

    public void setAdSourceView(View v) { adSourceView = v; }

    public void setCallToActionView(View v) { callToActionView = v; }

    public View getTitleView() { return titleView; }

    public MediaView getMediaView() { return mediaView; }

    public View getAdSourceView() { return adSourceView; }

    public View getCallToActionView() { return callToActionView; }

    /**
     * Only stores the ad; the real view also binds it for impression and click tracking.
     */
    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
    }

    public void destroy() {
        nativeAd = null;
    }
}
