/*
 * Singleton through which the rest of the SDK reaches the application context, app info,
 * configurator, channel plugin and current activity. initPlugin fills all of these, and until it
 * runs, getPlugin, getTopContext and getApplicationContext return null. It loads the channel
 * configuration, gives its environment to RequestHelper and copies ids into AppInfo. It then
 * registers lifecycle callbacks that track the top activity and forward resume, pause, stop and
 * destroy to IPluginActivity hooks. Last, it creates the plugin named in the configuration. Each
 * call registers another set of lifecycle callbacks.
 */
package com.ct108.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.ct108.channelutils.ChannelConfigurator;
import com.ct108.plugin.IPluginActivity;
import com.ct108.plugin.PluginProtocol;
import com.ct108.sdk.core.AppInfo;
import com.ct108.sdk.core.RequestHelper;
import com.ct108.sdk.core.SDKLogger;

/** Root of the SDK: app identity, channel configuration, the channel plugin and the top activity. */
public class CT108SDKManager {
    private static final CT108SDKManager instance = new CT108SDKManager();
    private final AppInfo appInfo = new AppInfo();
    private Context applicationContext;
    private PluginProtocol plugin;
    private Activity topActivity;

    public static CT108SDKManager getInstance() {
        return instance;
    }

    /** Reads the channel configuration, sets the URL set of its environment and creates the plugin it names. */
    public void initPlugin(Application application) {
        applicationContext = application.getApplicationContext();
        ChannelConfigurator configurator = ChannelConfigurator.getInstance();
        // A failed load is only logged, and the rest runs on the empty configuration. Ids become
        // 0, the codes null, and "plugin" reads as an empty name, which Class.forName rejects
        // below.
        try {
            configurator.loadConfigurator(application);
        } catch (Exception e) {
            SDKLogger.warn("channel config not loaded: " + e);
        }
        RequestHelper.getInstance().configure(configurator.getEnvironment());
        appInfo.setGameAggregationCode(configurator.getChannel().optString("gameaggregationcode", null));
        appInfo.setGroupId(configurator.getChannel().optInt("groupid"));
        // Both the app game id and the game id come from the same "gameid" value.
        appInfo.setAppGameId(configurator.getChannel().optInt("gameid"));
        appInfo.setGameId(configurator.getChannel().optInt("gameid"));
        appInfo.setAppCode(configurator.getChannel().optString("appcode", null));
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // topActivity is set on create and on resume, and cleared only when the destroyed
            // activity is still the top one. If A resumes and then B is created and destroyed, the
            // top is null until A resumes again.
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = activity;
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
                topActivity = activity;
                IPluginActivity.dispatch(activity, "resume");
            }

            public void onActivityPaused(Activity activity) {
                IPluginActivity.dispatch(activity, "pause");
            }

            public void onActivityStopped(Activity activity) {
                IPluginActivity.dispatch(activity, "stop");
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            public void onActivityDestroyed(Activity activity) {
                IPluginActivity.dispatch(activity, "destroy");
                if (topActivity == activity) {
                    topActivity = null;
                }
            }
        });
        String pluginClass = configurator.getChannel().optString("plugin");
        try {
            // Needs a public no-argument constructor. Any failure, including a class that is not a
            // PluginProtocol, is logged, and plugin stays null.
            plugin = (PluginProtocol) Class.forName(pluginClass).newInstance();
            // Runs after the SDK's own callbacks are registered, so callbacks that the plugin
            // registers here are called after them for each activity event.
            plugin.InitInApplication(application);
        } catch (Exception e) {
            SDKLogger.warn("channel plugin " + pluginClass + " not created: " + e);
        }
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public ChannelConfigurator getConfigurator() {
        return ChannelConfigurator.getInstance();
    }

    public PluginProtocol getPlugin() {
        return plugin;
    }

    public Context getTopContext() {
        return topActivity;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
