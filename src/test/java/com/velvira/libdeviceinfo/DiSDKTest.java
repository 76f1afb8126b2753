package com.velvira.libdeviceinfo;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Build;
import android.provider.Settings;

import com.velvira.libdeviceinfo.entity.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class DiSDKTest {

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
        DiSDK.init(app);
        assertEquals("5_", DiSDK.getDeviceInfo().getHardId().substring(0, 2));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        DiSDK.init(app);
        assertEquals("4_" + md5(Build.MODEL + "_a1b2c3d4e5f60718"), DiSDK.getDeviceInfo().getHardId());
    }
}
