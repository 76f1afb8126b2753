package com.ct108.sdk;

import android.os.Build;
import android.provider.Settings;

import com.ct108.sdk.channelutils.MD5Util;

/** The device's hardware id, made from the Android id and the build's maker and model. */
public class JniHelper {

    public static String GetHardId() {
        // Needs initPlugin to have run, since the application context is null before it.
        String androidId = Settings.Secure.getString(CT108SDKManager.getInstance().getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // A null Android id joins as the text "null". The result changes whenever any of the three
        // parts does.
        return MD5Util.md5(androidId + "|" + Build.MANUFACTURER + "|" + Build.MODEL);
    }
}
