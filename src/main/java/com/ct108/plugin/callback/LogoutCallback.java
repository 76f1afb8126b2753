/*
 * Declares no methods; HuaweiSdkPlugin.waitingForExit accepts one without calling it.
 */
package com.ct108.plugin.callback;

public interface LogoutCallback {
}
