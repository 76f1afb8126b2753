/*
 * Converts dp to pixels using the screen density, adding 0.5 so the cast rounds: 3 dp at density
 * 1.5 gives 5.
 */
package com.uc108.gamecenter.commonutils.utils;

public class PxUtils {

    public static int dip2px(int dip) {
        return (int) (dip * Utils.displayMetrics().density + 0.5f);
    }
}
