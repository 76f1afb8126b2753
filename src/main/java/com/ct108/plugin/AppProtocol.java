/*
 * Singleton facade that the game calls for the user id, the access token and payment, each
 * delegating to an SDK manager.
 */
package com.ct108.plugin;

import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.identity.IdentityManager;
import com.ct108.sdk.payment.PaymentManager;
import com.ct108.sdk.profile.ProfileManager;

import java.util.Hashtable;
import java.util.Map;

/** The game-facing API of the SDK. */
public class AppProtocol {
    private static final AppProtocol instance = new AppProtocol();

    public static AppProtocol getInstance() {
        return instance;
    }

    public int getUserId() {
        return ProfileManager.getInstance().getUserProfile().getUserId();
    }

    public String getAccessToken() {
        return IdentityManager.getInstance().getAccessToken();
    }

    /** A channel that sells its own shop items pays them itself; otherwise the SDK's pay screen opens. */
    public void startPay(Map<String, Object> payInfo) {
        // The caller's map is changed in place. Client_Id is added only when the map lacks it and
        // TcyPlugin has been given a last client id.
        String lastClientID = TcyPlugin.getInstance().getLastClientID();
        if (payInfo != null && !payInfo.containsKey("Client_Id") && lastClientID != null) {
            payInfo.put("Client_Id", lastClientID);
        }
        PluginProtocol plugin = TcyPlugin.getInstance().getPlugin();
        // A null payInfo or a missing plugin always goes to PaymentManager, whatever the channel
        // supports.
        if (payInfo != null && plugin != null && plugin.isSupportChannelShop()) {
            Hashtable<String, String> data = new Hashtable<String, String>();
            // Values become strings through String.valueOf, so 6 becomes "6". Null values are
            // skipped, because Hashtable rejects them.
            for (Map.Entry<String, Object> entry : payInfo.entrySet()) {
                if (entry.getValue() != null) {
                    data.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            plugin.OnPayOrder(data);
        } else {
            // The top context is null when no activity has been created yet, or after the top one
            // was destroyed.
            PaymentManager.getInstance().startPayment(payInfo, CT108SDKManager.getInstance().getTopContext());
        }
    }
}
