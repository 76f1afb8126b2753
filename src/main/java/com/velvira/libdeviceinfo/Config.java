/*
 * Shared constants for device info collection: the OS type value, the SDK version string, and the
 * MAC and Android ID values that DeviceInfo refuses when choosing a hard ID.
 */
package com.velvira.libdeviceinfo;

import java.util.Arrays;
import java.util.List;

public class Config {

    public static final Integer DEFAULT_OS_TYPE = 1;


    public static final List<String> CONST_MAC_LIST = Arrays.asList("020000000000", "02:00:00:00:00:00");
    public static final List<String> CONST_ANDROID_ID_LIST = Arrays.asList("9774d56d682e549c");

    public static final String DEFAULT_DISDK_VERSION = "andr.1.0.4";
}
