package com.ct108.plugin;

import com.ct108.sdk.CT108SDKManager;

import java.util.Hashtable;

/** Turns the channel plugin's login and pay results into the game's callback codes. */
public class TcyPlugin {
    private static final int LOGIN_SUCCEEDED = 1;
    private static final int LOGIN_FAILED = 2;
    private static final int PAY_SUCCEEDED = 8;
    private static final int PAY_FAILED = 9;

    private static final TcyPlugin instance = new TcyPlugin();
    private String lastClientID;
    private String lastPayOrder;

    public static TcyPlugin getInstance() {
        return instance;
    }

    public PluginProtocol getPlugin() {
        return CT108SDKManager.getInstance().getPlugin();
    }

    public void setLastClientID(String clientID) {
        lastClientID = clientID;
    }

    String getLastClientID() {
        return lastClientID;
    }

    public void setLastPayOrder(String orderNo) {
        lastPayOrder = orderNo;
    }

    /** Channel login: 0 succeeded, anything else failed. */
    public void onChannelLogined(int code, String msg, Hashtable<String, String> data) {
        TcyListenerWrapper.getInstance().onCallback(code == 0 ? LOGIN_SUCCEEDED : LOGIN_FAILED, msg, data);
    }

    /** Channel pay: 1 succeeded, 2 failed, 4 cancelled. The result names the last order when the channel gives no data. */
    public void onChannelPayed(int code, String msg, Hashtable data) {
        Hashtable<String, String> result = new Hashtable<String, String>();
        if (data != null) {
            for (Object key : data.keySet()) {
                result.put(String.valueOf(key), String.valueOf(data.get(key)));
            }
        } else if (lastPayOrder != null) {
            result.put("order_no", lastPayOrder);
        }
        TcyListenerWrapper.getInstance().onCallback(code == 1 ? PAY_SUCCEEDED : PAY_FAILED, msg, result);
    }
}
