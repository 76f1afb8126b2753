/*
 * Connects a host activity's lifecycle to Huawei HMS services for the channel plugin. On create it
 * initialises the apps client and analytics, syncs any purchases the store still reports as owned,
 * and checks once per process for an app update; on resume and pause it shows or hides the
 * floating buoy. Activity results with request codes 3000, 3001 and 3002 go to sign-in,
 * terms-refusal and payment handling. Those handlers report to a one-shot game pay callback when
 * one is set, and to TcyPlugin otherwise. State is shared through static fields here and on
 * HuaweiSdkPlugin: live activities, stored pay info, pending callbacks and player data.
 */
package com.ct108.sdk.huawei;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ct108.plugin.IPluginActivity;
import com.ct108.plugin.TcyPlugin;
import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.channelutils.ToastUtils;
import com.ct108.sdk.identity.common.MemberInfo;
import com.ct108.sdk.identity.logic.Register;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.analytics.HiAnalyticsTools;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.CommonUtils;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.sharedpreferences.CtSharedPreferencesHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public class HuaweiPluginActivity extends IPluginActivity {

    /**
     * Each plugin instance adds its host activity here in onCreate and removes it in onDestroy, so
     * the last element is the most recently created activity still alive; exitAllActivity finishes
     * them all.
     */
    public static final List<Activity> mActivities = new ArrayList<Activity>();
    /**
     * Keyed by product id; getOwnedPurchases reads each value as payType_orderNo_orderSign to
     * rebuild the order info for a purchase found at startup.
     */
    public static CtSharedPreferencesHelper sharedPreferencesHelper = new CtSharedPreferencesHelper("channel_payinfo");
    private Activity activity;
    /**
     * Static, so the update check runs at most once per process even though each host activity
     * gets its own plugin instance.
     */
    private static boolean hasCheckUpdate = false;

    /**
     * The host activity is kept for analytics and for the IAP client used in getOwnedPurchases.
     */
    public HuaweiPluginActivity(Activity context) {
        super(context);
        this.activity = context;
    }

    @Override
    public void onCreate() {
        // Registered before the top-context check so that onDestroy's removal has a matching entry
        // even when the rest of initialisation is skipped.
        mActivities.add(getContext());
        // Without a top activity none of the HMS clients below can be created; because
        // hasCheckUpdate stays false, a later onCreate still runs the update check.
        if (CT108SDKManager.getInstance().getTopContext() == null) return;
        JosAppsClient appsClient = JosApps.getJosAppsClient((Activity) CT108SDKManager.getInstance().getTopContext(), null);
        appsClient.init();
        Log.i("huawei4", "初始化成功 | init success");
        HiAnalyticsTools.enableLog();
        HiAnalytics.getInstance(activity);
        //初始化的时候查询已拥有的购买记录
        getOwnedPurchases();
        // The flag is set right after the request is sent, whatever the check later reports.
        if (!hasCheckUpdate){
            checkUpdate();
            hasCheckUpdate = true;
        }
    }

    public void checkUpdate(){
        // The result arrives asynchronously in UpdateCallBack, which holds this instance so it can
        // show the update dialog.
        JosApps.getAppUpdateClient((Activity) CT108SDKManager.getInstance().getTopContext())
                .checkAppUpdate((Activity) CT108SDKManager.getInstance().getTopContext(),
                        new UpdateCallBack(this));
    }

    @Override
    public void onResume() {
        // Shows the Huawei floating buoy while the top activity is in the foreground; onPause
        // hides it again.
        BuoyClient client = Games.getBuoyClient((Activity) CT108SDKManager.getInstance().getTopContext());
        client.showFloatWindow();
    }

    @Override
    public void onPause() {
        BuoyClient client = Games.getBuoyClient((Activity) CT108SDKManager.getInstance().getTopContext());
        client.hideFloatWindow();
    }

    @Override
    public void onDestroy() {
        mActivities.remove(getContext());
    }

    @Override
    public void onStop() {
    }


    @Override
    public void finish() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3000 carries the Huawei ID sign-in result.
        if (requestCode == 3000) {
            handleSignInResult(data);
        } else if (3001 == requestCode) {
            // Code 3001 is always reported as a failed payment (code 2), and the user is asked to
            // accept the terms and pay again. A pending game pay callback takes the result instead
            // of TcyPlugin and is then cleared, so later results reach TcyPlugin; handlePayResult
            // repeats this pattern.
            if (HuaweiSdkPlugin.mGamePayCallback == null) {
                TcyPlugin.getInstance().onChannelPayed(2, "支付失败", null);
            } else {
                HuaweiSdkPlugin.mGamePayCallback.OnActionResult(2, "支付失败", null);
                HuaweiSdkPlugin.mGamePayCallback = null;
            }
            ToastUtils.showToast("请同意条款后重新支付", 0);
        } else if (3002 == requestCode) {
            // Request code 3002 carries the IAP purchase result.
            handlePayResult(data);
        }
    }

    private void handlePayResult(Intent data) {
        // A null parse result is treated as a failure with code 2, the same as any return code
        // other than 0 (success) or 60000 (cancelled).
        PurchaseResultInfo payResultInfo = Iap.getIapClient(CT108SDKManager.getInstance().getTopContext()).parsePurchaseResultInfoFromIntent(data);
        if (payResultInfo != null) {
            if (payResultInfo.getReturnCode() == 0) {//支付成功
                InAppPurchaseData inAppPurchaseData = null;
                try {
                    inAppPurchaseData =
                            new InAppPurchaseData((payResultInfo.getInAppPurchaseData()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final String purchaseToken = inAppPurchaseData.getPurchaseToken();
                HuaweiSdkPlugin sdkPlugin = (HuaweiSdkPlugin) CT108SDKManager.getInstance().getPlugin();
                // Success is synced through SyncCallBack with the raw purchase JSON, its signature
                // and the token, whether or not a game pay callback is waiting; the built object
                // is not kept.
                new SyncCallBack.SyncCallBackBuilder(sdkPlugin)
                        .setAppPurchaseData(payResultInfo.getInAppPurchaseData())
                        .setAppDataSignature(payResultInfo.getInAppDataSignature())
                        .setToken(purchaseToken)
                        .setIsPaySuccessed(true)
                        .setPayCode(1)
                        .build();

                // Without a game callback, TcyPlugin receives the plugin's payInfoTable (null when
                // no plugin is set), the same table getOwnedPurchases fills for replayed orders.
                if (HuaweiSdkPlugin.mGamePayCallback == null) {
                    Hashtable payInfoTable = null;
                    if (sdkPlugin != null) {
                        payInfoTable = ((HuaweiSdkPlugin) CT108SDKManager.getInstance().getPlugin()).payInfoTable;
                    }
                    TcyPlugin.getInstance().onChannelPayed(1, "支付成功", payInfoTable);
                } else {
                    HuaweiSdkPlugin.mGamePayCallback.OnActionResult(1, "支付成功", null);
                    HuaweiSdkPlugin.mGamePayCallback = null;
                }
            } else if (payResultInfo.getReturnCode() == 60000) {//取消支付
                // On cancel or failure the sync is built, with pay code 4 or 2, only when no game
                // callback is set; the callback path skips it.
                if (HuaweiSdkPlugin.mGamePayCallback == null) {
                    new SyncCallBack.SyncCallBackBuilder((HuaweiSdkPlugin) CT108SDKManager.getInstance().getPlugin())
                            .setIsPaySuccessed(false).setPayCode(4).build();
                    TcyPlugin.getInstance().onChannelPayed(4, "支付取消", null);
                } else {
                    HuaweiSdkPlugin.mGamePayCallback.OnActionResult(4, "支付取消", null);
                    HuaweiSdkPlugin.mGamePayCallback = null;
                }
            } else {
                if (HuaweiSdkPlugin.mGamePayCallback == null) {
                    new SyncCallBack.SyncCallBackBuilder((HuaweiSdkPlugin) CT108SDKManager.getInstance().getPlugin())
                            .setIsPaySuccessed(false).setPayCode(2).build();
                    TcyPlugin.getInstance().onChannelPayed(2, "支付失败", null);
                } else {
                    HuaweiSdkPlugin.mGamePayCallback.OnActionResult(2, "支付失败", null);
                    HuaweiSdkPlugin.mGamePayCallback = null;
                }
            }
        } else {
            if (HuaweiSdkPlugin.mGamePayCallback == null) {
                new SyncCallBack.SyncCallBackBuilder((HuaweiSdkPlugin) CT108SDKManager.getInstance().getPlugin())
                        .setIsPaySuccessed(false).setPayCode(2).build();
                TcyPlugin.getInstance().onChannelPayed(2, "支付失败", null);
            } else {
                HuaweiSdkPlugin.mGamePayCallback.OnActionResult(2, "支付失败", null);
                HuaweiSdkPlugin.mGamePayCallback = null;
            }
        }
    }

    private void handleSignInResult(Intent data) {
        // A null intent ends sign-in with only a log line; neither the login listener nor the
        // real-name callback is told.
        if (data == null) {
            Log.i("TAG", "signIn intent is null");
            return;
        }
        HuaweiIdAuthManager.parseAuthResultFromIntent(data).addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId signInResult) {
                Log.i("TAG", "sign in success.");
                // Player data is requested before the real-name callback fires; login success
                // itself is reported later, from currentPlayerInfo.
                currentPlayerInfo(signInResult);
                if (HuaweiSdkPlugin.mRealNameCallBack != null) {
                    HuaweiSdkPlugin.mRealNameCallBack.onRealNameResult(true);
                    HuaweiSdkPlugin.mRealNameCallBack = null;
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e("TAG", "parseAuthResultFromIntent failed");
                if (e instanceof ApiException) {
                    //华为账户未实名
                    if (((ApiException) e).getStatusCode() == 7021) {
                        if (HuaweiSdkPlugin.mRealNameCallBack != null) {
                            HuaweiSdkPlugin.mRealNameCallBack.onRealNameResult(false);
                            HuaweiSdkPlugin.mRealNameCallBack = null;
                        }
                        // When isOpenB is 2, an unverified account falls back to a non-Huawei
                        // login. Any pending order is answered with -2 and dropped, then the last
                        // stored member logs in, or a new account is registered if there is none.
                        // No login failure is reported on this path.
                        if (HuaweiSdkPlugin.isOpenB == 2) {
                            HuaweiSdkPlugin.setNeedDialog();
                            HuaweiSdkPlugin.isUserSM = false;
                            if (HuaweiSdkPlugin.orderCreateCallback != null) {
                                HuaweiSdkPlugin.orderCreateCallback.OnCreateResult(-2, "华为账户未实名", null);
                                HuaweiSdkPlugin.info = null;
                                HuaweiSdkPlugin.orderCreateCallback = null;
                            }
                            MemberInfo lastUser = HuaweiSdkPlugin.getLastUser();
                            if (lastUser == null) {
                                Register register = new Register(CtGlobalDataCenter.applicationContext,
                                        CT108SDKManager.getInstance().getAppInfo().getGameId(),
                                        CommonUtils.getSdkLoginExtInfo());
                                register.setRegisterCompleted(HuaweiSdkPlugin.registerCompleted);
                                register.register();
                            } else {
                                HuaweiSdkPlugin.login(lastUser.getName(), lastUser.getPassword());
                            }
                            return;
                        }
                        // Status 7021 outside that branch, and any other ApiException status,
                        // report login failure with code 1.
                        TcyPlugin.getInstance().onChannelLogined(1, "登录失败", null);
                    } else {
                        TcyPlugin.getInstance().onChannelLogined(1, "登录失败", null);
                    }
                }
            }
        });
    }

    private void currentPlayerInfo(final AuthHuaweiId signInResult) {
        // The players client is stored on HuaweiSdkPlugin, built from this sign-in result.
        HuaweiSdkPlugin.playersClient = Games.getPlayersClient((Activity) CT108SDKManager.getInstance().getTopContext(), signInResult);
        Task<Player> task = HuaweiSdkPlugin.playersClient.getCurrentPlayer();
        task.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                // The player's sign, id, level and sign timestamp are stored before
                // onChannelLogined is called, so code that reacts to the login already sees them.
                HuaweiSdkPlugin.sessionId = player.getPlayerSign();
                HuaweiSdkPlugin.userID = player.getPlayerId();
                HuaweiSdkPlugin.playerLeavel = player.getLevel();
                HuaweiSdkPlugin.logints = player.getSignTs();
                TcyPlugin.getInstance().onChannelLogined(0, "登录成功", null);
                //开启防沉迷
                NoAdultGameTimer.getInstance().initGameLimitedTime();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A failed player lookup reports login failure even though the Huawei sign-in
                // itself succeeded.
                TcyPlugin.getInstance().onChannelLogined(1, "登录失败", null);
            }
        });

    }

    private void getOwnedPurchases() {
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        // Price type 0 asks IAP for consumable products, which stay owned until they are consumed.
        req.setPriceType(0);
        Task<OwnedPurchasesResult> task = Iap.getIapClient(activity).obtainOwnedPurchases(req);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                // A null result or a null data list ends the replay with nothing synced.
                if (result == null || result.getInAppPurchaseDataList() == null) return;
                for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                    InAppPurchaseData inAppPurchaseData = null;
                    try {
                        String inAppPurchaseDataStr = result.getInAppPurchaseDataList().get(i);
                        // Signatures are read at the same index, so the two lists are taken to be
                        // parallel and of equal length.
                        String signature = result.getInAppSignature().get(i);
                        inAppPurchaseData = new InAppPurchaseData(inAppPurchaseDataStr);
                        if (inAppPurchaseData.getPurchaseState() == 0) {//已购买
                            if (sharedPreferencesHelper != null) {
                                String value = sharedPreferencesHelper.getStringValue(inAppPurchaseData.getProductId(), "");
                                if (!TextUtils.isEmpty(value)) {
                                    // For a stored value such as 3_A100_sig, the table gets
                                    // payType 3, OrderNo A100 and OrderSign sig. Any other number
                                    // of parts, for example an order number that contains an
                                    // underscore, leaves payType 0 and empty strings.
                                    String[] split = value.split("_");
                                    int orderPayType = 0;
                                    String orderNo = "";
                                    String orderSign = "";
                                    if (split.length == 3) {
                                        orderPayType = Integer.valueOf(split[0]);
                                        orderNo = split[1];
                                        orderSign = split[2];
                                    }
                                    HuaweiSdkPlugin sdkPlugin = (HuaweiSdkPlugin) CT108SDKManager.getInstance().getPlugin();
                                    if (sdkPlugin != null) {
                                        Hashtable payTable = new Hashtable();
                                        payTable.put("payType", orderPayType);
                                        payTable.put("OrderNo", orderNo);
                                        payTable.put("OrderSign", orderSign);
                                        // Replaces the plugin's payInfoTable before this purchase
                                        // is synced; after the loop, only the last purchase that
                                        // had stored info remains.
                                        sdkPlugin.payInfoTable = payTable;
                                    }
                                }
                            }
                            final String purchaseToken = inAppPurchaseData.getPurchaseToken();
                            // Every item in the purchased state is synced as a success with pay
                            // code 1, even when no stored order info was found for it.
                            new SyncCallBack.SyncCallBackBuilder((HuaweiSdkPlugin) CT108SDKManager.getInstance().getPlugin())
                                    .setAppPurchaseData(inAppPurchaseDataStr)
                                    .setAppDataSignature(signature)
                                    .setToken(purchaseToken)
                                    .setIsPaySuccessed(true)
                                    .setPayCode(1)
                                    .build();
                        }
                    } catch (JSONException e) {
                        // A malformed entry is skipped and the loop continues with the next one.
                        e.printStackTrace();
                    }

                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Any failure that is not an IapApiException is recorded with return code 0.
                int returnCode = 0;
                if (e instanceof IapApiException) {
                    IapApiException iapApiException = (IapApiException) e;
                    iapApiException.getStatus();
                    returnCode = iapApiException.getStatusCode();
                }
                String payResult;
                payResult = "渠道" + CT108SDKManager.getInstance().getConfigurator().getSdkUsing()
                        + "支付结果：支付成功 渠道支付信息获取失败 retuncode:" + returnCode;
                // The failure is only recorded as an analytics point; no pay callback is invoked.
                BasicEventUtil.onPoint(EventType.PAY_THIRD_RESULT, 1000, payResult);
            }
        });

    }


    //检查更新
    private static class UpdateCallBack implements CheckUpdateCallBack {
        /**
         * The plugin instance that started the check, used to open the update dialog on the
         * current top activity.
         */
        private HuaweiPluginActivity huaweiPluginActivity;

        public UpdateCallBack(HuaweiPluginActivity huaweiPluginActivity) {
            this.huaweiPluginActivity = huaweiPluginActivity;
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            if (intent != null) {
                // Status and failcause default to 0 when the extras are absent; they are only
                // logged.
                int status = intent.getIntExtra("status", 0);
                int rtnCode = intent.getIntExtra("failcause", 0);
                String rtnMessage = intent.getStringExtra("failreason");
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                //检查到新版本
                if (info instanceof ApkUpgradeInfo) {
                    Log.e("updateInfo", "There is a new update");
                    // Only an ApkUpgradeInfo payload opens the dialog, and it always does so as a
                    // non-forced update.
                    if (huaweiPluginActivity != null) {
                        huaweiPluginActivity.checkUpdatePop(false,(ApkUpgradeInfo) info);
                    }
                }
                Log.e("updateInfo", "onUpdateInfo status: " + status + ", rtnCode: " + rtnCode
                        + ", rtnMessage: " + rtnMessage);
            }
        }

        /**
         * Market-install and store-error callbacks are ignored.
         */
        @Override
        public void onMarketInstallInfo(Intent intent) {
        }

        @Override
        public void onMarketStoreError(int i) {
        }

        @Override
        public void onUpdateStoreError(int i) {
        }
    }

    /**
     * forceUpdate is passed to showUpdateDialog unchanged; the check callback always passes false.
     */
    public void checkUpdatePop(boolean forceUpdate, ApkUpgradeInfo info){
        // With no top activity, the dialog is skipped.
        if (CT108SDKManager.getInstance().getTopContext() == null) return;
        //用于版本更新
        AppUpdateClient appUpdateClient = JosApps.getAppUpdateClient((Activity) CT108SDKManager.getInstance().getTopContext());
        appUpdateClient.showUpdateDialog((Activity) CT108SDKManager.getInstance().getTopContext(),info, forceUpdate);
    }

    public static Activity getTopActivity() {
        // Returns the most recently added live activity; the list must not be empty, or get throws
        // IndexOutOfBoundsException.
        return mActivities.get(mActivities.size() - 1);
    }

    public static void exitAllActivity() {
        // The iterator's own remove is used so the list can shrink during the loop without a
        // ConcurrentModificationException.
        Iterator<Activity> iterator = mActivities.iterator();

        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // Null or already-finishing entries stay in the list, which has no effect once the
            // process is killed below.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
                iterator.remove();
            }
        }
        // Killing the process ends the app whether or not each finish() has completed.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
