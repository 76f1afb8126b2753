/*
 * Builds one PayConfigurationManager lazily on the first getInstance call and fills its bean from
 * the channel configuration: the useGameShopProcess flag, and one PayWayInfo per entry of payways.
 * The configuration is read only once, so later changes to the channel are not seen.
 */
package com.ct108.sdk.payment.config;

import com.ct108.channelutils.ChannelConfigurator;
import com.ct108.sdk.payment.common.PayWayInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** The pay configuration, from the channel configuration's "payconfig". */
public class PayConfigurationManager {
    private static PayConfigurationManager instance;
    public PayConfigBean payConfigBean = new PayConfigBean();

    /**
     * Being synchronized, concurrent first calls build and fill just one instance. Without
     * payconfig, the bean keeps false and an empty list.
     */
    public static synchronized PayConfigurationManager getInstance() {
        if (instance == null) {
            instance = new PayConfigurationManager();
            JSONObject config = ChannelConfigurator.getInstance().getChannel().optJSONObject("payconfig");
            if (config != null) {
                instance.payConfigBean.useGameShopProcess = config.optBoolean("useGameShopProcess");
                JSONArray ways = config.optJSONArray("payways");
                // A missing array adds nothing, because the null check sits in the loop condition.
                // Missing fields of a way become 0 or "" through opt.
                for (int i = 0; ways != null && i < ways.length(); i++) {
                    JSONObject way = ways.optJSONObject(i);
                    instance.payConfigBean.payWays.add(new PayWayInfo(way.optInt("id"), way.optString("name"),
                            way.optString("wayop"), way.optString("versionno")));
                }
            }
        }
        return instance;
    }

    public static class PayConfigBean {
        public boolean useGameShopProcess;
        public List<PayWayInfo> payWays = new ArrayList<PayWayInfo>();
    }
}
