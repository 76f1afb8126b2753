/*
 * Holds the collected device attributes as plain fields with getters and setters, and derives
 * hardId from them. setHardId picks the first usable identifier in priority order: OAID, MAC,
 * IMEI, Android ID, then sign. It prefixes that identifier with mobile and formats a type digit
 * together with CommonUtil.md5 of the joined string. hardId is recomputed each time setOaid runs,
 * and lazily on the first getHardId or toString. Other setters do not refresh it, so mobile, mac,
 * imei, androidId and sign must be set before oaid or before hardId is first read.
 */
package com.velvira.libdeviceinfo.entity;

import android.text.TextUtils;

import com.velvira.libdeviceinfo.Config;
import com.velvira.libdeviceinfo.util.CommonUtil;

public class DeviceInfo {

    /**
     * An empty hardId means it has not been computed yet. Once set, it is returned unchanged even
     * if the fields it came from change later, until setOaid runs again.
     */
    public String getHardId() {
        if (!hardId.isEmpty()) {
            return hardId;
        } else {
            setHardId();
            return hardId;
        }
    }

    public String getDiSdkVers() {
        return diSdkVers;
    }

    public void setDiSdkVers(String diSdkVers) {
        this.diSdkVers = diSdkVers;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getSimId() {
        return simId;
    }

    public void setSimId(String simId) {
        this.simId = simId;
    }

    public String getRadioVers() {
        return radioVers;
    }

    public void setRadioVers(String radioVers) {
        this.radioVers = radioVers;
    }

    public String getBootLoader() {
        return bootLoader;
    }

    public void setBootLoader(String bootLoader) {
        this.bootLoader = bootLoader;
    }

    public String getBoard() {
        return board;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public Integer getCarrier() {
        return carrier;
    }

    public void setCarrier(Integer carrier) {
        this.carrier = carrier;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getHardware() {
        return hardware;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public String getDeviceUser() {
        return deviceUser;
    }

    public void setDeviceUser(String deviceUser) {
        this.deviceUser = deviceUser;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public Integer getOsSDKVers() {
        return osSDKVers;
    }

    public void setOsSDKVers(Integer osSDKVers) {
        this.osSDKVers = osSDKVers;
    }

    public String getAndroidVers() {
        return androidVers;
    }

    public void setAndroidVers(String androidVers) {
        this.androidVers = androidVers;
    }

    public Boolean IsSDCardMount() {
        return sdCardMount;
    }

    public void setSdCardMount(Boolean sdCardMount) {
        this.sdCardMount = sdCardMount;
    }

    public Double getRamTotalMB() {
        return ramTotalMB;
    }

    public void setRamTotalMB(Double ramTotalMB) {
        this.ramTotalMB = ramTotalMB;
    }

    public Double getRomTotalMB() {
        return romTotalMB;
    }

    public void setRomTotalMB(Double romTotalMB) {
        this.romTotalMB = romTotalMB;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getManufacture() {
        return manufacture;
    }

    public void setManufacture(String manufacture) {
        this.manufacture = manufacture;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getNetworkType() {
        return networkType;
    }

    public void setNetworkType(Integer networkType) {
        this.networkType = networkType;
    }

    public String getOsName() {
        return osName;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public Integer getOsType() {
        return osType;
    }

    public void setOsType(Integer osType) {
        this.osType = osType;
    }

    public String getScreenResolution() {
        return screenResolution;
    }

    public void setScreenResolution(String screenResolution) {
        this.screenResolution = screenResolution;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getOaid() {
        return oaid;
    }

    /**
     * Recomputes hardId straight away. A null or empty oaid also triggers the recomputation, which
     * then falls through to the next identifier source.
     */
    public void setOaid(String oaid) {
        this.oaid = oaid;
        setHardId();
    }

    /**
     * Calls getHardId, so printing an instance can compute and store hardId as a side effect.
     */
    @Override
    public String toString() {
        return "DeviceInfo{" +
                "language='" + language + '\'' +
                ", manufacture='" + manufacture + '\'' +
                ", mobile='" + mobile + '\'' +
                ", networkType=" + networkType +
                ", osName='" + osName + '\'' +
                ", osType=" + osType +
                ", screenResolution='" + screenResolution + '\'' +
                ", imei='" + imei + '\'' +
                ", imsi='" + imsi + '\'' +
                ", simId='" + simId + '\'' +
                ", mac='" + mac + '\'' +
                ", androidId='" + androidId + '\'' +
                ", oaid='" + oaid + '\'' +
                ", product='" + product + '\'' +
                ", brand='" + brand + '\'' +
                ", board='" + board + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", carrier=" + carrier +
                ", sign='" + sign + '\'' +
                ", host='" + host + '\'' +
                ", hardware='" + hardware + '\'' +
                ", deviceUser='" + deviceUser + '\'' +
                ", deviceSerial='" + deviceSerial + '\'' +
                ", osSDKVers=" + osSDKVers +
                ", androidVers='" + androidVers + '\'' +
                ", sdCardMount=" + sdCardMount +
                ", ramTotalMB=" + ramTotalMB +
                ", romTotalMB=" + romTotalMB +
                ", bootLoader='" + bootLoader + '\'' +
                ", radioVers='" + radioVers + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", diSdkVers='" + diSdkVers + '\'' +
                ", hardId='" + getHardId() + '\'' +
                '}';
    }

    /**
     * Holding the instance lock keeps two computations from interleaving their writes to hardId.
     */
    private void setHardId() {
        synchronized (this) {
            // When no source qualifies, hardtype stays 0 and raw stays "default". Every such
            // device therefore hashes the same input.
            String raw = "default";
            int hardtype = 0;
            // Any non-empty OAID wins outright, with no length or exclusion check.
            if (oaid != null && !oaid.isEmpty()) {
                hardtype = 1;
                raw = mobile + "_" + oaid;
            } else if (!TextUtils.isEmpty(mac) && mac.length() > 5 && !Config.CONST_MAC_LIST.contains(mac.trim()) && !CommonUtil.isZeroString(mac)) {
                hardtype = 2;
                raw = mobile + "_" + mac;
            } else if (!TextUtils.isEmpty(imei) && imei.length() > 10 && !CommonUtil.isZeroString(imei)) {
                hardtype = 3;
                raw = mobile + "_" + imei;
            } else if (!TextUtils.isEmpty(androidId) && androidId.length() > 5 && !Config.CONST_ANDROID_ID_LIST.contains(androidId.trim()) && !CommonUtil.isZeroString(androidId)) {
                hardtype = 4;
                raw = mobile + "_" + androidId;
            } else if (!TextUtils.isEmpty(sign)) {
                hardtype = 5;
                raw = mobile + "_" + sign;
            }
            // With mobile "M1" and oaid "abc", raw is "M1_abc" and hardId is "1_" followed by
            // CommonUtil.md5("M1_abc"). A null mobile is concatenated as the text "null".
            hardId = String.format("%d_%s", hardtype, CommonUtil.md5(raw));
        }
    }

    /**
     * Starts empty rather than null so getHardId can use isEmpty as its not-yet-computed marker.
     */
    private String hardId = "";
    private String language;
    private String manufacture;
    private String mobile;
    private Integer networkType;
    private String osName;
    private Integer osType;
    private String screenResolution;
    private String imei;
    private String imsi;
    private String simId;
    private String mac;
    private String androidId;

    /**
     * Stays null when DeviceCore had no MdidUtil, and setHardId guards against that before calling
     * isEmpty.
     */
    private String oaid;
    private String product;
    private String brand;
    private String board;
    private String deviceName;
    private Integer carrier;
    private String sign;
    private String host;
    private String hardware;
    private String deviceUser;
    private String deviceSerial;
    private Integer osSDKVers;
    private String androidVers;
    private Boolean sdCardMount;
    private Double ramTotalMB;
    private Double romTotalMB;
    private String bootLoader;
    private String radioVers;
    private String deviceId;
    private String diSdkVers;

}
