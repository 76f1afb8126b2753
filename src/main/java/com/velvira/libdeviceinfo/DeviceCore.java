/*
 * Keeps one process-wide DeviceInfo snapshot. init tries to build an MdidUtil, keeping null if
 * construction throws, then fills a DeviceInfo once through DeviceUtil getters. getDeviceInfo
 * returns that same object and retries the OAID lookup while the OAID is still empty. deviceInfo
 * starts as null, so getDeviceInfo gives a usable result only after init.
 */
package com.velvira.libdeviceinfo;

import android.content.Context;

import com.velvira.libdeviceinfo.entity.DeviceInfo;
import com.velvira.libdeviceinfo.util.DeviceUtil;
import com.velvira.libdeviceinfo.util.LoggerUtil;
import com.velvira.libdeviceinfo.util.MdidUtil;

class DeviceCore {
    /**
     * Stays null when construction failed. Every later OAID lookup is then skipped.
     */
    private static MdidUtil mdidUtil;
    private static DeviceInfo deviceInfo;

    public static void init(Context mContext) {
        try {
            mdidUtil = new MdidUtil(mContext);
        } catch (Exception ex) {
            mdidUtil = null;
            LoggerUtil.error("DeviceCore", ex);
        } catch (Error error) {
            mdidUtil = null;
            LoggerUtil.error("DeviceCore", error.getMessage());
        }
        // Runs even when mdidUtil is null, in which case the snapshot is built without an OAID.
        deviceInfo = collectDeviceInfo(mContext, mdidUtil);
    }

    private static DeviceInfo collectDeviceInfo(Context mContext, MdidUtil mdidUtil) {
        DeviceInfo info = new DeviceInfo();
        info.setAndroidId(DeviceUtil.getAndroidId(mContext));
        info.setAndroidVers(DeviceUtil.getAndroidVersion());
        info.setBoard(DeviceUtil.getDeviceBoard());
        info.setBootLoader(DeviceUtil.getBootLoader());
        info.setBrand(DeviceUtil.getDeviceBrand());
        info.setDeviceName(DeviceUtil.getDeviceModel());
        info.setDeviceSerial(DeviceUtil.getDeviceSerial());
        info.setDeviceUser(DeviceUtil.getDeviceUser());
        info.setOsName(DeviceUtil.getDeviceDisplay());
        info.setHardware(DeviceUtil.getDeviceHardware());
        info.setHost(DeviceUtil.getDeviceHost());
        info.setImei(DeviceUtil.getImei(mContext));
        info.setImsi(DeviceUtil.getImsi(mContext));
        info.setSdCardMount(DeviceUtil.isSDCardMount());
        info.setLanguage(DeviceUtil.getDefaultLanguage());
        info.setManufacture(DeviceUtil.getDeviceManufacturer());
        info.setMac(DeviceUtil.getMac(mContext));
        info.setMobile(DeviceUtil.getDeviceModel());
        info.setCarrier(DeviceUtil.getNetOperator(mContext));
        info.setOsSDKVers(DeviceUtil.getDeviceSDK());
        info.setOsType(Config.DEFAULT_OS_TYPE);
        info.setProduct(DeviceUtil.getDeviceProduct());
        info.setRadioVers(DeviceUtil.getRadioVersion());
        info.setNetworkType(DeviceUtil.getNetType(mContext));
        // This second setOsName overwrites the display value set earlier, so osName ends up
        // holding getRomName's result.
        info.setOsName(DeviceUtil.getRomName());
        info.setSimId(DeviceUtil.getSimId(mContext));
        // Height comes first: a height of 2400 and a width of 1080 give "2400,1080".
        info.setScreenResolution(String.format("%d,%d", DeviceUtil.getDisplayHeight(mContext), DeviceUtil.getDisplayWidth(mContext)));

        info.setRamTotalMB(DeviceUtil.getTotalRAM(mContext));
        info.setRomTotalMB(DeviceUtil.getTotalRom(mContext));
        info.setSign(DeviceUtil.getDeviceFingerprint());
        info.setDeviceId(DeviceUtil.getDeviceId());
        info.setDiSdkVers(Config.DEFAULT_DISDK_VERSION);
        // setOaid recomputes hardId, and running it after every other setter means the computation
        // sees mac, imei, androidId, sign and mobile. Without mdidUtil, oaid stays null.
        if (mdidUtil != null) {
            info.setOaid(DeviceUtil.getOAID(mdidUtil));
        }
        return info;
    }

    public static DeviceInfo getDeviceInfo() {
        // When the first lookup found no OAID, each call tries again. A non-empty result is
        // stored, which also recomputes hardId, and callers holding this shared instance see the
        // update.
        if (mdidUtil != null && deviceInfo.getOaid().isEmpty()) {
            String oaid = DeviceUtil.getOAID(mdidUtil);
            if (!oaid.isEmpty()) {
                deviceInfo.setOaid(oaid);
            }
        }
        return deviceInfo;
    }

}
