/*
 * Builds the MD5 signature for payment parameters and reads string resources through the SDK's
 * application context.
 */
package com.ct108.sdk.util;

import com.ct108.sdk.channelutils.MD5Util;
import com.ct108.sdk.profile.ProfileManager;

import java.util.Map;
import java.util.TreeMap;

public class StringUtil {
    private static final String PAY_SIGN_SECRET = "<PAY_SIGN_SECRET>";

    /** MD5 of the params sorted by key as k=v&..., nulls and sign left out, with the pay secret appended. */
    public static String signedPaymentUrl(Map<String, Object> params) {
        StringBuilder text = new StringBuilder();
        // The TreeMap sorts the keys, so equal params give equal text whatever the input map's
        // order. For example, {b=2, a=1, sign=x} gives "a=1&b=2&key=" followed by the constant,
        // then its MD5.
        for (Map.Entry<String, Object> entry : new TreeMap<String, Object>(params).entrySet()) {
            if (entry.getValue() == null || "sign".equals(entry.getKey())) {
                continue;
            }
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        text.append("key=").append(PAY_SIGN_SECRET);
        return MD5Util.md5(text.toString());
    }

    public static String getString(int resId) {
        // Needs CT108SDKManager to already hold an application context.
        return ProfileManager.getInstance().getApplicationContext().getString(resId);
    }
}
