/*
 * Preferences file "hall_config" behind one singleton. The one-argument boolean read defaults to
 * true for the first-start key and to false for every other key. A fresh install therefore counts
 * as a first start until that flag is written as false.
 */
package com.uc108.mobile.gamecenter.util;

import com.uc108.mobile.sharedpreferences.CtSharedPreferencesHelper;

/**
 * 大厅配置
 */
public class HallConfigManager extends CtSharedPreferencesHelper {
    private static final String KEY_FIRST_START = "is_first_start_app";
    private static final HallConfigManager instance = new HallConfigManager();

    private HallConfigManager() {
        super("hall_config");
    }

    public static HallConfigManager getInstance() {
        return instance;
    }

    @Override
    public boolean getBooleanValue(String key) {
        // 首次启动的标志没写过时就是首次启动
        return getBooleanValue(key, KEY_FIRST_START.equals(key));
    }
}
