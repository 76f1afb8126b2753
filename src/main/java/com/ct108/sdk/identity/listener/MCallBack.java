/*
 * A single completion callback for identity requests, with a result code, a message and optional
 * data.
 */
package com.ct108.sdk.identity.listener;

import java.util.HashMap;

public interface MCallBack {
    void onCompleted(int resultCode, String msg, HashMap<String, Object> data);
}
