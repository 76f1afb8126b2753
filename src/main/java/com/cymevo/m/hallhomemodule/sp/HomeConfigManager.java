package com.cymevo.m.hallhomemodule.sp;

import com.uc108.mobile.sharedpreferences.CtSharedPreferencesHelper;

/**
 * The home screen's settings (dialogs shown once per user, the last newsletter shown).
 */
public class HomeConfigManager extends CtSharedPreferencesHelper {
    /**
     * Created with the class, so all callers share one preferences file.
     */
    private static final HomeConfigManager instance = new HomeConfigManager();

    private HomeConfigManager() {
        // The preferences file name. Renaming it loses every setting already stored.
        super("home_config");
    }

    public static HomeConfigManager getInstance() {
        return instance;
    }
}
