package com.ct108.plugin;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** A channel's lifecycle hooks on a host activity; CT108SDKManager forwards the host's lifecycle to them. */
public abstract class IPluginActivity {
    /**
     * Holds every hook until its activity is destroyed, and with it that activity. Touched from
     * lifecycle callbacks on the main thread.
     */
    static final List<IPluginActivity> hooks = new ArrayList<IPluginActivity>();
    private final Activity context;

    public IPluginActivity(Activity context) {
        this.context = context;
        // Each instance receives dispatches from the moment it is built.
        hooks.add(this);
    }

    public Activity getContext() {
        return context;
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void finish() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Hands the host's activity result to its hooks. */
    public static void dispatchResult(Activity host, int requestCode, int resultCode, Intent data) {
        // Iterates over a copy, because "destroy" removes hooks from the list during the loop.
        for (IPluginActivity hook : new ArrayList<IPluginActivity>(hooks)) {
            // Identity match: only hooks built for this exact activity instance are called.
            if (hook.context == host) {
                hook.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /** Calls the hooks of the given host: "resume", "pause", "stop" or "destroy" (which also drops them). */
    public static void dispatch(Activity host, String event) {
        for (IPluginActivity hook : new ArrayList<IPluginActivity>(hooks)) {
            if (hook.context != host) {
                continue;
            }
            // Any other event name does nothing; onCreate and finish are never dispatched here.
            if ("resume".equals(event)) {
                hook.onResume();
            } else if ("pause".equals(event)) {
                hook.onPause();
            } else if ("stop".equals(event)) {
                hook.onStop();
            } else if ("destroy".equals(event)) {
                hook.onDestroy();
                hooks.remove(hook);
            }
        }
    }
}
