/*
 * Building a SyncCallBackBuilder and calling build() sends the report at once. The constructor
 * copies the plugin's payInfoTable into a fresh map, adds the client pay status and code, wraps
 * purchase data and signature into a JSON string under CallBackData, and posts it through
 * PaymentManager's PlatformCallbackTrade. The answer arrives asynchronously on the
 * PayJsonResponse, and only its success path can lead to consume, which asks the HMS IAP client to
 * consume by purchase token. All state lives in the builder; a SyncCallBack object has no instance
 * fields of its own.
 */
package com.ct108.sdk.huawei;

import android.util.Log;

import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.payment.PayJsonResponse;
import com.ct108.sdk.payment.PaymentManager;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a Huawei pay result with the order of payInfoTable to the pay server. A paid purchase the
 * server has taken is then consumed, so the replay of owned purchases does not report it again.
 */
public class SyncCallBack {
    private static final String TAG = "SyncCallBack";

    private SyncCallBack(final SyncCallBackBuilder builder) {
        Map<String, Object> payInfo = new HashMap<String, Object>();
        // A null plugin or null table leaves only the client fields. Keys pass through
        // String.valueOf, so a null key becomes "null".
        if (builder.plugin != null && builder.plugin.payInfoTable != null) {
            for (Object key : builder.plugin.payInfoTable.keySet()) {
                payInfo.put(String.valueOf(key), builder.plugin.payInfoTable.get(key));
            }
        }
        // A true isPaySuccessed gives ClientPayStatus 1 and false gives 0. payCode stays 0 when
        // setPayCode was never called.
        payInfo.put("ClientPayStatus", builder.isPaySuccessed ? 1 : 0);
        payInfo.put("ClientPayCode", builder.payCode);
        JSONObject callBackData = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so unset purchase data or
            // signature simply leaves that key out of CallBackData.
            callBackData.put("InAppPurchaseData", builder.appPurchaseData);
            callBackData.put("InAppDataSignature", builder.appDataSignature);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        payInfo.put("CallBackData", callBackData.toString());
        PaymentManager.getInstance().PlatformCallbackTrade(payInfo, new PayJsonResponse() {
            @Override
            public void onSucceed(JSONObject json) {
                Log.i(TAG, "pay result reported: " + json);
                // Consume needs all three: the client-side pay succeeded, a token was set, and the
                // server answered Code 0. A missing Code reads as -1, which skips consume and
                // leaves the purchase owned.
                if (builder.isPaySuccessed && builder.token != null && json.optInt("Code", -1) == 0) {
                    consume(builder.token);
                }
            }

            @Override
            public void onFailure(int errorFrom, String msg) {
                Log.e(TAG, "pay result report failed: " + errorFrom + " " + msg);
            }
        });
    }

    /**
     * The Task returned by consumeOwnedPurchase is not listened to, so its outcome is not seen
     * here.
     */
    private static void consume(String token) {
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        req.setPurchaseToken(token);
        Iap.getIapClient(CT108SDKManager.getInstance().getApplicationContext()).consumeOwnedPurchase(req);
    }

    /**
     * Every field except plugin is optional. Unset strings stay null, the boolean stays false and
     * the code stays 0.
     */
    public static class SyncCallBackBuilder {
        private final HuaweiSdkPlugin plugin;
        private String appPurchaseData;
        private String appDataSignature;
        private String token;
        private boolean isPaySuccessed;
        private int payCode;

        public SyncCallBackBuilder(HuaweiSdkPlugin plugin) {
            this.plugin = plugin;
        }

        public SyncCallBackBuilder setAppPurchaseData(String appPurchaseData) {
            this.appPurchaseData = appPurchaseData;
            return this;
        }

        public SyncCallBackBuilder setAppDataSignature(String appDataSignature) {
            this.appDataSignature = appDataSignature;
            return this;
        }

        public SyncCallBackBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        public SyncCallBackBuilder setIsPaySuccessed(boolean isPaySuccessed) {
            this.isPaySuccessed = isPaySuccessed;
            return this;
        }

        public SyncCallBackBuilder setPayCode(int payCode) {
            this.payCode = payCode;
            return this;
        }

        /**
         * The report starts inside the constructor, so each call to build sends one more report.
         */
        public SyncCallBack build() {
            return new SyncCallBack(this);
        }
    }
}
