/*
 * Game runtime activity that shares itself and its launch extras through static getters. onCreate
 * stores this instance and copies the intent extras as strings into a new table, which replaces
 * the previous one. onDestroy clears the instance only if it is still this one, so a newer
 * activity that was already created keeps its place.
 */
package com.uc108.mobile.runtime;

import android.app.Activity;
import android.os.Bundle;

import java.util.Hashtable;

/**
 * 游戏运行时的Activity（:game进程），启动参数里带游戏的信息，崩溃时随崩溃上报
 */
public class PlatformActivity extends Activity {
    private static PlatformActivity activity;
    private static Hashtable<String, String> crashInfo;

    public static PlatformActivity getActivity() {
        return activity;
    }

    public static Hashtable<String, String> getCrashInfo() {
        return crashInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        crashInfo = new Hashtable<String, String>();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // Hashtable throws on a null value, so extras whose value is null are skipped.
                if (value != null) {
                    crashInfo.put(key, String.valueOf(value));
                }
            }
        }
    }

    public void terminateRuntime() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activity == this) {
            activity = null;
        }
    }
}
