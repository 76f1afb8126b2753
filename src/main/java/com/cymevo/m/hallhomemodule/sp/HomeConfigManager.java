package com.cymevo.m.hallhomemodule.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

/**
 * The home screen's settings (dialogs shown once per user, the last newsletter shown).
 */
public class HomeConfigManager {
    private static final HomeConfigManager instance = new HomeConfigManager();

    public static HomeConfigManager getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        return CtGlobalDataCenter.applicationContext.getSharedPreferences("home_config", Context.MODE_PRIVATE);
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void setBooleanValue(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public String getStringValue(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public void setStringValue(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public long getLongValue(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public void setLongValue(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }
}
