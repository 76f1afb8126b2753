/*
 * Mutable holder for the fields a data link record requires: session and SDK ids, protocol
 * version, caller type, area, device, OS, screen, network and carrier details, the calling app's
 * version, id, code, channel, group, package type and promotion code, hardware ids and client IP.
 * Every field starts non-null: strings as "", numbers as 0 and the hardware list empty. Setters
 * assign without checks, so a null passed in is stored and returned as is.
 */
package com.velvira.libdatalink.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局信息对象： 包括数据链路protocol定义中的必填项内容
 */
public class GlobalInfo {

    /**
     * 本次应用会话的ID
     */
    private String appSessionId = "";

    /**
     * 本次SDK生命周期唯一的设备标识ID
     */
    private String dlSdkUuid = "";

    /**
     * 协议版本
     */
    private String dlProtocolVers = "";

    /**
     * 调用方端的类型
     */
    private Integer callerType = 0;

    /**
     * 国家代码等地址信息
     */
    private String area = "";

    /**
     * 设备制造商
     */
    private String manufactureer = "";
    /**
     * 设备名称
     */
    private String deviceName = "";
    /**
     * 操作系统名称
     */
    private String osName = "";
    /**
     * 系统类型的描述ID
     */
    private Integer osTypeId = 0;
    /**
     * 屏幕宽度
     */
    private Integer screenWidth = 0;
    /**
     * 屏幕高度
     */
    private Integer screenHight = 0;
    /**
     * 网络类型描述ID
     */
    private Integer networkTypeId = 0;
    /**
     * 运营商描述ID
     */
    private Integer carrier = 0;
    /**
     * 使用本SDK应用的版本号
     */
    private String fromAppVers = "";
    /**
     * 使用本SDK应用的编号
     */
    private Long fromAppId = 0L;
    /**
     * 使用本SDK应用的代码
     */
    private String fromAppCode = "";
    /**
     * 使用本SDK应用的渠道ID
     */
    private Long channelId = 0L;
    /**
     * 使用本SDK应用的企业的编号
     */
    private Integer groupId = 0;
    /**
     * 使用本SDK应用的安装包里配置的包类型ID
     */
    private Integer packageTypeId = 0;
    /**
     * 使用本SDK应用的推广链接代码
     */
    private String promotionCode = "";
    /**
     * 设备标识硬件ID的列表，硬件ID不存在时值为""
     */
    private List<String> hardDetails = new ArrayList<>();
    /**
     * 客户端IP地址
     */
    private String ipAddr = "";

    public String getAppSessionId() {
        return appSessionId;
    }

    public void setAppSessionId(String appSessionId) {
        this.appSessionId = appSessionId;
    }

    public String getDlSdkUuid() {
        return dlSdkUuid;
    }

    public void setDlSdkUuid(String dlSdkUuid) {
        this.dlSdkUuid = dlSdkUuid;
    }

    public String getDlProtocolVers() {
        return dlProtocolVers;
    }

    public void setDlProtocolVers(String dlProtocolVers) {
        this.dlProtocolVers = dlProtocolVers;
    }

    /**
     * callerType and the other Integer and Long fields are boxed, so a null stored by a setter
     * comes back here and throws only when a caller unboxes it.
     */
    public Integer getCallerType() {
        return callerType;
    }

    public void setCallerType(Integer callerType) {
        this.callerType = callerType;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getManufactureer() {
        return manufactureer;
    }

    public void setManufactureer(String manufactureer) {
        this.manufactureer = manufactureer;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getOsName() {
        return osName;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public Integer getOsTypeId() {
        return osTypeId;
    }

    public void setOsTypeId(Integer osTypeId) {
        this.osTypeId = osTypeId;
    }

    public Integer getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(Integer screenWidth) {
        this.screenWidth = screenWidth;
    }

    public Integer getScreenHight() {
        return screenHight;
    }

    public void setScreenHight(Integer screenHight) {
        this.screenHight = screenHight;
    }

    public Integer getNetworkTypeId() {
        return networkTypeId;
    }

    public void setNetworkTypeId(Integer networkTypeId) {
        this.networkTypeId = networkTypeId;
    }

    public Integer getCarrier() {
        return carrier;
    }

    public void setCarrier(Integer carrier) {
        this.carrier = carrier;
    }

    public String getFromAppVers() {
        return fromAppVers;
    }

    public void setFromAppVers(String fromAppVers) {
        this.fromAppVers = fromAppVers;
    }

    /**
     * fromAppId and channelId are Long while groupId and the other ids are Integer, so values past
     * the int range fit only in these two fields.
     */
    public Long getFromAppId() {
        return fromAppId;
    }

    public void setFromAppId(Long fromAppId) {
        this.fromAppId = fromAppId;
    }

    public String getFromAppCode() {
        return fromAppCode;
    }

    public void setFromAppCode(String fromAppCode) {
        this.fromAppCode = fromAppCode;
    }

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public Integer getPackageTypeId() {
        return packageTypeId;
    }

    public void setPackageTypeId(Integer packageTypeId) {
        this.packageTypeId = packageTypeId;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this object.
     */
    public List<String> getHardDetails() {
        return hardDetails;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through this object.
     */
    public void setHardDetails(List<String> hardDetails) {
        this.hardDetails = hardDetails;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    /**
     * Prints every field in declaration order, with strings in single quotes and the list through
     * its own toString. With default values it reads GlobalInfo{appSessionId='', dlSdkUuid='',
     * dlProtocolVers='', callerType=0, ... hardDetails=[], ipAddr=''}.
     */
    @Override
    public String toString() {
        return "GlobalInfo{" +
                "appSessionId='" + appSessionId + '\'' +
                ", dlSdkUuid='" + dlSdkUuid + '\'' +
                ", dlProtocolVers='" + dlProtocolVers + '\'' +
                ", callerType=" + callerType +
                ", area='" + area + '\'' +
                ", manufactureer='" + manufactureer + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", osName='" + osName + '\'' +
                ", osTypeId=" + osTypeId +
                ", screenWidth=" + screenWidth +
                ", screenHight=" + screenHight +
                ", networkTypeId=" + networkTypeId +
                ", carrier=" + carrier +
                ", fromAppVers='" + fromAppVers + '\'' +
                ", fromAppId=" + fromAppId +
                ", fromAppCode='" + fromAppCode + '\'' +
                ", channelId=" + channelId +
                ", groupId=" + groupId +
                ", packageTypeId=" + packageTypeId +
                ", promotionCode='" + promotionCode + '\'' +
                ", hardDetails=" + hardDetails +
                ", ipAddr='" + ipAddr + '\'' +
                '}';
    }
}
