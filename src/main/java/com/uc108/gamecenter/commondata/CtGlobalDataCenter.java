package com.uc108.gamecenter.commondata;

import android.content.Context;

/**
 * Process-wide state that the modules share.
 */
public class CtGlobalDataCenter {
    /** The Application, typed Context so that callers bind to their Context overloads. */
    public static Context applicationContext;
    /** Whether the basic data-link events are recorded. */
    public static boolean isOpenDatalink;
    /** Whether screens keep the hall's own white title bar style. */
    public static boolean isWhiteStyle;
    /**
     * False until set, like the other flags here.
     */
    public static boolean isShanYanInitSuccess;
}
