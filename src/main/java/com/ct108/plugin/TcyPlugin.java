package com.ct108.plugin;

import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.identity.IdentityManager;
import com.ct108.sdk.identity.listener.MCallBack;

import java.util.HashMap;
import java.util.Hashtable;

/** Turns the channel plugin's login and pay results into the game's callback codes. */
public class TcyPlugin {
    /**
     * Codes the game sees. The channel's own codes differ: login 0 succeeded, pay 1 succeeded.
     */
    private static final int LOGIN_SUCCEEDED = 1;
    private static final int LOGIN_FAILED = 2;
    private static final int PAY_SUCCEEDED = 8;
    private static final int PAY_FAILED = 9;

    private static final TcyPlugin instance = new TcyPlugin();
    /**
     * Read by AppProtocol.startPay to fill a missing Client_Id.
     */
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

    /** Channel login: 0 succeeded, anything else failed. The channel's player then signs in its own account. */
    public void onChannelLogined(int code, final String msg, final Hashtable<String, String> data) {
        // A failed channel login reaches the game with the channel's msg and data, and no own
        // sign-in is tried.
        if (code != 0) {
            TcyListenerWrapper.getInstance().onCallback(LOGIN_FAILED, msg, data);
            return;
        }
        IdentityManager.getInstance().signInByChannel(getPlugin(), new MCallBack() {
            @Override
            public void onCompleted(int resultCode, String message, HashMap<String, Object> answer) {
                // Success carries the channel's msg and failure the sign-in's message; the data is
                // the channel's in both cases.
                TcyListenerWrapper.getInstance().onCallback(resultCode == 0 ? LOGIN_SUCCEEDED : LOGIN_FAILED,
                        resultCode == 0 ? msg : message, data);
            }
        });
    }

    /** The own account signed in without the channel's player (the channel's fallback): 0 succeeded. */
    public void onOwnAccountLogined(int code, String msg) {
        TcyListenerWrapper.getInstance().onCallback(code == 0 ? LOGIN_SUCCEEDED : LOGIN_FAILED, msg, null);
    }

    /** Channel pay: 1 succeeded, 2 failed, 4 cancelled. The result names the last order when the channel gives no data. */
    public void onChannelPayed(int code, String msg, Hashtable data) {
        // The game always gets a non-null table, with every key and value turned into text.
        Hashtable<String, String> result = new Hashtable<String, String>();
        if (data != null) {
            for (Object key : data.keySet()) {
                result.put(String.valueOf(key), String.valueOf(data.get(key)));
            }
        } else if (lastPayOrder != null) {
            // lastPayOrder is kept after use, so a later data-less result names the same order.
            result.put("order_no", lastPayOrder);
        }
        // Only 1 counts as success; a cancel (4) or any other code reports PAY_FAILED.
        TcyListenerWrapper.getInstance().onCallback(code == 1 ? PAY_SUCCEEDED : PAY_FAILED, msg, result);
    }
}
