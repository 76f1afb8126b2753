package com.ct108.sdk.huawei;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.ct108.channelutils.ChannelConfigurator;
import com.ct108.plugin.ConfigInfo;
import com.ct108.plugin.PluginProtocol;
import com.ct108.plugin.TcyPlugin;
import com.ct108.plugin.callback.GamePayCallback;
import com.ct108.plugin.callback.LogoutCallback;
import com.ct108.plugin.callback.OrderCreateCallback;
import com.ct108.plugin.callback.RealNameCallBack;
import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.identity.IdentityManager;
import com.ct108.sdk.identity.common.MemberInfo;
import com.ct108.sdk.identity.listener.MCallBack;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.uc108.mobile.sharedpreferences.CtSharedPreferencesHelper;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Huawei channel: Huawei ID sign-in (request 3000), IAP pay (3002, 3001 for the terms) and,
 * for an account without real-name verification, the fallback to the app's own account (isOpenB 2).
 */
public class HuaweiSdkPlugin extends PluginProtocol {

    /**
     * Static state shared by all instances. Set by startChannelPay; payFailed uses it once and
     * then clears it, and without it failures go to TcyPlugin.
     */
    public static GamePayCallback mGamePayCallback;
    /**
     * Kept until the next doChannelRealName replaces it.
     */
    public static RealNameCallBack mRealNameCallBack;
    /**
     * From "isOpenB" in the channel configuration; a missing key reads as 0.
     */
    public static int isOpenB;
    /**
     * Starts true, so a signed-in user pays at once until this is cleared.
     */
    public static boolean isUserSM = true;
    /**
     * With info, the one order waiting for the real-name result. A second startPay before that
     * result replaces both, so only the latest order is created.
     */
    public static OrderCreateCallback orderCreateCallback;
    public static Hashtable<String, String> info;
    /** The own account the fallback registers or signs in is the channel's login. */
    public static MCallBack registerCompleted = new MCallBack() {
        @Override
        public void onCompleted(int resultCode, String msg, HashMap<String, Object> data) {
            // On success the game gets a fixed message; on failure it gets the sign-in's own
            // message.
            TcyPlugin.getInstance().onOwnAccountLogined(resultCode, resultCode == 0 ? "登录成功" : msg);
        }
    };
    public static PlayersClient playersClient;
    public static String sessionId;
    /**
     * Non-null means signed in; logout clears it together with sessionId.
     */
    public static String userID;
    public static int playerLeavel;
    /**
     * Returned by getLoginExtraUrl.
     */
    public static String logints;

    /**
     * The order last handed to pay, replaced by each new pay.
     */
    public Hashtable payInfoTable;

    /**
     * Reads the fallback switch from the channel configuration; each activity gets the channel's
     * lifecycle hooks, which CT108SDKManager then drives.
     */
    @Override
    public void InitInApplication(Context context) {
        // Read only at application init; a missing key reads as 0.
        isOpenB = ChannelConfigurator.getInstance().getChannel().optInt("isOpenB");
        ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // onCreate is called here directly, since CT108SDKManager dispatches no create
                // event.
                new HuaweiPluginActivity(activity).onCreate();
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    public void InitInStartActivity(Activity activity, ConfigInfo cfg) {
    }

    @Override
    public void InitInActivity(Context activity, ConfigInfo cfg) {
    }

    @Override
    public void login() {
        // Needs a top activity. The result comes back to that activity with request 3000.
        Activity top = (Activity) CT108SDKManager.getInstance().getTopContext();
        top.startActivityForResult(HuaweiIdAuthManager.getService(top, HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME)
                .getSignInIntent(), 3000);
    }

    @Override
    public void logout() {
        // The timer is ended only when a user was signed in; waitingForExit ends it in every case.
        if (userID != null) {
            NoAdultGameTimer.getInstance().timerBeginOrEnd(false);
        }
        userID = null;
        sessionId = null;
    }

    @Override
    public void waitingForExit(LogoutCallback callback) {
        NoAdultGameTimer.getInstance().timerBeginOrEnd(false);
    }

    /**
     * An order is paid only for a signed-in, real-named Huawei account; otherwise it waits for the
     * sign-in's real-name result, and a failed one leaves it to HuaweiPluginActivity to reject.
     */
    @Override
    public void startPay(Hashtable<String, String> data, OrderCreateCallback callback) {
        // Fast path: a signed-in user with isUserSM true creates the order at once with the
        // caller's callback.
        if (userID != null && isUserSM) {
            super.startPay(data, callback);
            return;
        }
        // Otherwise the order is parked in static fields and the sign-in is started.
        info = data;
        orderCreateCallback = callback;
        doChannelRealName(new RealNameCallBack() {
            @Override
            public void onRealNameResult(boolean success) {
                // Cleared only on success, so a failed result leaves the order parked, and the
                // null check keeps a used order from being created twice.
                if (success && orderCreateCallback != null) {
                    // Reads info when the result comes, so it is the latest parked order.
                    HuaweiSdkPlugin.super.startPay(info, orderCreateCallback);
                    info = null;
                    orderCreateCallback = null;
                }
            }
        });
    }

    @Override
    public void doChannelRealName(RealNameCallBack back) {
        // Replaces any earlier real-name callback; the result comes from the sign-in started here.
        mRealNameCallBack = back;
        login();
    }

    @Override
    public boolean isRealName() {
        return isUserSM;
    }

    @Override
    public boolean isSupportChannelShop() {
        // Always true, so AppProtocol.startPay sends every non-null payInfo to OnPayOrder.
        return true;
    }

    /** A shop item: the platform order first, then the IAP pay of its channel product. */
    @Override
    public void OnPayOrder(final Hashtable<String, String> data) {
        startPay(data, new OrderCreateCallback() {
            @Override
            public void OnCreateResult(int code, String msg, Hashtable<String, String> order) {
                if (code == 0) {
                    // The game's "ChannelShopProductId" names the IAP product; the platform's
                    // order supplies payType, OrderNo and OrderSign.
                    pay(data.get("ChannelShopProductId"), order);
                } else {
                    // A failed order is reported as a failed pay with the order's message.
                    payFailed(msg);
                }
            }
        });
    }

    @Override
    public void startChannelPay(JSONObject channelPayParams, GamePayCallback payCallback) {
        // Set before OnPayOrder, so a failure reaches this callback and not TcyPlugin.
        mGamePayCallback = payCallback;
        Hashtable<String, String> data = new Hashtable<String, String>();
        Iterator<String> keys = channelPayParams.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString turns numbers and booleans into text and nested objects into their JSON
            // text.
            data.put(key, channelPayParams.optString(key));
        }
        OnPayOrder(data);
    }

    private static void payFailed(String msg) {
        if (mGamePayCallback != null) {
            // 2 is the failed code, as in TcyPlugin's channel pay codes.
            mGamePayCallback.OnActionResult(2, msg, null);
            mGamePayCallback = null;
        } else {
            TcyPlugin.getInstance().onChannelPayed(2, msg, null);
        }
    }

    /**
     * Keeps the order for the result and for the replay of owned purchases, then opens the IAP pay
     * screen; an account that has not agreed to the IAP terms is sent to them first.
     */
    private void pay(String productId, Hashtable<String, String> order) {
        payInfoTable = order;
        // Stored under the product id, for example payType "3", OrderNo "1001" and OrderSign "ab"
        // give "3_1001_ab". A missing key shows as "null", and a newer order of the same product
        // overwrites this one.
        HuaweiPluginActivity.sharedPreferencesHelper.setStringValue(productId,
                order.get("payType") + "_" + order.get("OrderNo") + "_" + order.get("OrderSign"));
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId(productId);
        req.setPriceType(0);
        // The IAP purchase data carries OrderNo back as its developer payload.
        req.setDeveloperPayload(order.get("OrderNo"));
        // Captured now; both results, 3002 and 3001, come back to this activity.
        final Activity top = (Activity) CT108SDKManager.getInstance().getTopContext();
        Iap.getIapClient(top).createPurchaseIntent(req).addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                result.getStatus().startResolutionForResult(top, 3002);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A resolvable IAP error opens its resolution with request 3001; every other
                // failure reports the pay as failed.
                if (e instanceof IapApiException && ((IapApiException) e).getStatus().hasResolution()) {
                    ((IapApiException) e).getStatus().startResolutionForResult(top, 3001);
                } else {
                    payFailed("支付失败");
                }
            }
        });
    }

    /** Tells the home screen to show the guest-mode notice. */
    public static void setNeedDialog() {
        // Readers must use the same file "channel_plugin" and key "b_need_dialog"; only true is
        // ever written here.
        new CtSharedPreferencesHelper("channel_plugin").setBooleanValue("b_need_dialog", true);
    }

    public static MemberInfo getLastUser() {
        return IdentityManager.getInstance().getLastUser();
    }

    /** Signs the own account in by name and password; the result goes to registerCompleted. */
    public static void login(String name, String password) {
        JSONObject body = new JSONObject();
        try {
            // put with a null value removes the key, so a null name or password is left out of the
            // body.
            body.put("UserName", name);
            body.put("Password", password);
            body.put("GameId", CT108SDKManager.getInstance().getAppInfo().getGameId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result reaches the game as a channel login through registerCompleted.
        IdentityManager.getInstance().signIn("api/user/login", body, registerCompleted);
    }

    /** The player's sign time, which the own account's sign-in sends with the player's id and sign. */
    @Override
    public String getLoginExtraUrl() {
        return logints;
    }

    @Override
    public void moreGame() {
    }

    @Override
    public String getUserId() {
        return userID;
    }

    @Override
    public String getSessionID() {
        return sessionId;
    }

    @Override
    public String getUserName() {
        // The user name is the Huawei user id.
        return userID;
    }

    @Override
    public void accountSwitch() {
        // An account switch is a fresh sign-in; the current user is not cleared first.
        login();
    }

    /** The channel's code in the protocols (api/user/channellogin): sdkusing of the channel configuration. */
    @Override
    public String getChannelCode() {
        // Null when "sdkusing" is absent.
        return ChannelConfigurator.getInstance().getSdkUsing();
    }

    @Override
    public boolean isLogined() {
        return userID != null;
    }

    @Override
    public boolean isMusicEnabled() {
        return true;
    }

    @Override
    public void modifyName() {
    }
}
