package com.uc108.mobile.ctstatistics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Sets up the statistics SDKs from one config per SDK: UMENG {"appkey", "channelId"}. The log
 * SDK (LOGSDK) sends each log as it comes and needs no setup.
 */
public class CtStatistics {
    public static final String LOGSDK = "logsdk";
    public static final String UMENG = "umeng";

    /**
     * Only the UMENG entry is read; LOGSDK and any other entry are ignored. config must not be
     * null. appkey and channelId must be Strings, or the casts throw ClassCastException.
     */
    public static void init(Context context, HashMap<String, HashMap> config) {
        HashMap umeng = config.get(UMENG);
        // Umeng starts only with an app key; without one it records nothing.
        if (umeng != null && umeng.get("appkey") != null) {
            MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(context,
                    (String) umeng.get("appkey"), (String) umeng.get("channelId")));
        }
    }
}
