/*
 * Works like OldPayJsonResponse, but onSucceed drops the BaseResponse. onFailure gets the HTTP
 * code and the exception's message, falling back to a localized request-failed text when there is
 * none.
 */
package com.ct108.sdk.payment;

import com.ct108.sdk.R;
import com.ct108.sdk.util.StringUtil;
import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.response.BaseResponse;

import org.json.JSONObject;

public abstract class PayJsonResponse implements BaseListener.Listener<JSONObject> {

    public abstract void onSucceed(JSONObject json);

    public abstract void onFailure(int errorFrom, String msg);

    @Override
    public void onSuccess(JSONObject json, BaseResponse response) {
        onSucceed(json);
    }

    @Override
    public void onError(int code, Exception e, BaseResponse response) {
        onFailure(code, e != null && e.getMessage() != null ? e.getMessage() : StringUtil.getString(R.string.REQUEST_FAILED));
    }
}
