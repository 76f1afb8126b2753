package com.ct108.sdk.payment;

import com.cymevo.m.cthttp.listener.JsonListener;
import com.cymevo.m.cthttp.request.BaseRequest;

import org.json.JSONObject;

/** A request with a string body (form or JSON text) whose answer is a JSON object. */
public class UrlEncodingRequest extends BaseRequest<JSONObject> {

    /**
     * Passes only the URL and listener to BaseRequest and adds nothing of its own.
     */
    public UrlEncodingRequest(String url, JsonListener listener) {
        super(url, listener);
    }
}
