package com.cymevo.m.hallhomemodule.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

/**
 * Settings of the hall-home module (e.g. "key_agreewith_privacy_tcychannel": the user agreed to
 * the channel's privacy terms).
 */
public class HallhomeConfigManager {
    private static final HallhomeConfigManager instance = new HallhomeConfigManager();

    public static HallhomeConfigManager getinstance() {
        return instance;
    }

    private SharedPreferences sp() {
        return CtGlobalDataCenter.applicationContext.getSharedPreferences("hallhome_config", Context.MODE_PRIVATE);
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void setBooleanValue(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
