package com.uc108.gamecenter.commonutils.utils;

import android.content.Context;

import com.uc108.mobile.channelsdk.CtChannelInfoSDK;

public class ChannelUtils {

    /** The package's channel id (digits). */
    public static String getTcyChannel() {
        return CtChannelInfoSDK.getInstance().getTcyChannel();
    }

    /** Umeng's app key from the manifest meta-data UMENG_APPKEY. */
    public static String getUmengKey(Context context) {
        return Utils.getMetaInfoDataString("UMENG_APPKEY");
    }

    /** Umeng's channel: the manifest meta-data UMENG_CHANNEL, else the channel id. */
    public static String getUmengChannel() {
        String channel = Utils.getMetaInfoDataString("UMENG_CHANNEL");
        // An empty meta-data value still wins; only an absent one falls back to the channel id.
        return channel != null ? channel : getTcyChannel();
    }
}
