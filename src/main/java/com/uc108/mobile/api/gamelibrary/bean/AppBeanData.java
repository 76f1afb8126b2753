/*
 * Extends AppBean with server fields; getAppBean reads AppName, PackageName and StartNum from
 * JSON, so absent strings become empty and an absent count becomes zero.
 */
package com.uc108.mobile.api.gamelibrary.bean;

import org.json.JSONObject;

/**
 * 服务端下发的游戏详情
 */
public class AppBeanData extends AppBean {
    public boolean isSocialGame;
    public long startNum;

    public static AppBeanData getAppBean(JSONObject json) {
        AppBeanData bean = new AppBeanData();
        bean.appName = json.optString("AppName");
        bean.gamePackageName = json.optString("PackageName");
        bean.startNum = json.optLong("StartNum");
        return bean;
    }
}
