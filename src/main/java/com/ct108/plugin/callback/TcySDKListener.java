/*
 * The game's single result listener; TcyListenerWrapper always invokes it on the main thread.
 */
package com.ct108.plugin.callback;

import java.util.Hashtable;

public interface TcySDKListener {
    void onCallback(int code, String msg, Hashtable<String, String> data);
}
