/*
 * A missing or unloadable library is only logged, so the caller carries on without the native
 * code.
 */
package com.uc108.mobile.libmc;

import com.uc108.gamecenter.commonutils.utils.LogUtil;

/**
 * Loads the games' common native library.
 */
public class CommSo {

    public static void init() {
        try {
            System.loadLibrary("commso");
        } catch (UnsatisfiedLinkError e) {
            LogUtil.e("commso not loaded: " + e.getMessage());
        }
    }
}
