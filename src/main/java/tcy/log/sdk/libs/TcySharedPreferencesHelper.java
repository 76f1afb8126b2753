/*
 * Keeps the log SDK's string settings in a private preferences file, read and written through the
 * global application context.
 */
package tcy.log.sdk.libs;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

/**
 * The log SDK's own preferences file.
 */
public class TcySharedPreferencesHelper {
    private static final String FILE = "tcy_log_sdk";

    private static SharedPreferences prefs() {
        return CtGlobalDataCenter.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The stored value, null when missing. */
    public static String getStringValue(String key) {
        return prefs().getString(key, null);
    }

    public static void setStringValue(String key, String value) {
        // apply() writes to disk in the background, but a getStringValue that follows in the same
        // process already sees the new value.
        prefs().edit().putString(key, value).apply();
    }
}
