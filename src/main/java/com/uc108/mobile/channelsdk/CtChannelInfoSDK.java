package com.uc108.mobile.channelsdk;

import com.uc108.gamecenter.commonutils.utils.LogUtil;
import com.uc108.gamecenter.commonutils.utils.Utils;

/**
 * The package's channel: the channel id and the pay channel id from the manifest meta-data
 * "tcy_channel" and "tcy_pay_channel" (the pay channel defaults to the channel).
 */
public class CtChannelInfoSDK {
    private static final CtChannelInfoSDK instance = new CtChannelInfoSDK();
    private String tcyChannel;
    private String tcyPayChannel;

    private CtChannelInfoSDK() {
    }

    public static CtChannelInfoSDK getInstance() {
        return instance;
    }

    /**
     * Must run before the getters, which return null until then.
     */
    public void init(boolean debug) {
        tcyChannel = Utils.getMetaInfoDataString("tcy_channel");
        String payChannel = Utils.getMetaInfoDataString("tcy_pay_channel");
        // Only a missing (null) pay channel falls back to the channel.
        tcyPayChannel = payChannel != null ? payChannel : tcyChannel;
        if (debug) {
            // Logged only when debug is passed.
            LogUtil.d("channel " + tcyChannel + " pay channel " + tcyPayChannel);
        }
    }

    public String getTcyChannel() {
        return tcyChannel;
    }

    public String getTcyPayChannel() {
        return tcyPayChannel;
    }
}
