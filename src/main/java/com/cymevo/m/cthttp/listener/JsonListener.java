/*
 * Parses the whole body, decoded as UTF-8, into a JSONObject. A malformed or non-object body
 * throws, which RequestManager reports as ERROR_PARSE.
 */
package com.cymevo.m.cthttp.listener;

import com.cymevo.m.cthttp.response.BaseResponse;

import org.json.JSONObject;

/**
 * Reads the response body as a JSON object.
 */
public class JsonListener extends BaseListener<JSONObject> {

    public JsonListener(Listener<JSONObject> listener) {
        super(listener);
    }

    @Override
    public JSONObject parse(BaseResponse response) throws Exception {
        return new JSONObject(response.getString());
    }
}
