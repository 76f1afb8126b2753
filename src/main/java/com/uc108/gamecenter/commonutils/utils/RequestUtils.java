package com.uc108.gamecenter.commonutils.utils;

/**
 * Plain static, not final, so it can be set at start-up.
 */
public class RequestUtils {
    /** A release build: debug logs off, channel SDK in release mode. */
    public static boolean IS_RELEASE = true;
}
