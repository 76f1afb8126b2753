/*
 * Robolectric tests for the device-info SDK. They cover what DiSDK.init collects into DeviceInfo,
 * and how the hard id is chosen from the first usable device id and tagged with a numeric prefix
 * before an MD5 hash. They also cover the default hard id and which mobile network subtypes
 * getNetType reports as 300.
 */
package com.velvira.libdeviceinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.velvira.libdeviceinfo.entity.DeviceInfo;
import com.velvira.libdeviceinfo.util.DeviceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class DiSDKTest {

    /**
     * Lowercase hex MD5 of the UTF-8 bytes, padded to 32 digits because BigInteger drops leading
     * zeros: a digest starting with byte 0x0a gives "0a…" rather than "a…".
     */
    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    @Test
    public void collectsDeviceInfoAndHardIdFromFirstUsableId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's device: no OAID service, no IMEI, no android id: the fingerprint is used
        DiSDK.init(app);
        DeviceInfo info = DiSDK.getDeviceInfo();
        assertEquals("andr.1.0.4", info.getDiSdkVers());
        assertEquals(Build.MODEL, info.getMobile());
        assertEquals("5_" + md5(Build.MODEL + "_" + Build.FINGERPRINT), info.getHardId());

        // an all-zero android id is skipped, a real one comes before the fingerprint
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0000000000");
        // Each change of the android id is followed by a new init before the hard id is read
        // again.
        DiSDK.init(app);
        assertEquals("5_", DiSDK.getDeviceInfo().getHardId().substring(0, 2));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        DiSDK.init(app);
        assertEquals("4_" + md5(Build.MODEL + "_a1b2c3d4e5f60718"), DiSDK.getDeviceInfo().getHardId());
    }

    @Test
    public void aDeviceWithoutAnyIdGetsTheDefaultHardId() throws Exception {
        // A DeviceInfo built without any id falls back to prefix 0 and the hash of "default".
        assertEquals("0_" + md5("default"), new DeviceInfo().getHardId());
    }

    @Test
    public void hspaHsupaHspapAndEvdoAAre3g() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int subType : new int[]{TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSUPA,
                TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_EVDO_A}) {
            // Each subtype is set in turn as the active, connected mobile network before
            // getNetType is read.
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_MOBILE, subType, true, NetworkInfo.State.CONNECTED));
            assertEquals(300, DeviceUtil.getNetType(app));
        }
    }
}
