/*
 * Abstract base for an ad channel plugin that CtGGsdk loads and forwards to. It defines the
 * numeric ad type codes and the key names callers put in the info tables.
 * onApplicationCreate(Context) reads the channel configuration and copies each ad placement id
 * into a protected field. getSplashData copies splash settings from an info table into fields,
 * with defaults. Subclasses implement loading, showing, destroying and the lifecycle hooks, and
 * read those fields. So onApplicationCreate(Context) must run before any id is used, and
 * getSplashData must run before the splash fields are used.
 */
package com.ct108.mobile;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.ct108.channelutils.ChannelConfigurator;
import com.ct108.channelutils.JsonUtil;

import java.io.IOException;
import java.util.Hashtable;

import org.json.JSONException;

public abstract class CtGGProtocol {
    public static final String TAG = "lwj_ad_sdk";
    /**
     * Values passed as the int type to loadCtGG, showCtGG, destoryCtGG and isSupportAdtype. They
     * are not contiguous (11, 17, 20 and 21 sit outside 1..8), so compare against the constants
     * rather than checking a range.
     */
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_INTERSTITIAL = 2;
    public static final int TYPE_RWD = 3;
    public static final int TYPE_SINGLENEWS_BIG = 4;
    public static final int TYPE_SINGLENEWS_SMALL = 5;
    public static final int TYPE_SINGLENEWS_PHOTOS = 6;
    public static final int TYPE_SPLASH = 7;
    public static final int TYPE_BANNERBOTTOM = 8;
    public static final int TYPE_SPLASH_LAND = 17;//横屏开屏广告

    public static final int TYPE_HOME_BANNER = 20;
    public static final int TYPE_HOME_NATIVE = 21;
    public static final int TYPE_PRE_RWD = 11;


    /**
     * Allowed values for screenOrientation. Horizontal is the default until a caller's info table
     * supplies CHANNEL_AD_SPLASH_ORIENTATION.
     */
    public static final String SPLASH_VERTICALSCREEN = "VerticalScreen";
    public static final String SPLASH_HORIZONTALSCREEN = "HorizontalScreen";


    public static final String TYPE_KEY = "preAdKeys";
    public static final String TYPE_NEED_CALLBACK = "needCallback";

    /**
     * Info-table keys that getSplashData reads for the splash timeout, title, description and
     * orientation.
     */
    public static final String CHANNEL_AD_SPLASH_TITLE = "channeladsplashtitle";
    public static final String CHANNEL_AD_SPLASH_DES = "channeladsplashdes";
    public static final String CHANNEL_AD_SPLASH_TIMEOUT = "channeladsplashtimeout";
    public static final String CHANNEL_AD_SPLASH_ORIENTATION = "channeladsplashorientation";

    /**
     * Placement ids filled by onApplicationCreate(Context). A missing key leaves most of them
     * null, but appid becomes an empty string and appkey keeps its previous value.
     */
    protected String appid;
    protected String bannerID;
    protected String nativeID;

    protected String splashID;
    protected String interstitialID;
    protected String rwdID;
    protected String appkey;
    /**
     * Set only by getSplashData. It falls back to 3000 when the key is missing or is not an
     * integer.
     */
    protected int timeout;
    protected String title = "同城游";
    protected String desc = "精彩游戏";
    protected String screenOrientation = SPLASH_HORIZONTALSCREEN;

    /**
     * Taken from ChannelConfigurator, and false whenever loading the configuration throws.
     */
    protected boolean isDev;

    protected String singleNewsFeedBig;
    protected String singleNewsFeedSmall;
    protected String singleNewsFeedPhotos;

    protected String bannerIDHome;

    protected String bannerBottomID;

    public abstract void initWithCallback(Context context, final CtGGCallbackListener callback);

    public abstract void loadCtGG(final int type, final Hashtable<String, String> info);

    public abstract void showCtGG(final int type, final Hashtable<String, String> info);

    public abstract void destoryCtGG(final int type, final Hashtable<String, String> info);

    public abstract boolean isSupportAdtype(int type);

    public abstract void onApplicationCreate(Application application);

    public abstract void onActivityCreate(Context context);

    public abstract void onActivityStart(Context context);

    public abstract void onActivityResume(Context context);

    /**
     * Empty by default, unlike the abstract hooks, so a plugin only overrides it when it needs
     * restart handling.
     */
    public void onActivityRestart(Context context) {
    }

    public abstract void onActivityPause(Context context);

    public abstract void onActivityStop(Context context);

    public abstract void onActivityDestory(Context context);

    public abstract void onExit();

    public abstract boolean onBackPressed();

    /**
     * Does nothing by default. CtGGsdk calls this overload when the caller passes no ViewGroup.
     */
    public void loadAndShowAd(int type, Hashtable<String, String> info) throws Exception {

    }

    public void loadAndShowAd(int type, ViewGroup viewGroup, Hashtable<String, String> info) throws Exception {

    }

    /**
     * By default it shows nothing and reports action 100 with "agree" at once. A null callback is
     * skipped.
     */
    public void showNoTsDialog(CtGGCallbackListener callback) {
        if (null != callback)
            callback.onAdCallBack(100, "agree");
    }

    /**
     * Every lookup has its own try block, so one missing or malformed key does not stop the rest
     * from loading. No exception leaves this method despite the throws clause. If the
     * configuration fails to load, each getChannel lookup is still attempted and falls back to its
     * default.
     */
    public void onApplicationCreate(Context context) throws JSONException, IOException {
        try {
            ChannelConfigurator.getInstance().loadConfigurator(context);
            isDev = ChannelConfigurator.getInstance().isDev();
        } catch (Exception e) {
            isDev = false;
        }
        try {
            appid = JsonUtil.getString(ChannelConfigurator.getInstance().getChannel(), "ad_appid");
        } catch (Exception e) {
            appid = "";
        }
        try {
            bannerID = JsonUtil.getString(ChannelConfigurator.getInstance().getChannel(), "bannerid");
        } catch (Exception e) {
            bannerID = null;
        }
        try {
            nativeID = JsonUtil.getString(ChannelConfigurator.getInstance().getChannel(), "nativeid");
        } catch (Exception e) {
            nativeID = null;
        }

        try {
            bannerIDHome = JsonUtil.getString(ChannelConfigurator.getInstance().getChannel(), "bannerid_home");
        } catch (Exception e) {
            bannerIDHome = null;
        }
        try {
            bannerBottomID = JsonUtil.getString(ChannelConfigurator.getInstance().getChannel(), "bannerid_bottom");
        } catch (Exception e) {
            bannerBottomID = null;
        }

        try {
            interstitialID = JsonUtil.getString(ChannelConfigurator.getInstance().getChannel(), "interstitialid");
        } catch (Exception e) {
            interstitialID = null;
        }
        try {
            rwdID = JsonUtil.getString(ChannelConfigurator.getInstance().getChannel(), "rwdid");
        } catch (Exception e) {
            rwdID = null;
        }

        try {
            singleNewsFeedBig = JsonUtil.getString(ChannelConfigurator.getInstance().getChannel(), "singleNewsFeedBigId");
        } catch (Exception e) {
            singleNewsFeedBig = null;
        }

        try {
            singleNewsFeedSmall = JsonUtil.getString(ChannelConfigurator.getInstance().getChannel(), "singleNewsFeedSmallId");
        } catch (Exception e) {
            singleNewsFeedSmall = null;
        }

        try {
            singleNewsFeedPhotos = JsonUtil.getString(ChannelConfigurator.getInstance().getChannel(), "singleNewsFeedPhotosId");
        } catch (Exception e) {
            singleNewsFeedPhotos = null;
        }
        try {
            splashID = JsonUtil.getString(ChannelConfigurator.getInstance().getChannel(), "splashid");
        } catch (Exception e) {
            splashID = null;
        }
        try {
            // If this lookup fails, appkey is not reset. It stays null on the first run, or keeps
            // the value from an earlier successful call.
            appkey = JsonUtil.getString(ChannelConfigurator.getInstance().getChannel(), "ad_appkey");
        } catch (Exception e) {
            // a missing app key is ignored
        }
    }

    /**
     * Worked cases: "5000" gives timeout 5000, while a missing key or "abc" makes parseInt throw,
     * which gives 3000. With a null table, each step throws and is caught, so timeout, title, desc
     * and orientation all get their defaults.
     */
    protected void getSplashData(Hashtable<String, String> info) {
        try {
            timeout = Integer.parseInt(info.get(CHANNEL_AD_SPLASH_TIMEOUT));
        } catch (Exception e) {
            timeout = 3000;
        }
        try {
            // Only a present key overwrites the field. If the key is absent, the title from an
            // earlier call stays rather than returning to the default. Hashtable cannot hold null
            // values, so a present key always yields a non-null string.
            if (info.containsKey(CHANNEL_AD_SPLASH_TITLE))
                title = info.get(CHANNEL_AD_SPLASH_TITLE);
        } catch (Exception e) {

            title = "同城游";
        }
        try {
            if (info.containsKey(CHANNEL_AD_SPLASH_DES))
                desc = info.get(CHANNEL_AD_SPLASH_DES);
        } catch (Exception e) {

            desc = "精彩游戏";
        }
        try {
            if (info.containsKey(CHANNEL_AD_SPLASH_ORIENTATION))
                screenOrientation = info.get(CHANNEL_AD_SPLASH_ORIENTATION);
        } catch (Exception e) {

            screenOrientation = SPLASH_HORIZONTALSCREEN;
        }

    }

    /**
     * Logs at error level under its own tag, not TAG.
     */
    protected void showDebugLog(String log) {
        Log.e("lwj_vivo", log);
    }
}
