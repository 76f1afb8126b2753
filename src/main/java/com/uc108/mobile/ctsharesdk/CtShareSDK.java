/*
 * Static entry point that loads the share plugins listed by ShareJsonReader, then fans each share
 * request and activity result out to every loaded CtShareMethod. init must run first: it creates
 * the plugin list and sets isInited, which share checks and onActivityResult relies on. All state
 * sits in static fields, so one plugin set serves the whole process.
 */
package com.uc108.mobile.ctsharesdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.ctsharesdk.listener.CtShareListener;
import com.uc108.mobile.ctsharesdk.tools.ShareJsonReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CtShareSDK {
    /**
     * Read from ShareJsonReader in init and only returned by isShareUsable; share does not consult
     * it.
     */
    protected static boolean shareUsable;
    private static Context applicationContext;
    public static boolean isInited;
    private static List<CtShareMethod> ctShareMethods;

    public static void init(Context context) {
        if (isInited) {
            return;
        }
        if (CtShareSDK.ctShareMethods == null) {
            CtShareSDK.ctShareMethods = new ArrayList<CtShareMethod>();
        }
        CtShareSDK.applicationContext = context;
        CtShareSDK.shareUsable = ShareJsonReader.getInstance().isUsable();
        // Set before any plugin loads, so a repeated init returns at once even if every plugin
        // failed, and share then runs against whatever loaded, possibly nothing.
        CtShareSDK.isInited = true;
        final List<String> sharePlugins = ShareJsonReader.getInstance().getSharePlugins();
        // Share plugins are configured by class name and instantiated reflectively
        for (String className : sharePlugins) {
            // A class that fails to load or init is printed and skipped, so one bad entry does not
            // stop the rest.
            try {
                final Class<?> pluginClass = Class.forName(className);
                final CtShareMethod ctShareMethod = (CtShareMethod) pluginClass.newInstance();
                ctShareMethod.init(context);
                CtShareSDK.ctShareMethods.add(ctShareMethod);
                CtShareSDK.isInited = true;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static Context getApplicationContext() {
        return CtShareSDK.applicationContext;
    }

    public static boolean isShareUsable() {
        return shareUsable;
    }

    public static void share(int shareType, boolean showPanel, final HashMap<Object, Object> config, final CtShareListener listener) {
        // A non-empty profile share URL sends the user to the profile share screen instead, and
        // the listener gets no callback on that path.
        if(!TextUtils.isEmpty(ApiManager.getProfileApi().getShareUrl())){
            ApiManager.getProfileApi().showShareActivity();
            return;
        }
        // SHARE_EMOJI (7) and unknown values are rejected; the listener must be non-null here.
        if (shareType != CtPlatform.SHARE_FILE &&
                shareType != CtPlatform.SHARE_APPS &&
                shareType != CtPlatform.SHARE_MUSIC &&
                shareType != CtPlatform.SHARE_VIDEO &&
                shareType != CtPlatform.SHARE_TEXT &&
                shareType != CtPlatform.SHARE_IMAGE &&
                shareType != CtPlatform.SHARE_WEBPAGE) {
            listener.onError(-1, "不存在该分享方式");
            return;
        }
        if (!isInited){
            listener.onError(-1, "分享模块初始化失败");
            return;
        }
        // Every plugin receives the same request and none is chosen here, so filtering by type or
        // platform is left to each plugin.
        Iterator<CtShareMethod> iterator = ctShareMethods.iterator();
        while(iterator.hasNext()) {
            CtShareMethod method = iterator.next();
            method.share(shareType, showPanel, config, listener);
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requires init to have run first, since the list is created there.
        Iterator<CtShareMethod> iterator = ctShareMethods.iterator();
        while(iterator.hasNext()) {
            CtShareMethod method = iterator.next();
            method.onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * Narrower than share's check: SHARE_MUSIC (3) passes share but returns false here; only text,
     * image, webpage and file return true.
     */
    public static boolean isSupport(int shareType){
        if (shareType == CtPlatform.SHARE_TEXT || shareType == CtPlatform.SHARE_IMAGE || shareType == CtPlatform.SHARE_WEBPAGE || shareType == CtPlatform.SHARE_FILE){
            return true;
        } else {
            return false;
        }
    }
}
