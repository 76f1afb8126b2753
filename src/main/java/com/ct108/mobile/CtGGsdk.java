/*
 * Static facade the game calls for ads. It holds one plugin instance, created by reflection from a
 * fixed class name on the first initApplication call. Every other method forwards to that
 * instance, and only logs or returns a default when the instance is missing. So initApplication
 * must come first, and if instantiation fails, every later call is a no-op. Callbacks reach the
 * caller through a wrapper that reads the stored listener at the moment each callback fires, which
 * lets onExit detach it.
 */
package com.ct108.mobile;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import java.util.Hashtable;

public class CtGGsdk {
    public static String APP_NAME_ID = "appnameid";
    public static String APP_ICON_ID = "appiconid";

    /**
     * Shared by all static methods. It stays null until a reflective instantiation succeeds.
     */
    private static CtGGProtocol channelAdProtocol = null;
    /**
     * The caller's listener, kept in a field so onExit can clear it.
     */
    private static CtGGCallbackListener channelAdCallbackListener = null;

    /**
     * Returns false when no plugin exists, otherwise the plugin's answer.
     */
    public static boolean isSupportAdtype(int type) {
        if (channelAdProtocol == null) {
            return false;
        }
        return channelAdProtocol.isSupportAdtype(type);
    }

    public CtGGsdk() {
    }

    /**
     * Creates the plugin only once, but runs the plugin's onApplicationCreate on every call. A
     * missing class, a failed cast or an exception in the plugin is logged, not thrown.
     */
    public static void initApplication(Application application) {
        try {
            if (channelAdProtocol == null) {
                channelAdProtocol = (CtGGProtocol) (Class.forName("com.ct108.mobile.gg.CtGGSdkPlugin")
                        .newInstance());
            }
            channelAdProtocol.onApplicationCreate(application);
        } catch (Exception e) {
            Log.e(CtGGProtocol.TAG, " in initApplication , " + e.getMessage());
        }
    }

    /**
     * Overloads resolve on the static type. An argument typed as Application reaches the
     * Application overload above, which calls the plugin's abstract hook. An argument typed as
     * Context reaches this one, which runs the base configuration reading.
     */
    public static void initApplication(Context context) {
        try {
            if (channelAdProtocol == null) {
                channelAdProtocol = (CtGGProtocol) (Class.forName("com.ct108.mobile.gg.CtGGSdkPlugin")
                        .newInstance());
            }
            channelAdProtocol.onApplicationCreate(context);
        } catch (Exception e) {
            Log.e(CtGGProtocol.TAG, " in initApplication , " + e.getMessage());
        }
    }

    /**
     * Without a plugin, the listener is not even stored. Otherwise the plugin receives the wrapper
     * below instead of the caller's listener.
     */
    public static void initWithCallback(Context context, final CtGGCallbackListener callback) {
        if (channelAdProtocol == null) {
            Log.e(CtGGProtocol.TAG, "channelAdProtocol为null");
            return;
        }
        channelAdCallbackListener = callback;
        channelAdProtocol.initWithCallback(context, new CtGGCallbackListener() {
            @Override
            public void onAdCallBack(int action, String info) {
                // The field is read on each callback, so a later initWithCallback replaces the
                // target and onExit silences it.
                if (channelAdCallbackListener == null) {
                    return;
                }
                channelAdCallbackListener.onAdCallBack(action, info);
            }
        });
    }

    /**
     * Lifecycle forwarders: each one logs and returns when there is no plugin.
     */
    public static void onActivityStart(Context context) {
        if (channelAdProtocol == null) {
            Log.e(CtGGProtocol.TAG, "channelAdProtocol为null");
            return;
        }
        channelAdProtocol.onActivityStart(context);
    }

    public static void onActivityResume(Context context) {

        if (channelAdProtocol == null) {
            Log.e(CtGGProtocol.TAG, "channelAdProtocol为null");
            return;
        }
        channelAdProtocol.onActivityResume(context);
    }

    /**
     * Plugins that do not override this inherit the empty base version.
     */
    public static void onActivityRestart(Context context) {

        if (channelAdProtocol == null) {
            Log.e(CtGGProtocol.TAG, "channelAdProtocol为null");
            return;
        }
        channelAdProtocol.onActivityRestart(context);
    }

    public static void onActivityPause(Context context) {
        if (channelAdProtocol == null) {
            Log.e(CtGGProtocol.TAG, "channelAdProtocol为null");
            return;
        }
        channelAdProtocol.onActivityPause(context);
    }

    public static void onActivityStop(Context context) {
        if (channelAdProtocol == null) {
            Log.e(CtGGProtocol.TAG, "channelAdProtocol为null");
            return;
        }
        channelAdProtocol.onActivityStop(context);
    }

    public static void onActivityDestory(Context context) {

        if (channelAdProtocol == null) {
            Log.e(CtGGProtocol.TAG, "channelAdProtocol为null");
            return;
        }
        channelAdProtocol.onActivityDestory(context);
    }


    public static void loadCtGG(final int type, final Hashtable<String, String> info) {
        if (channelAdProtocol == null) {
            Log.e(CtGGProtocol.TAG, "channelAdProtocol为null");
            return;
        }
        channelAdProtocol.loadCtGG(type, info);
    }

    public static void showCtGG(final int type, final Hashtable<String, String> info) {
        if (channelAdProtocol == null) {
            Log.e(CtGGProtocol.TAG, "channelAdProtocol为null");
            return;
        }
        channelAdProtocol.showCtGG(type, info);
    }

    /**
     * A null viewGroup selects the two-argument overload. Exceptions from either overload are
     * logged, not rethrown.
     */
    public static void loadAndShowAd(int type, ViewGroup viewGroup, Hashtable<String, String> info) {
        try {
            if (channelAdProtocol == null) {
                Log.e(CtGGProtocol.TAG, "channelAdProtocol为null");
            } else {
                if (viewGroup == null) {
                    channelAdProtocol.loadAndShowAd(type, info);
                } else {
                    channelAdProtocol.loadAndShowAd(type, viewGroup, info);
                }
            }
        } catch (Exception e) {
            Log.e(CtGGProtocol.TAG, e.getMessage());
        }
    }

    public static void destoryCtGG(int type, final Hashtable<String, String> info) {
        if (channelAdProtocol == null) {
            Log.e(CtGGProtocol.TAG, "channelAdProtocol为null");
            return;
        }
        channelAdProtocol.destoryCtGG(type, info);
    }

    /**
     * With no plugin, agree is reported right away through a three-argument callback that also
     * passes TYPE_SPLASH. Otherwise the plugin decides, and the base version also answers agree.
     */
    public static void showNoTsDialog(CtGGCallbackListener callback) {
        if (channelAdProtocol == null) {
            callback.onAdCallBack(100, CtGGProtocol.TYPE_SPLASH, "agree");
            Log.e(CtGGProtocol.TAG, "channelAdProtocol为null");
            return;
        }
        channelAdProtocol.showNoTsDialog(callback);
    }

    /**
     * Returns false when there is no plugin, otherwise the plugin's result.
     */
    public static boolean onBackPressed(){
        if (channelAdProtocol == null) {
            return false;
        }
        return channelAdProtocol.onBackPressed();
    }

    /**
     * The listener is cleared before the plugin's onExit runs. Callbacks the plugin raises during
     * or after exit then stop in the wrapper.
     */
    public static void onExit(){
        if (channelAdProtocol == null) {
            Log.e(CtGGProtocol.TAG, "channelAdProtocol为null");
            return;
        }
        channelAdCallbackListener = null;
        channelAdProtocol.onExit();
    }
}
