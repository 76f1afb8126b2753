/*
 * Both queries post only the mobile number to a path of the SDK user server through ask. ask
 * flattens the answer's Data object into a map and passes the server's Code and Message on
 * unchanged. isOpenMobileLoginByMobile wraps the caller's callback to turn a Code 0 answer without
 * IsOpen true into code 1, while isCanPhoneOpenMobileLogin hands the answer over as it is.
 * Transport failures come back with the HTTP code and null data.
 */
package com.ct108.sdk.identity.logic;

import com.ct108.sdk.R;
import com.ct108.sdk.core.RequestHelper;
import com.ct108.sdk.identity.listener.MCallBack;
import com.ct108.sdk.util.StringUtil;
import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.response.BaseResponse;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks the user server about a mobile number's mobile login. Callback code 0 = yes / answered. */
public class UserMobileHelper {
    private static final String IS_OPEN_MOBILE_LOGIN = "api/mobile/isopenmobilelogin";
    private static final String CAN_OPEN_MOBILE_LOGIN = "api/mobile/canopenmobilelogin";

    /** Code 0 when the number already signs in by mobile, 1 when not, another code on a failed request. */
    public void isOpenMobileLoginByMobile(String mobile, final MCallBack callBack) {
        ask(IS_OPEN_MOBILE_LOGIN, mobile, new MCallBack() {
            @Override
            public void onCompleted(int resultCode, String msg, HashMap<String, Object> data) {
                // Only a Boolean true counts, so a string "true" or a number 1 also yields 1. For
                // example, Code 0 with IsOpen false gives 1, and Code 2 stays 2.
                if (resultCode == 0 && !Boolean.TRUE.equals(data.get("IsOpen"))) {
                    resultCode = 1;
                }
                callBack.onCompleted(resultCode, msg, data);
            }
        });
    }

    /** Code 0 with the server's StatusCode (0 = the number may open mobile login). */
    public void isCanPhoneOpenMobileLogin(String mobile, MCallBack callBack) {
        ask(CAN_OPEN_MOBILE_LOGIN, mobile, callBack);
    }

    private void ask(String path, String mobile, final MCallBack callBack) {
        JSONObject body = new JSONObject();
        try {
            body.put("Mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestHelper.getInstance().sendPriorityPostJsonRequest(body, RequestHelper.getInstance().getSdkBaseUrl() + path,
                new BaseListener.Listener<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject json, BaseResponse response) {
                        HashMap<String, Object> data = new HashMap<String, Object>();
                        JSONObject answer = json.optJSONObject("Data");
                        // A missing or non-object Data gives a null iterator, so the loop never
                        // runs and data stays an empty map rather than null.
                        for (Iterator<String> it = answer == null ? null : answer.keys(); it != null && it.hasNext(); ) {
                            String key = it.next();
                            data.put(key, answer.opt(key));
                        }
                        callBack.onCompleted(json.optInt("Code", -1), json.optString("Message"), data);
                    }

                    @Override
                    public void onError(int code, Exception e, BaseResponse response) {
                        // Unlike onSuccess, data is null here.
                        callBack.onCompleted(code, StringUtil.getString(R.string.network_error_task), null);
                    }
                });
    }
}
