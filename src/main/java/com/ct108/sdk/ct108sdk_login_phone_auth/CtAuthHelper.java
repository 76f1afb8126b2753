package com.ct108.sdk.ct108sdk_login_phone_auth;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * One-key phone sign-in. Init needs the app's id and key and a ready SIM card, over which the
 * carrier confirms the number; without them the init fails.
 */
public class CtAuthHelper {
    private final Context context;

    public CtAuthHelper(Context context) {
        // Keeps only the application context, so no activity is held.
        this.context = context.getApplicationContext();
    }

    public void initSDK(Context context, String appId, String appKey, CtAppInfoResultListener listener) {
        Map<String, Object> result = new HashMap<String, Object>();
        TelephonyManager telephony = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        // The id and key are checked before the SIM. Code 1 is a missing id or key, 2 no ready
        // SIM, 0 success. The listener is called once, at once, and must not be null.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            result.put("code", 1);
            result.put("msg", "appId或appKey为空");
            listener.onRequestFail(result);
        } else if (telephony == null || telephony.getSimState() != TelephonyManager.SIM_STATE_READY) {
            result.put("code", 2);
            result.put("msg", "未检测到SIM卡");
            listener.onRequestFail(result);
        } else {
            result.put("code", 0);
            result.put("appId", appId);
            listener.onRequestSuccess(result);
        }
    }
}
