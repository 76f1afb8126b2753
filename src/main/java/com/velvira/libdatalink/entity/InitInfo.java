/*
 * Mutable holder of the caller's app code, id, version, channel id and package type, each with a
 * getter and setter. Fields start as an empty string or zero, not null, so an unset field reads as
 * "" or 0. The setters accept any value, and since the types are boxed, null can be stored and
 * then replaces that default.
 */
package com.velvira.libdatalink.entity;

/**
 * 调用方应用的信息，初始化时传入，用于填写全局信息
 */
public class InitInfo {
    private String appCode = "";
    private Long appId = 0L;
    private String appVers = "";
    private Long channelId = 0L;
    private Integer packageTypeId = 0;

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public Long getAppId() {
        return appId;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    public String getAppVers() {
        return appVers;
    }

    public void setAppVers(String appVers) {
        this.appVers = appVers;
    }

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public Integer getPackageTypeId() {
        return packageTypeId;
    }

    public void setPackageTypeId(Integer packageTypeId) {
        this.packageTypeId = packageTypeId;
    }
}
