/*
 * Connects a host ad protocol to the Huawei HMS ads SDK. loadCtGG sends each requested ad type to
 * a loader, which builds the SDK object, attaches any view to the stored activity and turns SDK
 * listener events into numeric actions. channelAdResult passes those actions to the listener
 * stored by initWithCallback. The activity and that listener are set in initWithCallback and
 * cleared on destroy. The fields splashOrLand, gotoOut, isJump and isOnPause link a splash load,
 * its timeout and the later resume of the advertisement activity. A consent dialog stores the
 * user's choice in shared preferences before splash ads go ahead.
 */
package com.ct108.mobile.gg;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct108.mobile.CtGGCallbackListener;
import com.ct108.mobile.CtGGProtocol;
import com.ct108.mobile.R;
import com.ct108.plugin.TcyPlugin;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.hms.ads.splash.SplashView;
import com.huawei.openalliance.ad.inter.HiAd;
import com.cymevo.m.ctthread.ThreadManager;
import com.cymevo.m.hallhomemodule.ui.AdvertisementActivity;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.sharedpreferences.CtSharedPreferencesHelper;

import java.util.Hashtable;

import tcy.log.sdk.libs.TcySharedPreferencesHelper;

public class CtGGSdkPlugin extends CtGGProtocol {

    private static final int MSG_AD_TIMEOUT = 1001;//超时回调相应的消息
    /**
     * Delay in milliseconds passed to postDelayed for the splash timeout, so a splash with no
     * result after 1.5 seconds is reported as failed.
     */
    private static final int AD_TIMEOUT = 1500;//广告超时时长

    /**
     * Persistent store named "ctggsdk_huawei". It holds the "splash_isLoad" first-run flag and the
     * "start_notQz_smrz" flag read on resume.
     */
    private CtSharedPreferencesHelper ctSharedPreferencesHelper = new CtSharedPreferencesHelper("ctggsdk_huawei");
    SplashView splashView;
    private boolean isFirstInit = true;
    /**
     * Splash type of the latest splash request. Splash callbacks report under it, and
     * channelAdResult compares against it to drop the listener after a splash failure.
     */
    private int splashOrLand = TYPE_SPLASH;
    private CtGGCallbackListener channelAdCallbackListener;
    private Activity activity;
    /**
     * Set only by onApplicationCreate(Context). isSupportAdtype needs it for its package lookup.
     */
    private Context mApplicationContext;
    /**
     * Shared by both dialog layouts and never reset in this class. Its value depends on how many
     * toggles happened across every dialog this instance has shown.
     */
    private boolean isClickContinue = false;
    /**
     * Set when the splash timeout fires. The next onActivityResume consumes and clears it.
     */
    private boolean isJump = false;

    /**
     * 判断此功能是否可用
     */
    @Override
    public boolean isSupportAdtype(int adtype) {
        // Splash types are supported only when the "com.huawei.hwid" package is found. A missing
        // package throws, and the catch returns false. A null mApplicationContext also throws and
        // returns false. The remaining listed types are always supported. Types not listed, such
        // as reward or bottom banner, return false.
        boolean isSuport = false;
        if (adtype == TYPE_SPLASH || adtype == TYPE_SPLASH_LAND) {
            try {

                PackageInfo hwidInfo = mApplicationContext.getPackageManager().getPackageInfo("com.huawei.hwid", PackageManager.GET_UNINSTALLED_PACKAGES);
                if (hwidInfo != null) {
                    isSuport = true;
                    return isSuport;
                }
            } catch (Exception e) {
                return isSuport;
            }
        }
        if (adtype == TYPE_SPLASH
                || adtype == TYPE_SPLASH_LAND
                || adtype == TYPE_BANNER
                || adtype == TYPE_INTERSTITIAL
                || adtype == TYPE_HOME_NATIVE
        ) {
            isSuport = true;
        }

        return isSuport;
    }

    @Override
    public void initWithCallback(Context context, CtGGCallbackListener channelAdCallbackListener) {
        this.channelAdCallbackListener = channelAdCallbackListener;
        // The cast requires an Activity and throws ClassCastException for any other Context. The
        // stored activity is the host that every loader later attaches views to.
        activity = (Activity) context;
        onActivityCreate(activity);
        initInterstitial();
        HiAd.getInstance(context).enableUserInfo(true); //打开个性化广告开关
        HiAd.getInstance(context).initLog(true, Log.INFO);//华为广告sdk日志开关

    }

    @Override
    public void onApplicationCreate(Context applicationContext) {
        // If the superclass call throws, mApplicationContext stays null, and isSupportAdtype then
        // answers false for splash types.
        try {
            super.onApplicationCreate(applicationContext);
            mApplicationContext = applicationContext;
        } catch (Exception e) {
            showDebugLog("初始化失敗");
        }

    }

    @Override
    public void onApplicationCreate(Application application) {
        // This overload only turns on SDK logging. It does not set mApplicationContext.
        HiAd.getInstance(application).initLog(true, Log.INFO);//华为广告sdk日志开关
    }

    @Override
    public void showNoTsDialog(final CtGGCallbackListener ctGGCallbackListener) {

        // Both stored flags must match before the dialog is skipped. For example, "agree" with
        // "no" still shows the dialog again.
        boolean isAgree = "agree".equals(TcySharedPreferencesHelper.getStringValue("huawei_isagree"));
        boolean dontShowAgain = "notContinue".equals(TcySharedPreferencesHelper.getStringValue("huawei_isContinue"));
        if (isAgree && dontShowAgain) {

            // Action 100 goes to the listener passed into this method, not the stored one, so it
            // works before initWithCallback.
            ctGGCallbackListener.onAdCallBack(100, splashOrLand, "agree");

        } else {
            DialogBean bean = new DialogBean(DialogBean.DialogType.HUAWEI_AD_YS, 2, activity) {
                @Override
                public Dialog createDialog() {
                    Dialog dialog;
                    // Landscape uses a custom inflated layout, and portrait uses HallAlertDialog.
                    // Both forms store the same preference keys and send the same action 100 on
                    // agreement.
                    if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_user_agreement, null);
                        dialog = new Dialog(activity);
                        dialog.setContentView(view);
                        // Not cancelable, so the only ways out are agreeing or refusing.
                        dialog.setCancelable(false);
                        dialog.setTitle("用户须知");

                        TextView tv = view.findViewById(R.id.tv_user_agreement_description);
                        tv.setMovementMethod(ScrollingMovementMethod.getInstance());

                        CheckBox checkBox = view.findViewById(R.id.cb_user_agreement_tips_no_again);
                        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // This flips rather than copies the checked state, so it tracks an
                                // even or odd number of toggles. It relies on the box starting
                                // checked for each dialog.
                                isClickContinue = !isClickContinue;
                                if (isChecked) {
                                    TcySharedPreferencesHelper.setStringValue("huawei_isContinue", "notContinue");
                                } else {
                                    TcySharedPreferencesHelper.setStringValue("huawei_isContinue", "no");
                                }
                            }
                        });
                        view.findViewById(R.id.btn_user_agreement_agree).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The box starts checked, so agreeing without touching it (or
                                // with an even number of toggles) stores "notContinue" and
                                // suppresses the dialog next time.
                                if (!isClickContinue) {
                                    TcySharedPreferencesHelper.setStringValue("huawei_isContinue", "notContinue");
                                }
                                TcySharedPreferencesHelper.setStringValue("huawei_isagree", "agree");
                                ctGGCallbackListener.onAdCallBack(100, splashOrLand, "agree");
                                dialog.dismiss();
                            }
                        });
                        view.findViewById(R.id.btn_user_agreement_refuse).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Refusing ends the whole process with status 1 instead of just
                                // closing the dialog.
                                System.exit(1);
                            }
                        });
                    } else {
                        // Portrait form. Its "no tips" control reports through setNoTsListener
                        // below instead of a CheckBox.
                        dialog = new HallAlertDialog.Builder(activity)
                                .setTitle("用户须知")
                                .setCancelable(false)
                                .setDialogAutoDismiss(true)
                                .setDescription("为了向您展示您感兴趣的广告，本应用将收集和" +
                                        "处理您的以下信息，并仅在上述的目的范围内分享各第三方广告服" +
                                        "务平台： \n 1） 设备及使用信息：设备标识符、操作系统的设置信息、" +
                                        "设备的硬件信息、应用的基本信息及使用信息、网络信息、运营商" +
                                        "信息、账号信息。 \n 2） 广告互动信息：对广告的浏览、点击、关" +
                                        "闭和播放信息。打开和关闭应用的时间、应用使用频率、应用错误" +
                                        "日志。 我们在广告服务下收集和产生的个人信息，将存储在中华" +
                                        "人民共和国境内，您的个人信息将被保留2年。")
                                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Same rule as the landscape agree button. When
                                        // isClickContinue is false, the dialog is suppressed from
                                        // now on.
                                        if (!isClickContinue) {
                                            TcySharedPreferencesHelper.setStringValue("huawei_isContinue", "notContinue");
                                        }
                                        TcySharedPreferencesHelper.setStringValue("huawei_isagree", "agree");
                                        ctGGCallbackListener.onAdCallBack(100, splashOrLand, "agree");
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        System.exit(1);
                                    }
                                })
                                .isShowNoTs(true)
                                .setNoTsListener(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        isClickContinue = !isClickContinue;
                                        // A which of 1 stands for the checked state here. Any
                                        // other value stores "no" and keeps the dialog showing on
                                        // later calls.
                                        if (which == 1) {
                                            TcySharedPreferencesHelper.setStringValue("huawei_isContinue", "notContinue");
                                        } else {
                                            TcySharedPreferencesHelper.setStringValue("huawei_isContinue", "no");
                                        }
                                    }
                                })
                                .setDescriptionGravity(Gravity.START)
                                .create()
                                .setOnBackPressed(new DialogInterface.OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface dialog, int i, KeyEvent keyEvent) {
                                        // Returning false leaves the back key unconsumed by this
                                        // listener.
                                        return false;
                                    }
                                });
                    }
                    return dialog;
                }
            };
            // The dialog is built and shown later through DialogBean, so createDialog runs when
            // the bean displays it.
            bean.showDialog();
        }
    }

    private void initSplash(Hashtable<String, String> param) {
        AdParam adParam = new AdParam.Builder().build();

        // A new SplashView replaces any earlier one on every splash request. The load listener and
        // onActivityRestart both act on this field.
        splashView = new SplashView(activity);
        SplashView.SplashAdLoadListener splashAdLoadListener = new SplashView.SplashAdLoadListener() {
            @Override
            public void onAdLoaded() {
                Log.e("lwj_ad_sdk", "onAdLoaded");
                // Each load result sets gotoOut, so the pending timeout sees a result and does not
                // report failure a second time.
                gotoOut = true;
                // The view is made visible and focused 150 ms after loading, while the loaded
                // action 3 is sent at once.
                ThreadManager.getInstance().getMainThreadHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        splashView.setVisibility(View.VISIBLE);
                        splashView.setFocusable(true);
                        splashView.setFocusableInTouchMode(true);
                        splashView.requestFocus();
                        splashView.requestFocusFromTouch();
                    }
                }, 150);
                channelAdResult(3, splashOrLand, null, null);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("lwj_ad_sdk", "onAdFailedToLoad: " + errorCode);
                gotoOut = true;
                // Action 2 for the splash type also makes channelAdResult drop the listener, so
                // later callbacks are not delivered.
                channelAdResult(2, splashOrLand, null, null);
            }

            @Override
            public void onAdDismissed() {
                Log.e("lwj_ad_sdk", "onAdDismissed");
                gotoOut = true;
                if (splashView != null) {
                    splashView.setVisibility(View.GONE);
                    showDebugLog("hide splashAdView");
                }
                // Action 5 marks the splash as finished after the view is hidden.
                channelAdResult(5, splashOrLand, null, null);
            }
        };
        splashView.setAdDisplayListener(new SplashAdDisplayListener() {
            @Override
            public void onAdShowed() {
            }

            @Override
            public void onAdClick() {
            }
        });
        RelativeLayout.LayoutParams splashLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        splashLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The view fills the activity content and is centered. It is added before load, so the SDK
        // draws into an attached view.
        activity.addContentView(splashView, splashLayoutParams);
        splashView.setAudioFocusType(1);
        splashView.load(splashID, 1, adParam, splashAdLoadListener);
        //超时仍未有加载结果时，按加载失败回调
        ThreadManager.getInstance().getMainThreadHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // isJump is set whether or not the ad has already answered. onActivityResume uses
                // it to send a closing action after the user comes back to the advertisement
                // activity.
                isJump = true;
                // gotoOut may already be true from loadCtGG on the very first splash request, or
                // from this request's own result. In that case the timeout reports no failure.
                if (!gotoOut) {
                    Log.e("lwj_ad_sdk", "onAdFailedToLoad111: zhuanmen");
                    channelAdResult(2, splashOrLand, null, null);
                }
            }
        }, AD_TIMEOUT);
    }

    @Override
    public void onActivityRestart(Context context) {
        // Coming back to the activity treats the splash as finished. The view is hidden and action
        // 5 is sent for the current splash type.
        if (splashView != null) {
            splashView.setVisibility(View.GONE);
        }
        channelAdResult(5, splashOrLand, null, null);
    }


    /**
     * Set once the stored activity, an AdvertisementActivity, has been stopped. onActivityResume
     * requires it before reporting a splash close.
     */
    private boolean isOnPause = false;
    /**
     * Shared between loadCtGG, the splash listener and the splash timeout. Once true, the timeout
     * reports nothing.
     */
    private boolean gotoOut = false;
    /**
     * Lets onActivityResume skip the first resume of the advertisement activity before re-sending
     * the login result.
     */
    private Boolean isFirst = true;

    /**
     * Maps reward status events to actions: shown 3, show failure 2, closed 5, reward earned 7,
     * all under TYPE_RWD.
     */
    RewardAdStatusListener rewardAdStatusListener = new RewardAdStatusListener() {
        @Override
        public void onRewardAdOpened() {
            //广告展示
            channelAdResult(3, TYPE_RWD, null, null);

        }

        @Override
        public void onRewardAdFailedToShow(int errorCode) {
            //广告展示失败
            channelAdResult(2, TYPE_RWD, null, null);
        }

        @Override
        public void onRewardAdClosed() {
            //广告关闭
            channelAdResult(5, TYPE_RWD, null, null);
        }

        @Override
        public void onRewarded(Reward reward) {
            //广告领奖
            channelAdResult(7, TYPE_RWD, null, null);
        }
    };

    private void initRwd() {

        // An empty reward id returns with no callback at all, so the caller gets neither success
        // nor failure.
        if (TextUtils.isEmpty(rwdID)) {
            return;
        }
        rewardAd = new RewardAd(activity, rwdID);

        RewardAdLoadListener rewardAdLoadListener = new RewardAdLoadListener() {

            @Override
            public void onRewardedLoaded() {
                //视频广告加载完成 可进行show展示广告
                showRewardAd();
            }

            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                showDebugLog("激励广告加载失败,code:" + errorCode);
                channelAdResult(2, TYPE_RWD, null, null);
            }
        };
        AdParam adParam = new AdParam.Builder().build();

        rewardAd.loadAd(adParam, rewardAdLoadListener);
    }

    private void showRewardAd() {
        // Guards against showing an ad that is not ready. If this check fails, nothing is
        // reported.
        if (rewardAd != null && rewardAd.isLoaded()) {
            rewardAd.show(activity, rewardAdStatusListener);
        }
    }

    /**
     * banner广告
     *
     * @param screenGravity Gravity.TOP 或 Gravity.BOTTOM
     */
    private void initBanner(int screenGravity) {

        // The top banner needs bannerID and the bottom banner needs bannerBottomID. Any other
        // gravity value skips both checks.
        if (screenGravity == Gravity.TOP) {
            if (TextUtils.isEmpty(bannerID)) {
                return;
            }
        } else if (screenGravity == Gravity.BOTTOM) {
            if (TextUtils.isEmpty(bannerBottomID)) {
                return;
            }
        }
        /***
         * 获取广告View
         */
        bannerView = new BannerView(activity);
        bannerView.setAdId("testw6vs28auh3");
        bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57);
        AdParam adParam = new AdParam.Builder().build();
        bannerView.loadAd(adParam);

        if (bannerView.getParent() == null) {
            if (screenGravity == Gravity.TOP) {
                bannerView = new BannerView(activity);
                // Top banner: added to the activity content, full width and 170 px high, pinned to
                // the top-right corner.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 170);
                layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
                activity.addContentView(bannerView, layoutParams);
            } else {
                bannerView = new BannerView(activity);
                // Bottom banner: added straight to the window manager as a non-focusable
                // application window, so it floats over the content without taking input focus.
                WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
                WindowManager wm = activity.getWindowManager();
                DisplayMetrics metric = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(metric);


                wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                wmParams.format = PixelFormat.RGBA_8888;
                wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                wmParams.gravity = screenGravity | Gravity.CENTER_HORIZONTAL;// 水平居中
                wmParams.x = 0;
                wmParams.y = 200;
                wmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                // The integer division runs first. For example, a width of 2160 px gives 2160 /
                // 1080 = 2, and 2 * 432 = 864 px.
                wmParams.height = metric.widthPixels / 1080 * 432;
                wm.addView(bannerView, wmParams);
            }
        }


        // 设置广告轮询时间
        bannerView.setBannerRefresh(10);
        // The id is chosen from the gravity again, so the attached view loads the top or bottom id
        // to match its position.
        if (screenGravity == Gravity.BOTTOM) {
            bannerView.setAdId(bannerBottomID);
        } else {
            bannerView.setAdId(bannerID);
        }
        bannerView.setAdListener(bannerAdListener);
        showDebugLog("show banner");
        bannerView.loadAd(new AdParam.Builder().build());
    }


    /**
     * Shared by both banner positions. Its loaded (3) and closed (5) actions are always reported
     * as TYPE_BANNER, even for a bottom banner.
     */
    private AdListener bannerAdListener = new AdListener() {

        @Override
        public void onAdFailed(int errorCode) {
            showDebugLog("banner load failed , code : " + errorCode);
        }

        @Override
        public void onAdLoaded() {
            showDebugLog("banner load");
            channelAdResult(3, TYPE_BANNER, null, null);
        }

        @Override
        public void onAdOpened() {

        }


        @Override
        public void onAdClosed() {
            channelAdResult(5, TYPE_BANNER, null, null);
            // Closing hides the view but keeps the reference, so destoryCtGG can still clear it
            // later.
            if (bannerView != null) {
                bannerView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAdClicked() {

        }


        @Override
        public void onAdLeave() {

        }

    };

    private void initInterstitial() {

        if (TextUtils.isEmpty(interstitialID)) {
            return;
        }
    }

    private BannerView bannerView;
    private InterstitialAd interstitialAd;
    private RewardAd rewardAd;

    @Override
    public void onActivityCreate(Context context) {
        showDebugLog("invoke onActivity");

    }

    @Override
    public void onActivityStart(Context context) {
        showDebugLog("invoke onActivityStart");
    }

    @Override
    public void onActivityResume(Context context) {
        // Runs only after a splash timeout has fired. Clearing isJump first makes the close action
        // below fire at most once per timeout.
        if (isJump) {
            isJump = false;
            if (activity != null && context instanceof AdvertisementActivity && isOnPause) {
                showDebugLog("invoke onActivityResume");
                channelAdResult(5, splashOrLand, null, null);
            }
        }

        //若是《游戏非强制实名认证》 ，则重新调用登陆方法
        if (context instanceof AdvertisementActivity && ctSharedPreferencesHelper.getBooleanValue("start_notQz_smrz")) {
            if (isFirst) {
                isFirst = false;
                return;
            } else {
                TcyPlugin.getInstance().onChannelLogined(0, "登录成功", null);
            }
        }
    }

    @Override
    public void onActivityPause(Context context) {
        showDebugLog("invoke onActivityPause");
    }

    @Override
    public void onActivityStop(Context context) {
        // Checks the stored activity, not the context passed in.
        if (activity instanceof AdvertisementActivity) {
            isOnPause = true;
        }

    }

    @Override
    public void onActivityDestory(Context context) {
        showDebugLog("invoke onActivityDestory");
        // After this, channelAdResult delivers nothing, and loaders that build views need
        // initWithCallback to run again with a fresh activity.
        activity = null;
        channelAdCallbackListener = null;
        bannerView = null;
    }

    @Override
    public void loadCtGG(int type, final Hashtable<String, String> param) {
        try {
            showDebugLog("invoke loadChannelAd , type : " + type);
            // Types 8 and 1 are bottom and top banners, 3 is reward, 2 is interstitial, and 7 and
            // 17 are splash. Other types get action 11, and an exception reports a failed load (2).
            if (type == TYPE_BANNERBOTTOM) {
                showDebugLog("initBannerBottom");
                initBanner(Gravity.BOTTOM);
            } else if (type == TYPE_BANNER) {
                showDebugLog("initBannerTop");
                initBanner(Gravity.TOP);
            } else if (type == TYPE_RWD) {
                //激励广告的获取
                initRwd();
            } else if (type == TYPE_INTERSTITIAL) {
                Log.i("lwj_ad_sdk", "Get ready to InterstitialAd load.");
                loadInterstitialAd();
            } else if (type == TYPE_SPLASH || type == TYPE_SPLASH_LAND) {
                //开屏广告
                splashOrLand = type;
                // Each splash request waits for its own result or timeout.
                gotoOut = false;
                // Posting with zero delay runs initSplash on the main thread after this method
                // returns. The first-run check below therefore sets gotoOut before the splash
                // timeout is even scheduled.
                ThreadManager.getInstance().getMainThreadHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initSplash(param);
                    }
                }, 0);

                // The flag is saved on the first splash request. From then on, every request
                // leaves gotoOut false until its own result arrives.
                boolean splashLoadedBefore = ctSharedPreferencesHelper.getBooleanValue("splash_isLoad");
                if (!splashLoadedBefore) {
                    //第一次回调，则走旧闪屏逻辑
                    Log.e("lwj_ad_sdk", "ctSharedPreferencesHelper first 回调");
                    gotoOut = true;
                    ctSharedPreferencesHelper.setBooleanValue("splash_isLoad", true);
                }
            } else {

                channelAdResult(11, type, "not support this type ad", null);
            }
        } catch (Exception e) {
            // Any exception becomes a failed load (action 2) carrying its message. For a splash
            // type this also drops the listener.
            channelAdResult(2, type, e.getMessage(), null);
        }
    }

    @Override
    public void showCtGG(int type, final Hashtable<String, String> param) {

    }


    @Override
    public void destoryCtGG(int type, Hashtable<String, String> param) {
        try {
            // Only the top-banner type and home native are handled here. Other types do nothing.
            if (type == TYPE_BANNER) {
                showDebugLog("destoryCtGG:TYPE_BANNER");
                if (bannerView != null) {
                    bannerView.setVisibility(View.GONE);
                    // Clears the banner's children and drops the reference, so a later banner
                    // request builds a new view.
                    bannerView.removeAllViews();
                    bannerView = null;
                }
            } else if (type == TYPE_HOME_NATIVE) {
                HomeAdvert.getInstance().destroyHomeAdvert();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onExit() {
        activity = null;
    }

    @Override
    public boolean onBackPressed() {
        // Returns false so the back key is never consumed here.
        return false;
    }

    private void channelAdResult(int action, int type, String status, Hashtable<String, String> info) {
        // The null check makes every result a no-op before initWithCallback, after destroy, or
        // after a splash failure.
        if (channelAdCallbackListener != null) {
            channelAdCallbackListener.onAdCallBack(action, type, status);

        }
        // Only a failure for the current splash type clears the listener. A failed interstitial
        // (type TYPE_INTERSTITIAL) keeps it unless that type equals splashOrLand.
        if (action == 2 && type == splashOrLand) {
            channelAdCallbackListener = null;
        }
    }

    @Override
    protected void showDebugLog(String string) {
        // Every debug message is logged at error level under the shared tag.
        Log.e("lwj_ad_sdk", string);

    }

    @Override
    public void loadAndShowAd(int type, ViewGroup parent, Hashtable<String, String> param) throws Exception {
        // Only home native ads are handled. A null nativeID reports action 11, and any other type
        // returns silently.
        if (type == TYPE_HOME_NATIVE) {
            if (nativeID != null) {
                // HomeAdvert receives the listener directly, so its results bypass channelAdResult
                // and the splash-failure clearing there.
                HomeAdvert.getInstance().loadAndShow(activity, parent, nativeID, channelAdCallbackListener);
            } else {
                channelAdResult(11, TYPE_HOME_NATIVE, null, null);
            }
        }
    }

    private void loadInterstitialAd() {//插屏广告
        Log.i("lwj_ad_sdk", "enter loadInterstitialAd()");
        // Only null is checked here, so an empty interstitialID still goes on to load.
        if (null == interstitialID) {
            Log.e("lwj_ad_sdk", "Can not ready to InterstitialAd load as id is null.");
            return;
        }

        // A new InterstitialAd is built on each request, replacing the reference the listener
        // below reads.
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdId(interstitialID);

        AdParam adParam = new AdParam.Builder().build();//*加载广告
        interstitialAd.loadAd(adParam);

        interstitialAd.setAdListener(new AdListener() {

            @Override//****广告加载成功回调
            public void onAdLoaded() {
                // Action 1 is sent in both branches. The ad is shown right away only when the SDK
                // reports it is loaded.
                if (null != interstitialAd && interstitialAd.isLoaded()) {
                    channelAdResult(1, TYPE_INTERSTITIAL, "", null);
                    Log.i("lwj_ad_sdk", "Successful InterstitialAd load.");
                    interstitialAd.show();

                } else {
                    Log.e("lwj_ad_sdk", "InterstitialAd did not load.");
                    channelAdResult(1, TYPE_INTERSTITIAL, "", null);
                }
            }

            @Override
            public void onAdFailed(int errorCode) {//*****广告加载失败回调
                Log.e("lwj_ad_sdk", "Failed load InterstitialAd ,error code : " + errorCode);
                channelAdResult(2, TYPE_INTERSTITIAL, "", null);
            }

            @Override
            public void onAdOpened() {//*******广告展示回调

                Log.e("lwj_ad_sdk", "InterstitialAd is opened.");
                channelAdResult(3, TYPE_INTERSTITIAL, "", null);
            }

            @Override
            public void onAdClicked() {//******广告点击回调
                Log.e("lwj_ad_sdk", "InterstitialAd is clicked.");
                // Clicks report action 4, a code that only the interstitial sends in this class.
                channelAdResult(4, TYPE_INTERSTITIAL, "", null);

            }

            @Override
            public void onAdLeave() {
                Log.e("lwj_ad_sdk", "InterstitialAd is away.");
            }

            @Override
            public void onAdImpression() {
                Log.e("lwj_ad_sdk", "InterstitialAd is impressed.");
            }

            @Override
            public void onAdClosed() {
                Log.e("lwj_ad_sdk", "InterstitialAd is closed.");
                // Closing reports action 5. The interstitialAd reference is kept until the next
                // request replaces it.
                channelAdResult(5, TYPE_INTERSTITIAL, "", null);
            }
        });

    }

}
