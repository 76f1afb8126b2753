/*
 * Receives a channel payment's result; HuaweiSdkPlugin reports failure as code 2 with null data.
 */
package com.ct108.plugin.callback;

import java.util.Hashtable;

public interface GamePayCallback {
    void OnActionResult(int code, String msg, Hashtable<String, String> data);
}
