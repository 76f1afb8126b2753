package com.ct108.sdk.core;

import com.ct108.channelutils.ChannelConfigurator;

import org.json.JSONObject;

/** The channel's partner app id and pay parameters, from the channel configuration. */
public class ChannelConfigHelper {
    private static final ChannelConfigHelper instance = new ChannelConfigHelper();

    public static ChannelConfigHelper getInstance() {
        return instance;
    }

    public String getAppId() {
        // Null when "appid" is absent.
        return ChannelConfigurator.getInstance().getChannel().optString("appid", null);
    }

    /** The channel configuration, whose "payparams" object holds the channel's pay parameters. */
    public JSONObject getPayParamsHashtable() {
        // Returns the whole live configuration, not only "payparams" and not a copy, so a change
        // here is seen by every reader.
        return ChannelConfigurator.getInstance().getChannel();
    }
}
