/*
 * Hex-encodes an MD5 digest; JniHelper hashes the device id string with it.
 */
package com.ct108.sdk.channelutils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MD5Util {

    /** Lowercase hex MD5 of the UTF-8 bytes. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff makes the byte unsigned, so -1 prints "ff", and %02x pads each byte to
                // two digits: 16 bytes give 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // The checked exception from the digest lookup is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
