package com.ct108.plugin;

import android.content.Context;

import com.ct108.plugin.callback.TcySDKListener;
import com.ct108.sdk.CT108SDKManager;

/** The game's entry to the SDK: result listener, plugin and top activity. */
public class TcyPluginWrapper {

    public static void init(Context context, TcySDKListener listener) {
        // A later call replaces the listener; with null, later results are dropped.
        TcyListenerWrapper.getInstance().setListener(listener);
    }

    public static PluginProtocol getPlugin() {
        return TcyPlugin.getInstance().getPlugin();
    }

    public static Context getTopContext() {
        // Null before any activity is created and after the top one is destroyed.
        return CT108SDKManager.getInstance().getTopContext();
    }
}
