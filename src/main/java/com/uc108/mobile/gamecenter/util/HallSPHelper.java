/*
 * Singleton over the "hall_sp" preferences file; all reads and writes come from
 * CtSharedPreferencesHelper.
 */
package com.uc108.mobile.gamecenter.util;

import com.uc108.mobile.sharedpreferences.CtSharedPreferencesHelper;

/**
 * 大厅的开关等本地存储
 */
public class HallSPHelper extends CtSharedPreferencesHelper {
    private static final HallSPHelper instance = new HallSPHelper();

    private HallSPHelper() {
        super("hall_sp");
    }

    public static HallSPHelper getInstance() {
        return instance;
    }
}
