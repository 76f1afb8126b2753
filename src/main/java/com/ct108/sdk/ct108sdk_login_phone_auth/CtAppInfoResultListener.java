/*
 * Result of CtAuthHelper.initSDK: a map with code 0 on success, otherwise a code and a message.
 */
package com.ct108.sdk.ct108sdk_login_phone_auth;

import java.util.Map;

public interface CtAppInfoResultListener {
    void onRequestSuccess(Map<String, Object> map);

    void onRequestFail(Map<String, Object> map);
}
