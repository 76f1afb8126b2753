/*
 * Forwards the version-name lookup to PackageUtilsInCommon.
 */
package com.uc108.mobile.gamecenter.util;

import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;

public class PackageUtils {

    public static String getVersionName() {
        return PackageUtilsInCommon.getVersionName();
    }
}
