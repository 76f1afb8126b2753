/*
 * Null-tolerant emptiness checks, plus conversions between String Hashtables and Object HashMaps.
 */
package com.uc108.gamecenter.commonutils.utils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        // Null counts as empty, so callers need no separate null check.
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static Map<String, Object> hashTableToMap(Hashtable<String, String> table) {
        // Copies every entry into a new map, so later changes to the table do not reach it.
        return new HashMap<String, Object>(table);
    }

    /** Hashtable takes no null keys or values: such entries are left out; values become strings. */
    public static Hashtable<String, String> hashMapObjectToHashTableString(HashMap<String, Object> map) {
        Hashtable<String, String> table = new Hashtable<String, String>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                // Example: {"a": 5, "b": null} becomes {"a": "5"}, since values pass through
                // toString and the null value is skipped.
                table.put(entry.getKey(), entry.getValue().toString());
            }
        }
        return table;
    }
}
