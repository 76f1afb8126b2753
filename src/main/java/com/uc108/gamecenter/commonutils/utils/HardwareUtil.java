/*
 * Reads device identifiers through the application context held in CtGlobalDataCenter, which must
 * be set before any call. The telephony and Wi-Fi readers catch every exception, including a
 * missing permission, and return null instead. getSystemId reads Settings.Secure directly.
 */
package com.uc108.gamecenter.commonutils.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

/**
 * Device identifiers. Each is null when the system does not give it (no permission, no SIM).
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
public class HardwareUtil {

    // Looked up from the context on each call rather than stored.
    private static TelephonyManager telephony() {
        return (TelephonyManager) CtGlobalDataCenter.applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getImei() {
        try {
            return telephony().getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getImsi() {
        try {
            return telephony().getSubscriberId();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getSimSerialNumber() {
        try {
            return telephony().getSimSerialNumber();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getWifiId() {
        try {
            WifiManager wifi = (WifiManager) CtGlobalDataCenter.applicationContext.getSystemService(Context.WIFI_SERVICE);
            // The address comes from the current connection info, and newer Android versions may
            // not report the real hardware address here.
            return wifi.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getSystemId() {
        return Settings.Secure.getString(CtGlobalDataCenter.applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
