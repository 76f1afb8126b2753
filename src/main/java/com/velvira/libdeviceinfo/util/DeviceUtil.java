/*
 * Static helpers that read hardware, storage, memory, network, telephony and identifier values
 * from Android system services, Build fields and the network-interface list. Most methods catch
 * exceptions, log them through LoggerUtil and return a neutral value (0, "", -1 or null) instead
 * of throwing; getTotalRAM and getOAID do not catch. getTotalRom depends on getStoragePath and
 * isSDCardMount, and getMac picks one of three private MAC readers by SDK level. The class keeps
 * no state, so its methods can be called in any order, but getOAID needs an MdidUtil that was
 * built earlier and whose listener callback has already run.
 */
package com.velvira.libdeviceinfo.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class DeviceUtil {

    /**
     * Calls StorageManager.getVolumePaths through reflection and returns the first path; any
     * failure, including a missing method or an empty array (index 0 then throws), is logged and
     * gives null.
     */
    private static String getStoragePath(Context context) {
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            Class<?> volumeClass = sm.getClass();
            Method getVolumePaths = volumeClass.getMethod("getVolumePaths");
            String[] result = (String[]) getVolumePaths.invoke(sm);
            return result[0];
        } catch (Exception e) {
            LoggerUtil.error("DeviceUtil", e);
        }
        return null;
    }

    /**
     * Get total storage space
     */
    @SuppressLint("ObsoleteSdkInt")
    @SuppressWarnings("deprecation")
    public static Double getTotalRom(Context context) {
        // Reports total capacity in MB of the first volume path; an unmounted primary external
        // storage or an empty or null path gives 0, and so does any caught exception.
        try {
            Double r;
            String path = getStoragePath(context);
            if (!isSDCardMount()
                    || TextUtils.isEmpty(path) || path == null) {
                return 0d;
            }
            File file = new File(path);
            StatFs statfs = new StatFs(file.getPath());
            // 获取SDCard上BLOCK总数
            long nTotalBlocks = statfs.getBlockCount();
            // 获取SDCard上每个block的SIZE
            long nBlocSize = statfs.getBlockSize();
            // 计算SDCARD 总容量大小MB
            r = nTotalBlocks * nBlocSize * 1d / 1024 / 1024;
            // As a worked example, 1,000,000 blocks of 4096 bytes give 4,096,000,000 / 1024 / 1024
            // = 3906.25; the block product is computed in long arithmetic before the 1d factor
            // turns it into a double.
            return r;
        } catch (Exception e) {
            LoggerUtil.error("DeviceUtil", e);
        }
        return 0d;
    }

    /**
     * Get memory size
     */
    public static Double getTotalRAM(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memInfo);
        // totalMem is in bytes, so two divisions by 1024 give MB, e.g. 8,589,934,592 becomes
        // 8192.0; nothing here is caught, so a failing service call reaches the caller.
        return memInfo.totalMem * 1d / 1024 / 1024;
    }

    /**
     * Get os version
     */
    public static String getRomName() {
        try {
            RomUtil.RomInfo romInfo = RomUtil.getRomInfo();
            // Avoids repeating the name: name "X" with version "X 12" yields "X 12", and with
            // version "12" yields "X 12" through the format below; any exception yields "".
            if (romInfo.getVersion().contains(romInfo.getName())) {
                return romInfo.getVersion();
            } else {
                return String.format("%s %s", romInfo.getName(), romInfo.getVersion());
            }
        } catch (Exception e) {
            LoggerUtil.error("DeviceUtil", e);
        }
        return "";
    }

    /**
     * Get network type
     *
     * @return 0-none network; 100-wifi; 200-2g; 300-3g; 400-4g; 500-5g
     */
    public static int getNetType(Context context) {
        int netType = 0;
        try {
            ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            @SuppressLint("MissingPermission") NetworkInfo mNetworkInfo = connMgr
                    .getActiveNetworkInfo();
            // No active network maps to 0, the "none" code.
            if (mNetworkInfo == null) {
                return 0;
            }
            // Only Wi-Fi and mobile are mapped; any other connection type leaves netType at 0.
            int nType = mNetworkInfo.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = 100;
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                int subType = mNetworkInfo.getSubtype();// Get Subtype
                TelephonyManager telephonyManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                // LTE while roaming matches none of the lists below and ends in the last else, so
                // it reports 200, as do roaming EVDO_0 and roaming CDMA.
                if (subType == TelephonyManager.NETWORK_TYPE_LTE
                        && !telephonyManager.isNetworkRoaming()) {
                    netType = 400;
                } else if (subType == TelephonyManager.NETWORK_TYPE_UMTS
                        || subType == TelephonyManager.NETWORK_TYPE_HSDPA
                        || subType == TelephonyManager.NETWORK_TYPE_HSUPA
                        || subType == TelephonyManager.NETWORK_TYPE_HSPA
                        || subType == TelephonyManager.NETWORK_TYPE_HSPAP
                        || subType == TelephonyManager.NETWORK_TYPE_EVDO_A
                        || subType == TelephonyManager.NETWORK_TYPE_EVDO_B
                        || subType == TelephonyManager.NETWORK_TYPE_EHRPD
                        || subType == TelephonyManager.NETWORK_TYPE_TD_SCDMA
                        || (subType == TelephonyManager.NETWORK_TYPE_EVDO_0 && !telephonyManager
                        .isNetworkRoaming())) {
                    netType = 300;
                } else if (subType == TelephonyManager.NETWORK_TYPE_GPRS
                        || subType == TelephonyManager.NETWORK_TYPE_EDGE
                        || (subType == TelephonyManager.NETWORK_TYPE_CDMA && !telephonyManager
                        .isNetworkRoaming())) {
                    netType = 200;
                } else if (subType == TelephonyManager.NETWORK_TYPE_NR) {
                    // NR returns 500 at once instead of assigning netType.
                    return 500;
                } else {
                    // Any subtype not listed, including unknown ones, is reported as 200.
                    netType = 200;
                }
            }
        } catch (Exception e) {
            // An exception after an assignment keeps that value; one before any assignment, such
            // as a null TelephonyManager, returns 0.
            LoggerUtil.error("DeviceUtil", e);
        }

        return netType;
    }

    /**
     * Get radio version
     */
    public static String getRadioVersion() {
        String ret = "";
        try {
            ret = Build.getRadioVersion();
        } catch (Exception e) {
            LoggerUtil.error("DeviceUtil", e);
        }
        return ret;
    }

    /**
     * Get operator, used IMSI
     */
    public static Integer getNetOperator(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // A null operator string throws on trim and is caught, so the method returns 0.
            String isp = telephonyManager.getSimOperator();
            isp = isp.trim();
            // The trimmed code is matched against fixed string lists mapped to 100, 300, 200 or
            // 500; an empty or unlisted code falls through to 0.
            if (isp.length() > 0) {
                if (isp.equals("46000") || isp.equals("46002") || isp.equals("46004") || isp.equals("46007") || isp.equals("46008")) {
                    return 100;
                } else if (isp.equals("46003") || isp.equals("46005") || isp.equals("46011")) {
                    return 300;
                } else if (isp.equals("46001") || isp.equals("46006") || isp.equals("46009")) {
                    return 200;
                } else if (isp.equals("46020")) {
                    return 500;
                }
            }
        } catch (Exception e) {
            LoggerUtil.error("DeviceUtil", e);
        }
        return 0;
    }

    /**
     * Get default language
     */
    public static String getDefaultLanguage() {
        try {
            Locale locale = Locale.getDefault();
            // Returns the language code of the JVM default locale.
            return locale.getLanguage();
        } catch (Exception e) {
            LoggerUtil.error("DeviceUtil", e);
        }
        return "";
    }

    /**
     * Get is sd card mount
     */
    public static boolean isSDCardMount() {
        try {
            // Only the exact MEDIA_MOUNTED state counts; a read-only mount or any other state
            // gives false.
            return Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            LoggerUtil.error("DeviceUtil", e);
        }
        return false;
    }

    /**
     * Get the open advertising Id
     */
    public static String getOAID(MdidUtil util) {
        // The value comes from the MdidUtil listener and is trimmed; a null util throws here
        // because nothing is caught.
        String oaid = util.getOAID();
        if (oaid != null) {
            return oaid.trim();
        }
        return "";
    }

    /**
     * Get DisplayWidth in pixels
     */
    public static int getDisplayWidth(Context context) {
        int width = 0;
        try {
            // Pixel size of the context's current display metrics; 0 if reading them fails.
            width = context.getResources().getDisplayMetrics().widthPixels;
        } catch (Exception e) {
            LoggerUtil.error("DeviceUtil", e);
        }
        return width;
    }

    /**
     * Get DisplayHeight in pixels
     */
    public static int getDisplayHeight(Context context) {
        int height = 0;
        try {
            height = context.getResources().getDisplayMetrics().heightPixels;
        } catch (Exception e) {
            LoggerUtil.error("DeviceUtil", e);
        }
        return height;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        String imei = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            //dual sim
            Method method = telephonyManager.getClass().getMethod("getImei", int.class);
            // Slots 0 and 1 are read separately; an exception from the lookup or from either call
            // goes to the fallback below.
            String imei0 = (String) method.invoke(telephonyManager, 0);
            String imei1 = (String) method.invoke(telephonyManager, 1);
            // If slot 1 is empty, slot 0 is used even if it is empty or null. If only slot 0 is
            // empty, slot 1 is used. If both are present, the string that sorts first
            // lexicographically is picked, so the result is stable whichever slot is queried
            // first.
            if (TextUtils.isEmpty(imei1)) {
                imei = imei0;
            } else if (!TextUtils.isEmpty(imei0)) {
                //Use a smaller number
                if (imei0.compareTo(imei1) <= 0) {
                    imei = imei0;
                } else {
                    imei = imei1;
                }
            } else {
                imei = imei1;
            }
        } catch (Exception e) {
            // On the fallback path imei is still "", because it is assigned only after both reads
            // succeed; if getDeviceId also fails, "" is returned, while a null from either path is
            // returned as is.
            LoggerUtil.error("DeviceUtil", e);
            try {
                // deprecated
                imei = telephonyManager.getDeviceId();
            } catch (Exception e1) {
                LoggerUtil.error("DeviceUtil", e1);
            }
        }

        return imei;
    }

    /**
     * Get simId
     *
     * @param context context
     * @return simId
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSimId(Context context) {
        String simId = "";
        try {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Whatever getSimSerialNumber returns, including null, is passed through; only a
            // thrown exception leaves "".
            simId = telManager.getSimSerialNumber();
        } catch (Exception e) {
            LoggerUtil.error("DeviceUtil", e);
        }

        return simId;
    }

    /**
     * Get imsi
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi(Context context) {
        String imsi = "";
        try {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telManager != null) {
                imsi = telManager.getSubscriberId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike the neighbouring getters, this one logs via printStackTrace and turns a null
        // subscriber id into "".
        return imsi != null ? imsi : "";
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String androidId = "";
        try {
            // Reads ANDROID_ID from secure settings; the result is returned without a null check.
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            LoggerUtil.error("DeviceUtil", e);
        }

        return androidId;
    }

    /**
     * MAC reader used below SDK 23, reading the address of the current Wi-Fi connection.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String getMacDefault(Context context) {
        String mac = "";
        if (context == null) {
            return mac;
        }
        // The service is taken from the application context; a null WifiManager makes
        // getConnectionInfo throw, which is caught and leaves info null, so "" is returned.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
            LoggerUtil.error("DeviceUtil", e);
        }
        if (info == null) {
            return mac;
        }
        mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            // Locale.ENGLISH keeps the uppercase hex letters independent of the default locale.
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    /**
     * MAC reader used on SDK 23, reading wlan0's sysfs address through a child process.
     */
    private static String getMacAddress() {
        String macSerial = "";
        try {
            Process pp = Runtime.getRuntime().exec(
                    "cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String line = "";
            // Stops at the first line read and keeps it trimmed; an empty stream leaves "".
            while (line != null) {
                line = input.readLine();
                if (line != null) {
                    macSerial = line.trim();
                    break;
                }
            }
            input.close();
            pp.destroy();
        } catch (IOException e) {
            LoggerUtil.error("DeviceUtil", e);
        }
        return macSerial;
    }

    @SuppressLint("MissingPermission")
    private static String getMacFromHardware() {
        String macHardware = "";
        try {
            // MAC reader used from SDK 24, taken from the hardware address of the interface named
            // wlan0.
            List<NetworkInterface> interfaceList = Collections.list(NetworkInterface
                    .getNetworkInterfaces());
            for (NetworkInterface anInterfaceList : interfaceList) {
                // The name is compared in lower case, so "WLAN0" also matches; if no interface
                // matches, the loop ends and "" is returned.
                if (!anInterfaceList.getName().toLowerCase().equals("wlan0")) {
                    continue;
                }
                byte[] macBytes = anInterfaceList.getHardwareAddress();
                if (macBytes == null) {
                    // A null address returns "" at once, without looking at further interfaces.
                    return "";
                }
                StringBuilder buf = new StringBuilder();
                for (byte aByte : macBytes) {
                    // Formatter treats a negative byte as unsigned, so (byte) 0xAB prints "AB";
                    // two bytes 0x0A, 0x1B build "0A:1B:".
                    buf.append(String.format("%02X:", aByte));
                }
                // Removes the trailing colon, turning "0A:1B:" into "0A:1B"; an empty address
                // leaves the builder empty and nothing is deleted.
                if (!TextUtils.isEmpty(buf)) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                macHardware = buf.toString();
                return macHardware;
            }
        } catch (Exception e) {
            LoggerUtil.error("DeviceUtil", e);
        }
        return macHardware;
    }

    /**
     * Dispatches on SDK level: below 23 uses the Wi-Fi connection info, exactly 23 reads sysfs,
     * and 24 or above walks the network interfaces.
     */
    public static String getMac(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            return getMacDefault(context);
        } else if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 24) {
            return getMacAddress();
        } else if (Build.VERSION.SDK_INT >= 24) {
            return getMacFromHardware();
        }
        return "";
    }

    /**
     * This getter and the Build getters after it return the named static Build field and fall back
     * to "" when an exception is caught.
     */
    public static String getDeviceManufacturer() {
        try {
            return Build.MANUFACTURER;
        } catch (Exception e) {
            LoggerUtil.error("DeviceUtil", e);
        }
        return "";
    }

    public static String getDeviceProduct() {
        try {
            return Build.PRODUCT;
        } catch (Exception e) {
            LoggerUtil.error("DeviceUtil", e);
        }
        return "";
    }

    public static String getDeviceBrand() {
        try {
            return Build.BRAND;
        } catch (Exception e) {
            LoggerUtil.error("DeviceUtil", e);
        }
        return "";
    }

    public static String getDeviceModel() {
        try {
            return Build.MODEL;
        } catch (Exception e) {
            LoggerUtil.error("DeviceUtil", e);
        }
        return "";
    }

    public static String getDeviceBoard() {
        try {
            return Build.BOARD;
        } catch (Exception e) {
            LoggerUtil.error("DeviceUtil", e);
        }
        return "";
    }

    public static String getDeviceName() {
        try {
            return Build.DEVICE;
        } catch (Exception e) {
            LoggerUtil.error("DeviceUtil", e);
        }
        return "";
    }

    public static String getDeviceFingerprint() {
        try {
            return Build.FINGERPRINT;
        } catch (Exception e) {
            LoggerUtil.error("DeviceUtil", e);
        }
        return "";
    }

    public static String getDeviceHardware() {
        try {
            return Build.HARDWARE;
        } catch (Exception e) {
            LoggerUtil.error("DeviceUtil", e);
        }
        return "";
    }

    public static String getDeviceHost() {
        try {
            return Build.HOST;
        } catch (Exception e) {
            LoggerUtil.error("DeviceUtil", e);
        }
        return "";
    }

    public static String getDeviceDisplay() {
        try {
            return Build.DISPLAY;
        } catch (Exception e) {
            LoggerUtil.error("DeviceUtil", e);
        }
        return "";
    }

    public static String getDeviceId() {
        try {
            return Build.ID;
        } catch (Exception e) {
            LoggerUtil.error("DeviceUtil", e);
        }
        return "";
    }

    public static String getDeviceUser() {
        try {
            return Build.USER;
        } catch (Exception e) {
            LoggerUtil.error("DeviceUtil", e);
        }
        return "";
    }

    public static String getDeviceSerial() {
        try {
            return Build.SERIAL;
        } catch (Exception e) {
            LoggerUtil.error("DeviceUtil", e);
        }
        return "";
    }

    /**
     * Falls back to -1 instead of "", so a failed read is distinct from any real SDK level.
     */
    public static int getDeviceSDK() {
        try {
            return Build.VERSION.SDK_INT;
        } catch (Exception e) {
            LoggerUtil.error("DeviceUtil", e);
        }
        return -1;
    }

    public static String getAndroidVersion() {
        try {
            return Build.VERSION.RELEASE;
        } catch (Exception e) {
            LoggerUtil.error("DeviceUtil", e);
        }
        return "";
    }

    public static String getBootLoader() {
        try {
            return Build.BOOTLOADER;
        } catch (Exception e) {
            LoggerUtil.error("DeviceUtil", e);
        }
        return "";
    }

}
