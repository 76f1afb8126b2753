/*
 * Holds the game's listener, set through TcyPluginWrapper.init, and hands each result to it on the
 * main thread.
 */
package com.ct108.plugin;

import android.os.Handler;
import android.os.Looper;

import com.ct108.plugin.callback.TcySDKListener;

import java.util.Hashtable;

/** Hands SDK results (8 pay success, 9 pay failure, ...) to the game's listener on the main thread. */
public class TcyListenerWrapper {
    private static final TcyListenerWrapper instance = new TcyListenerWrapper();
    private TcySDKListener listener;

    public static TcyListenerWrapper getInstance() {
        return instance;
    }

    void setListener(TcySDKListener listener) {
        this.listener = listener;
    }

    public void onCallback(final int code, final String msg, final Hashtable<String, String> data) {
        // The listener is read once, so a posted call goes to the listener present at call time
        // even if it is replaced before the post runs.
        final TcySDKListener l = listener;
        // Results that arrive before setListener are dropped.
        if (l == null) {
            return;
        }
        // A call from the main thread reaches the listener before onCallback returns. A call from
        // any other thread is posted and arrives later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            l.onCallback(code, msg, data);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onCallback(code, msg, data);
                }
            });
        }
    }
}
