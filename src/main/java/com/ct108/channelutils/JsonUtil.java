/*
 * Thin wrapper over JSONObject.getString, which throws JSONException when the key is missing.
 */
package com.ct108.channelutils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    public static String getString(JSONObject json, String key) throws JSONException {
        return json.getString(key);
    }
}
