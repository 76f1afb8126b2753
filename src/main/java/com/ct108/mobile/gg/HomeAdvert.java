/*
 * Loads one Huawei native ad at a time into a shared singleton and shows it inside a container
 * view the caller supplies, reporting outcomes to a callback listener. loadAndShow inflates the ad
 * view and builds the loader, reusing both while the activity is unchanged, then starts a load.
 * When an ad arrives, the loaded listener swaps it in, binds it to the view through
 * initNativeAdView and attaches the view. destroyHomeAdvert, also run by the close button, tears
 * the ad and view down, reports action 5 and clears the activity and listener, so the next load
 * rebuilds everything. A failed load reports action 2.
 */
package com.ct108.mobile.gg;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ct108.mobile.CtGGCallbackListener;
import com.ct108.mobile.CtGGProtocol;
import com.ct108.mobile.R;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;

import java.util.Hashtable;

public class HomeAdvert {
    private NativeAdLoader.Builder mBuilder;
    private NativeAd mNativeAd;
    private NativeAdLoader mNativeAdLoader;
    private NativeView mNativeView;
    private Activity mActivity;

    private CtGGCallbackListener mCtGGCallbackListener;

    /**
     * Returns the single shared instance, which the JVM creates when the holder class is first
     * initialised.
     */
    protected static HomeAdvert getInstance() {
        return HomeAdvert.HomeAdvertHolder.homeAdvert;
    }

    public void loadAndShow(Activity activity, final ViewGroup homeAdViewContainer, String adId, CtGGCallbackListener ctGGCallbackListener) throws Exception {
        // The view is inflated again after destroyHomeAdvert has nulled it or when a different
        // activity calls. Otherwise the existing view is reused.
        if (mNativeView == null || !mActivity.equals(activity)) {
            Log.i("lwj_ad_sdk", "NativeAdvanceContainer is reset");
            mNativeView = (NativeView) activity.getLayoutInflater().inflate(R.layout.layout_native_ad, null);
        }
        // The builder and loader are rebuilt only for a new or cleared activity. A later call from
        // the same activity keeps the adId and the homeAdViewContainer captured by the listeners
        // below, even if it passes different ones.
        if (mBuilder == null || mActivity == null || !mActivity.equals(activity)) {
            Log.i("lwj_ad_sdk", "mBuilder is reset");
            mBuilder = new NativeAdLoader.Builder(activity, adId);
            mBuilder
                    .setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd ad) {
                            // Callbacks that come while the loader still reports loading are
                            // ignored. Only an ad delivered after loading has finished gets shown.
                            if (!mNativeAdLoader.isLoading()) {
                                if (mNativeAd != null) {
                                    // The previously shown ad is released before the new one
                                    // replaces it.
                                    mNativeAd.destroy();
                                }
                                mNativeAd = ad;
                                initNativeAdView();
                                // Android's addView throws if the child already has a parent, so
                                // the view is added only when it is not already in this container.
                                if (!homeAdViewContainer.equals(mNativeView.getParent())) {
                                    homeAdViewContainer.addView(mNativeView);
                                }
                            }
                        }
                    })
                    .setAdListener(new AdListener() {
                        @Override
                        public void onAdFailed(int errorCode) {
                            Log.e("lwj_ad_sdk", "home ad loading is failed");
                            channelAdResult(2, CtGGProtocol.TYPE_HOME_NATIVE, null, null);
                        }
                    });
            mNativeAdLoader = mBuilder.build();
        }
        // The activity is stored only after the checks above, so they compare against the previous
        // caller's activity.
        mActivity = activity;
        mCtGGCallbackListener = ctGGCallbackListener;
        // Every call starts a fresh load, even when the view and loader are reused.
        mNativeAdLoader.loadAd(new AdParam.Builder().build());
    }

    /**
     * Needs mNativeAd and mNativeView to be set. The loaded listener calls this only after
     * assigning the new ad.
     */
    private void initNativeAdView() {
        View close = mNativeView.findViewById(R.id.button_homead_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destroyHomeAdvert();
            }
        });

        // Register the native ad view.
        mNativeView.setTitleView(mNativeView.findViewById(R.id.ad_title));
        mNativeView.setMediaView(mNativeView.findViewById(R.id.ad_media));
        mNativeView.setAdSourceView( mNativeView.findViewById(R.id.ad_source));
        mNativeView.setCallToActionView(mNativeView.findViewById(R.id.ad_call_to_action));

        // Obtain title in the native ad view and display it.
        ((TextView) mNativeView.getTitleView()).setText(mNativeAd.getTitle() != null ? mNativeAd.getTitle() : "");

        // Obtain media content in the Media View and display it.
        mNativeView.getMediaView().setMediaContent(mNativeAd.getMediaContent());

        // Obtain ad source in the native ad view and show the view only when there is one.
        if (mNativeAd.getAdSource() != null) {
            ((TextView) mNativeView.getAdSourceView()).setText(mNativeAd.getAdSource() != null ?  mNativeAd.getAdSource() : "");
        }
        // INVISIBLE hides the source label but keeps its layout space.
        mNativeView.getAdSourceView().setVisibility(mNativeAd.getAdSource() != null ? View.VISIBLE : View.INVISIBLE);

        // Obtain call-to-action button text in the native ad view and show the button only when there is one.
        if (mNativeAd.getCallToAction() != null) {
            ((Button) mNativeView.getCallToActionView()).setText(mNativeAd.getCallToAction());
        }
        mNativeView.getCallToActionView().setVisibility(mNativeAd.getCallToAction() == null ? View.INVISIBLE : View.VISIBLE);

        // Associate native ad objects with the native ad view.
        mNativeView.setNativeAd(mNativeAd);
    }


    /**
     * Logs the action code and forwards it with the type and message to the listener, if one is
     * registered. The codes used here are 2 for a failed load and 5 for a teardown.
     */
    private void channelAdResult(int action, int type, String msg, Hashtable<String, String> extra) {
        Log.w("lwj_ad_sdk", "code:" + action + "   msg:" + msg);
        if (mCtGGCallbackListener != null) {
            mCtGGCallbackListener.onAdCallBack(action, type, msg);
        }
    }

    /**
     * The listener is notified before it is cleared, so the current caller still receives action
     * 5. Nulling mActivity forces loadAndShow to rebuild the builder next time.
     */
    protected void destroyHomeAdvert() {
        if (mNativeView != null) {
            mNativeView.setVisibility(View.INVISIBLE);
            if (mNativeAd != null) {
                mNativeAd.destroy();
                mNativeAd = null;
            }
            mNativeView.destroy();
            // The view is detached from whatever parent holds it, so a later inflate-and-add
            // starts from a clean container.
            if (mNativeView.getParent() != null) {
                ((ViewGroup) mNativeView.getParent()).removeView(mNativeView);
            }
            mNativeView = null;
        }
        channelAdResult(5, CtGGProtocol.TYPE_HOME_NATIVE, null, null);
        mActivity = null;
        mCtGGCallbackListener = null;
    }


    private static class HomeAdvertHolder {
        public static HomeAdvert homeAdvert = new HomeAdvert();
    }
}
