package com.cymevo.m.hallhomemodule.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

/**
 * Settings of the game aggregation cards (guides already shown).
 */
public class GameAggregationConfigManager {
    private static final GameAggregationConfigManager instance = new GameAggregationConfigManager();

    public static GameAggregationConfigManager getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        return CtGlobalDataCenter.applicationContext.getSharedPreferences("game_aggregation_config", Context.MODE_PRIVATE);
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void setBooleanValue(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
