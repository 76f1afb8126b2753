/*
 * Wraps one private SharedPreferences file per instance, named at construction. Every read and
 * write looks the file up again through prefs(). prefs() uses the context given to init() or,
 * before init, the global application context. Writes use apply(), so they are seen by reads at
 * once and saved to disk in the background.
 */
package com.uc108.mobile.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

/**
 * One named SharedPreferences file. The file is opened on first use, so helpers may be created
 * before the Application is set up.
 */
public class CtSharedPreferencesHelper {
    private static Context context;
    private final String fileName;

    public CtSharedPreferencesHelper(String fileName) {
        this.fileName = fileName;
    }

    public static void init(Context applicationContext) {
        context = applicationContext.getApplicationContext();
    }

    /**
     * One of the two contexts must be set before any read or write, or the lookup has no context
     * to use.
     */
    private SharedPreferences prefs() {
        Context c = context != null ? context : CtGlobalDataCenter.applicationContext;
        return c.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as false here. Subclasses may override this to change the default, as
     * HallConfigManager does for its first-start key.
     */
    public boolean getBooleanValue(String key) {
        return getBooleanValue(key, false);
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void setBooleanValue(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public String getStringValue(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void setStringValue(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public long getLongValue(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public void setLongValue(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
