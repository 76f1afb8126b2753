/*
 * Register posts the game id, the device hard id from JniHelper and the extra info to the
 * quick-register path of the SDK user server. On an answer with Code 0 and a Data object, the user
 * goes to IdentityManager.onRegistered, which stores the profile, token and last-user record, and
 * the Data fields are copied into a map for the callback. Every outcome passes through completed,
 * which tolerates a missing callback. setRegisterCompleted has to be called before register() for
 * the result to be seen.
 */
package com.ct108.sdk.identity.logic;

import android.content.Context;

import com.ct108.sdk.JniHelper;
import com.ct108.sdk.R;
import com.ct108.sdk.core.RequestHelper;
import com.ct108.sdk.identity.IdentityManager;
import com.ct108.sdk.identity.listener.MCallBack;
import com.ct108.sdk.util.StringUtil;
import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.response.BaseResponse;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/** Quick registration of an own account; the new account is signed in. Callback code 0 on success. */
public class Register {
    private static final String QUICK_REGISTER = "api/user/quickregister";
    private final int gameId;
    private final String extInfo;
    private MCallBack registerCompleted;

    /**
     * The Context is not kept; only gameId and extInfo are stored.
     */
    public Register(Context context, int gameId, String extInfo) {
        this.gameId = gameId;
        this.extInfo = extInfo;
    }

    public void setRegisterCompleted(MCallBack registerCompleted) {
        this.registerCompleted = registerCompleted;
    }

    public void register() {
        JSONObject body = new JSONObject();
        try {
            body.put("GameId", gameId);
            body.put("HardId", JniHelper.GetHardId());
            body.put("ExtInfo", extInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestHelper.getInstance().sendPriorityPostJsonRequest(body, RequestHelper.getInstance().getSdkBaseUrl() + QUICK_REGISTER,
                new BaseListener.Listener<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject json, BaseResponse response) {
                        JSONObject user = json.optJSONObject("Data");
                        // A non-zero Code is passed on with the server's Message and null data. A
                        // missing Code reads as -1.
                        if (json.optInt("Code", -1) != 0 || user == null) {
                            completed(json.optInt("Code", -1), json.optString("Message"), null);
                            return;
                        }
                        // Sign-in state is stored before the callback fires, so the callback can
                        // already read the new account from IdentityManager.
                        IdentityManager.getInstance().onRegistered(user);
                        HashMap<String, Object> data = new HashMap<String, Object>();
                        // Values keep the types opt returns, so a number stays a number and a
                        // nested object stays a JSONObject.
                        for (Iterator<String> it = user.keys(); it.hasNext(); ) {
                            String key = it.next();
                            data.put(key, user.opt(key));
                        }
                        completed(0, "", data);
                    }

                    @Override
                    public void onError(int code, Exception e, BaseResponse response) {
                        // On a transport failure the callback gets the HTTP layer's code with a
                        // fixed localized message.
                        completed(code, StringUtil.getString(R.string.REQUEST_FAILED), null);
                    }
                });
    }

    /**
     * All outcomes end here; with no callback set, the result is dropped.
     */
    private void completed(int code, String msg, HashMap<String, Object> data) {
        if (registerCompleted != null) {
            registerCompleted.onCompleted(code, msg, data);
        }
    }
}
