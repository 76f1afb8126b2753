/*
 * Eager singleton whose init stores the given JSON package info, replacing any earlier one. It
 * keeps the reference it receives, so later changes to that JSONObject show here too. The five
 * string constants name the package info fields, and PACKAGE_TYPE_TCYAPP_ZIP is package type 2.
 */
package com.uc108.mobileccsdk;

import android.content.Context;

import org.json.JSONObject;

/**
 * Holds the package information (type, code, channel, id, version) that the game modules read.
 */
public class CCSDK {
    public static final String PACKAGE_TYPE = "packageType";
    public static final String PACKAGE_CODE = "packageCode";
    public static final String PACKAGE_CHANNELID = "packageChannelId";
    public static final String PACKAGE_ID = "packageId";
    public static final String PACKAGE_VERSION = "packageVersion";
    public static final int PACKAGE_TYPE_TCYAPP_ZIP = 2;

    private static final CCSDK instance = new CCSDK();
    private JSONObject packageInfo;

    public static CCSDK getInstance() {
        return instance;
    }

    public void init(Context context, JSONObject packageInfo) {
        this.packageInfo = packageInfo;
    }
}
