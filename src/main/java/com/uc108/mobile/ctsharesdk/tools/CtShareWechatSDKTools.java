/*
 * Sends a WeChat share request and waits for its result by broadcast. share() first registers a
 * fresh receiver holding the caller's listener, then hands the request to an API object from
 * getApi(). If sendReq reports failure, the receiver is removed at once and false is returned. At
 * most one receiver is registered at a time, because registerReceiver always unregisters the
 * previous one first. A newer share therefore replaces the listener of an older pending one. Both
 * receiver methods synchronize on the class, which guards the shared static field.
 */
package com.uc108.mobile.ctsharesdk.tools;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.ctsharesdk.listener.CtShareListener;
import com.uc108.mobile.ctsharesdk.receiver.ShareSdkBroadcastReceiver;

/**
 * 微信分享：发请求给微信，并注册一次性的分享结果广播接收器
 */
public class CtShareWechatSDKTools {
    /**
     * On API level 33 and up the receiver is registered as not exported, so broadcasts with this
     * action from other apps do not reach it.
     */
    public static final String ACTION_SHARE_RESULT = "com.uc108.mobile.ctsharesdk.WECHAT_SHARE_RESULT";
    private static ShareSdkBroadcastReceiver receiver;

    /**
     * Each call builds a new API object with the app id from ShareJsonReader and registers that id
     * again.
     */
    public static IWXAPI getApi() {
        String appId = ShareJsonReader.getInstance().getWechatAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(CtGlobalDataCenter.applicationContext, appId, true);
        api.registerApp(appId);
        return api;
    }

    /**
     * 结果由微信回调页以广播 ACTION_SHARE_RESULT 发回（result、Message、hashmap）
     */
    public static boolean share(SendMessageToWX.Req req, CtShareListener listener) {
        Context context = CtGlobalDataCenter.applicationContext;
        registerReceiver(context, listener);
        // Registration happens before sendReq, so the receiver is already in place when the
        // request leaves.
        if (!getApi().sendReq(req)) {
            unRegisterReceiver(context);
            return false;
        }
        return true;
    }

    public static synchronized void registerReceiver(Context context, CtShareListener listener) {
        unRegisterReceiver(context);
        receiver = new ShareSdkBroadcastReceiver();
        receiver.setListener(listener);
        IntentFilter filter = new IntentFilter(ACTION_SHARE_RESULT);
        if (Build.VERSION.SDK_INT >= 33) {
            context.getApplicationContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.getApplicationContext().registerReceiver(receiver, filter);
        }
    }

    public static synchronized void unRegisterReceiver(Context context) {
        if (receiver != null) {
            context.getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
