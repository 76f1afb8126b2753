/*
 * Receives the platform order result; HuaweiSdkPlugin treats code 0 as created and pays the order.
 */
package com.ct108.plugin.callback;

import java.util.Hashtable;

public interface OrderCreateCallback {
    void OnCreateResult(int code, String msg, Hashtable<String, String> data);
}
