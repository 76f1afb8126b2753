package com.uc108.mobile.tcy.userlibrary;

import com.uc108.gamecenter.commonutils.utils.HardwareUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UserUtils {

    /** The device's hardware id: MD5 (lowercase hex) of its Android id, IMEI and Wi-Fi MAC. */
    public static String getHardID() {
        String source = HardwareUtil.getSystemId() + "|" + HardwareUtil.getImei() + "|" + HardwareUtil.getWifiId();
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
