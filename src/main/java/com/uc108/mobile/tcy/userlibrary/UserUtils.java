package com.uc108.mobile.tcy.userlibrary;

import com.ct108.sdk.channelutils.MD5Util;
import com.uc108.gamecenter.commonutils.utils.HardwareUtil;

public class UserUtils {

    /** The device's hardware id: MD5 (lowercase hex) of its Android id, IMEI and Wi-Fi MAC. */
    public static String getHardID() {
        // The "|" separators keep ("ab","c") and ("a","bc") from hashing the same.
        return MD5Util.md5(HardwareUtil.getSystemId() + "|" + HardwareUtil.getImei() + "|" + HardwareUtil.getWifiId());
    }
}
