package com.cymevo.m.hallhomemodule.util;

import com.uc108.mobile.sharedpreferences.CtSharedPreferencesHelper;

/**
 * Settings of the hall-home module (e.g. "key_agreewith_privacy_tcychannel": the user agreed to
 * the channel's privacy terms).
 */
public class HallhomeConfigManager extends CtSharedPreferencesHelper {
    /**
     * Made when the class loads; there is only one instance.
     */
    private static final HallhomeConfigManager instance = new HallhomeConfigManager();

    private HallhomeConfigManager() {
        // The preferences file name; changing it loses the settings already saved.
        super("hallhome_config");
    }

    public static HallhomeConfigManager getinstance() {
        return instance;
    }
}
