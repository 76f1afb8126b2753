package com.velvira.libdeviceinfo.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class CommonUtil {

    /**
     * True for an id made only of zeros apart from its separators, e.g. "00:00:00:00:00:00".
     */
    public static boolean isZeroString(String str) {
        // Any character other than an ASCII letter or digit counts as a separator. An empty or
        // all-separator string gives false, because "0+" needs at least one zero. A null input
        // throws.
        return str.replaceAll("[^0-9A-Za-z]", "").matches("0+");
    }

    /**
     * 32 lower-case hex characters of the MD5 of the UTF-8 bytes.
     */
    public static String md5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // "%02x" pads each byte to two characters, e.g. 0x0a becomes "0a", so the result
                // is always 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            LoggerUtil.error("CommonUtil", e);
            // Any failure gives an empty string instead of throwing.
            return "";
        }
    }
}
