/*
 * Checks phone numbers against one precompiled pattern; null input returns false instead of
 * throwing.
 */
package com.uc108.gamecenter.commonutils.utils;

import java.util.regex.Pattern;

public class StringUtils {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /** A mainland mobile number: 11 digits starting 13-19. */
    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE.matcher(text).matches();
    }
}
