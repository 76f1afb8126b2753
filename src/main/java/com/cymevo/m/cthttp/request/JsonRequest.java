package com.cymevo.m.cthttp.request;

import com.cymevo.m.cthttp.listener.JsonListener;

import org.json.JSONObject;

/**
 * A request whose answer is a JSON object; a JSON body is sent as application/json.
 */
public class JsonRequest extends BaseRequest<JSONObject> {

    public JsonRequest(String url, JsonListener listener) {
        super(url, listener);
    }

    public void setRequestData(JSONObject data) {
        // A content type the caller already set is kept.
        setRequestData(data.toString());
        if (getContentType() == null) {
            setContentType("application/json; charset=utf-8");
        }
    }
}
