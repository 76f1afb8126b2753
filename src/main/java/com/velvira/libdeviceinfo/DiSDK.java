/*
 * Public entry point. init builds the device snapshot and logs any Exception instead of
 * propagating it. getDeviceInfo returns DeviceCore's shared DeviceInfo, which is null until init
 * has run.
 */
package com.velvira.libdeviceinfo;

import android.content.Context;

import com.velvira.libdeviceinfo.entity.DeviceInfo;
import com.velvira.libdeviceinfo.util.LoggerUtil;

public class DiSDK {
    public static void init(Context mContext) {
        try {
            DeviceCore.init(mContext);
        } catch (Exception ex) {
            LoggerUtil.error("DiSDK", ex);
        }
    }

    public static DeviceInfo getDeviceInfo() {
        return DeviceCore.getDeviceInfo();
    }
}
