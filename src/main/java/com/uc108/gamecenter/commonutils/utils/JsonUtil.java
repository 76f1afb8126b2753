package com.uc108.gamecenter.commonutils.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JsonUtil {

    public static JSONObject mapToJson(Map<String, ?> map) {
        return new JSONObject(map);
    }

    public static String mapToJsonString(Map<String, ?> map) {
        return mapToJson(map).toString();
    }

    /** A HashMap of the object's top-level values, or null for null. */
    public static Map<String, Object> jsonObjectToMap(JSONObject json) {
        if (json == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Nested objects and arrays stay JSONObject and JSONArray; a JSON null stays
            // JSONObject.NULL, not null.
            map.put(key, json.opt(key));
        }
        return map;
    }

    /** The object under key, or null when it is missing or not an object. */
    public static JSONObject optObject(JSONObject json, String key) {
        // json must not be null.
        return json.optJSONObject(key);
    }

    /** Like JSONObject.getString: throws when the key is missing. */
    public static String getString(JSONObject json, String key) throws JSONException {
        return json.getString(key);
    }
}
