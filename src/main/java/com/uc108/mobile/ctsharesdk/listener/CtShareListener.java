/*
 * Share result callback: onComplete, onError or onCancel, with SUCCESS, FAILED and
 * NO_ACTIVITY_INSTANCE naming the codes.
 */
package com.uc108.mobile.ctsharesdk.listener;

import java.util.HashMap;

public interface CtShareListener {
    int  SUCCESS = 1;
    int  FAILED = -1;
    int  NO_ACTIVITY_INSTANCE = -2;
    void onComplete(int code, HashMap<String, Object> result);
    void onError(int code, String message);
    void onCancel();
}
