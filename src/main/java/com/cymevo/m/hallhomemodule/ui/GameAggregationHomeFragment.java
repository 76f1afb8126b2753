/*
 * Drives the home screen of the game aggregation hall as the view side of a presenter contract.
 * The presenter, set through setPresenter before the view exists, loads data and calls back into
 * the view methods, which forward game, download and launch changes to the game card and the
 * weal-task logic. onViewCreated wires the background, bottom bar, top menu, game card, notice
 * icon, ads and turntable entrance, and every dialog it wants shown goes through a DialogBean,
 * where DialogUtil decides whether it appears. The event-bus subscribers registered during initUi
 * under OPEN_FOLDER, BIND_PHONE_SUCCESS and SHOW_FLRW_REDPOINT are removed under the same keys in
 * onDestroy. onResume and onPause start and stop the repeating native-ad refresh and set the pause
 * flag of a shared turntable handler, and both Handler subclasses hold the fragment weakly.
 */
package com.cymevo.m.hallhomemodule.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.download.DownloadTask;
import com.ct108.mobile.CtGGCallbackListener;
import com.ct108.mobile.CtGGProtocol;
import com.ct108.mobile.CtGGsdk;
import com.ct108.sdk.identity.listener.MCallBack;
import com.ct108.sdk.identity.listener.OnCountdownListener;
import com.ct108.sdk.identity.listener.OnSendSmsCodeListener;
import com.ct108.sdk.identity.logic.SmsCodeSender;
import com.ct108.sdk.identity.logic.UserMobileHelper;
import com.ct108.sdk.profile.ProfileManager;
import com.ct108.tcysdk.data.struct.PortraitData;
import com.ct108.tcysdk.tools.CtEmotionUtil;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.cymevo.m.ctthread.ThreadManager;
import com.cymevo.m.hallhomemodule.R;
import com.cymevo.m.hallhomemodule.bean.BindPhoneConfig;
import com.cymevo.m.hallhomemodule.bean.WealTask;
import com.cymevo.m.hallhomemodule.logic.BottomBarLogic;
import com.cymevo.m.hallhomemodule.logic.CityDialogManager;
import com.cymevo.m.hallhomemodule.logic.TurntableManager;
import com.cymevo.m.hallhomemodule.presenter.HomeFragmentContract;
import com.cymevo.m.hallhomemodule.presenter.HomeFragmentPresentr;
import com.cymevo.m.hallhomemodule.request.HallModuleRequestManager;
import com.cymevo.m.hallhomemodule.sp.GameAggregationConfigManager;
import com.cymevo.m.hallhomemodule.sp.HomeConfigManager;
import com.cymevo.m.hallhomemodule.ui.adapter.HomeTopMenuAdapter;
import com.cymevo.m.hallhomemodule.ui.aggregation.AggregationLocationAsyncTask;
import com.cymevo.m.hallhomemodule.ui.aggregation.GameAggregationCard;
import com.cymevo.m.hallhomemodule.ui.aggregation.HomeShowLogic;
import com.cymevo.m.hallhomemodule.ui.aggregation.IGameView;
import com.cymevo.m.hallhomemodule.ui.aggregation.WealTaskLogic;
import com.cymevo.m.hallhomemodule.ui.widget.GameAggregationBottomBar;
import com.cymevo.m.hallhomemodule.util.HallhomeConfigManager;
import com.cymevo.m.hallhomemodule.util.HomePageBgManager;
import com.cymevo.m.hallhomemodule.util.NicknameDialogUtil;
import com.cymevo.m.hallhomemodule.view.SilverBoxView;
import com.tencent.bugly.crashreport.CrashReport;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.HallImageLoader;
import com.uc108.ctimageloader.listener.CtControllerCallBack;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.AndroidInputBoard;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.LogUtil;
import com.uc108.gamecenter.commonutils.utils.PxUtils;
import com.uc108.gamecenter.commonutils.utils.StringUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.hall.bean.NewNewsLetter;
import com.uc108.mobile.api.hallhome.PrivacyDialogListener;
import com.uc108.mobile.api.hallhome.bean.AggregationType;
import com.uc108.mobile.api.hallhome.bean.HomePageCardItem;
import com.uc108.mobile.api.profile.bean.FoundModule;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.BaseFragment;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.eventbus.EventBusManager;
import com.uc108.mobile.basecontent.eventbus.Subscriber;
import com.uc108.mobile.basecontent.eventbus.eventextras.OpenFolderExtra;
import com.uc108.mobile.basecontent.utils.DefaultPortraitUtils;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.ScreenAdapter;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamelibrary.request.GameRequestManager;
import com.uc108.mobile.gamelibrary.sp.GameLibraryConfigManager;
import com.uc108.mobile.sharedpreferences.CtSharedPreferencesHelper;
import com.uc108.mobile.tcy.userlibrary.UserInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;

/**
 * 游戏聚合首页
 */
public class GameAggregationHomeFragment extends BaseFragment implements IGameView.FolderBitmapCallback, HomeFragmentContract.View {
    /**
     * Assigned only by setPresenter, and onViewCreated calls it on its first lines, so
     * setPresenter must run before the view is created or those calls throw NullPointerException.
     */
    private HomeFragmentContract.Presenter mPresenter;
    /**
     * Cast from the context in onAttach and cleared in onDetach; onGetBitmapCallback checks it for
     * null and finishing before drawing the guide.
     */
    private HomeActivity mActivity;
    /**
     * Public flag read once per resume: when true, onResume skips the weal-task check after
     * leaving a game, and onResume always resets it to false, so it affects only the next resume.
     */
    public boolean fromOnNewIntent;
    /**
     * Preference key in GameAggregationConfigManager; once it is true, initGameconnectionUi no
     * longer registers this fragment as the folder bitmap callback, so the folder guide is drawn
     * at most once per install.
     */
    private String KEY_GUIDE_SHOWED = "key_guide_showed";
    private View root;
    private CtSimpleDraweView bgView;
    private View statusView;
    private RecyclerView secondMenuRecyclerView;
    private GameAggregationBottomBar bottomBar;
    private CtSimpleDraweView noticeIgv;
    private ImageView redPointIgv;
    private View topMenuView;
    //广告
    private RelativeLayout adLayout;
    /**
     * 0 means no home ad is active; otherwise it holds the CtGGProtocol type picked by
     * initHomeAdvert. onResume restarts the refresh only for TYPE_HOME_NATIVE, and the ad
     * callbacks set it back to 0 so later resumes stop restarting it.
     */
    private int adType;
    /**
     * Created only for native ads. A pending refresh message on it keeps the 50 s reload loop
     * going; removing its messages and nulling it ends the loop.
     */
    private Handler adSplashHandler;
    //开宝箱动画的根布局
    private RelativeLayout rootView;

    /**
     * Kept in a field because the button listeners and the delayed screenshot in showTouristDialog
     * all refer to the same dialog instance.
     */
    private Dialog mTouristDialog;

    //游戏列表
    private GameAggregationCard gameConnection;
    private AggregationLocationAsyncTask localAsyncTask;
    private Subscriber<OpenFolderExtra> openFolderExtraSubscriber;
    private Subscriber<Boolean> flrwredpointevent;
    private HomeFragmentPresentr homeFragmentPresentr;

    //引导图
    private RelativeLayout rlGuide;
    private SilverBoxView silverBoxView;
    /**
     * Copied from the activity intent's showUpdate extra in onViewCreated; while it is false,
     * showUpdateDialog does nothing.
     */
    private boolean showUpdate;
    private Dialog mUpdateAccountDialog;
    /**
     * Bound to the looper of the thread that constructs the fragment; it carries the delayed
     * screenshot, and onDestroy removes everything still queued on it.
     */
    private Handler mHandler = new Handler();
    private boolean showTips = false;
    /**
     * Stays -1 until setTag stores the profile's user id.
     */
    private int currentUserid = -1;
    /**
     * Set by the BIND_PHONE_SUCCESS subscriber and consumed by the next onResume, which then looks
     * for the weal menu entry and clears the flag.
     */
    private boolean shouldGetweallist;
    /**
     * Message what for native-ad refreshes; both AdSplashHandler.handleMessage and the
     * removeMessages calls match on this value.
     */
    private static final int adSplashSignal = 10086;
    //转盘入口
    private RelativeLayout turntableBubble;
    private View turntableLittleMan;
    private ImageView turntableEntranceButton;
    private TextView turntableEntranceInformTimes;
    //二级菜单
    HomeTopMenuAdapter secondMenuAdapter;
    /**
     * Raw Subscriber because the event value is ignored; only the arrival of BIND_PHONE_SUCCESS
     * matters.
     */
    private Subscriber bindPhoneSubscriber;
    /**
     * Only ever dismissed and cleared in onPause; nothing in this class assigns it.
     */
    private PopupWindow window;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Weal-task start time is recorded before any UI or data work, on every view creation.
        WealTaskLogic.getInstance(getActivity()).saveFirstStartTime();
        BasicEventUtil.onPoint(EventType.HOMEPAGE_ENTER);
        BasicEventUtil.onPoint(EventType.HOMEPAGE_RENDER);
        // First presenter call; it runs before any view lookup, which is why mPresenter must
        // already be set.
        mPresenter.initGameLibrary();

        bgView = (CtSimpleDraweView) view.findViewById(R.id.igv_bg);
        initGameAggregationUi(view);
        HomePageBgManager.getInstance().loadHomePageImage(bgView);
        // doLogic runs initUi, which applies the focus crop and cached background to bgView, so
        // bgView has to be found before this call.
        doLogic(view);
        showUpdate = mContext.getIntent().getBooleanExtra("showUpdate", false);

        // Presenter setup, cookie clearing and the bottom portrait update run after the views
        // exist, because their callbacks such as showPortrait touch bottomBar.
        mPresenter.doInitLogic();
        mPresenter.clearCookie();
        mPresenter.updateBottomPortrait();

        // Tags crash reports with the hall user id as a string.
        CrashReport.setUserId(String.valueOf(ApiManager.getHallApi().getUserId()));

        //主线程空闲时上报安装信息并检查补丁
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                // HOMEPAGE_RENDER is recorded twice: once during onViewCreated and again on this
                // first idle pass.
                BasicEventUtil.onPoint(EventType.HOMEPAGE_RENDER);
                mPresenter.uploadInstallGameInfo();
                ApiManager.getHallApi().requestTinkerPatch();
                ApiManager.getHallApi().checkReport();
                return false;
            }
        });

        // Privacy dialog is queued before the guest-mode notice; DialogUtil orders them by the
        // priorities passed to each DialogBean.
        showPrivacyDialog();
        // The b_need_dialog flag in the channel_plugin preferences alone decides whether the
        // guest-mode notice is queued.
        if (new CtSharedPreferencesHelper("channel_plugin").getBooleanValue("b_need_dialog")) {
            showIsCleanDataDialog();
        }
        adLayout = view.findViewById(R.id.ad_home_banner);
        // Reset before initHomeAdvert, so a device whose ad SDK supports neither home ad type ends
        // with no ad state at all.
        adType = 0;
        initHomeAdvert();

        //初始化转盘入口
        TurntableEntranceHandler.init(this);
        turntableBubble = view.findViewById(R.id.rl_turntable_bubble_entrance);
        turntableLittleMan = view.findViewById(R.id.rl_image_turntable_little_body);
        turntableEntranceButton = view.findViewById(R.id.turntable_entrance_button);
        turntableEntranceInformTimes = view.findViewById(R.id.turntable_bubble_entrance_inform_times);
        // The entrance button only opens the turntable popup; the popup itself is prepared when
        // the handler receives SIGNAL_FOR_INIT_POPUP_WINDOW.
        turntableEntranceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TurntableManager.getInstance().showPopupWindow();
            }
        });
    }

    /**
     * Entrance animation in two stages: the little man rotates 0 to 90, back to 80 and to 90
     * degrees over 800 ms, and only when that ends does the bubble scale from 0 to 1, dip to 0.9
     * and return to 1 over 700 ms, about 1.5 s in all. Each view becomes visible when its own
     * animator starts, so a hidden entrance appears already in motion.
     */
    private void startTurntableEntranceAnimation() {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(turntableBubble, "scaleX", 0f, 1f, 0.9f, 1f);
        scaleXAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                turntableBubble.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(turntableBubble, "scaleY", 0f, 1f, 0.9f, 1f);
        scaleYAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        AnimatorSet bouncer = new AnimatorSet();
        // play().with() runs the X and Y scale together, keeping the bubble's aspect ratio
        // throughout the bounce.
        bouncer.play(scaleXAnimator).with(scaleYAnimator);
        bouncer.setDuration(700);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(turntableLittleMan, "rotation", 0f, 90f, 80f, 90f);
        rotation.setDuration(800);
        rotation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                turntableLittleMan.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Starting the bounce from the rotation's end listener is what chains the two
                // stages; the AnimatorSet is captured effectively final by this inner class.
                bouncer.start();
            }
        });
        rotation.start();
    }

    private void initHomeAdvert() {
        // Native ads are preferred: the banner path is tried only when the SDK does not support
        // TYPE_HOME_NATIVE. The native path only creates the refresh handler here; the ad itself
        // is loaded in onResume.
        if (CtGGsdk.isSupportAdtype(CtGGProtocol.TYPE_HOME_NATIVE)) {
            Log.i("HomeAdvert", "will show native ad");
            adType = CtGGProtocol.TYPE_HOME_NATIVE;
            adSplashHandler = new AdSplashHandler(this);
        } else if (CtGGsdk.isSupportAdtype(CtGGProtocol.TYPE_HOME_BANNER)) {
            Log.i("HomeAdvert", "will show banner ad");
            adType = CtGGProtocol.TYPE_HOME_BANNER;
            // For banners the callback is registered and the ad loaded once, right away; a status
            // 11 reply sets adType to 0, but the banner path never reads adType again.
            CtGGsdk.initWithCallback(mActivity, new CtGGCallbackListener() {
                @Override
                protected void onAdCallBack(int status, String msg) {
                    if (status == 11) { //广告服务器不支持该广告
                        Log.i("HomeAdvert", "不支持广告");
                        adType = 0;
                    }
                }
            });
            CtGGsdk.loadAndShowAd(CtGGProtocol.TYPE_HOME_BANNER, adLayout, null);
        }
    }

    /**
     * Static, with a weak reference to the fragment, so a refresh message waiting 50 s does not
     * keep a destroyed fragment reachable; once the reference is cleared the message is ignored.
     */
    static  class  AdSplashHandler extends Handler{
        private final WeakReference<GameAggregationHomeFragment> mFragment;

        public AdSplashHandler(GameAggregationHomeFragment fragment) {
            mFragment = new WeakReference<GameAggregationHomeFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mFragment.get() == null)
                return;
            if (msg.what == adSplashSignal){
                Log.i("HomeAdvert", "刷新广告");
                // Refresh calls pass false, so the SDK callback from the first load of this resume
                // stays in place and is not registered again.
                mFragment.get().showHomeNativeAdvert(false);
            }
        }
    }

    /**
     * Loads the native ad into adLayout and posts the next refresh 50 000 ms later; each refresh
     * calls this method again, so it repeats every 50 s until onPause or onDestroy removes the
     * message or a callback nulls the handler. Example: a resume at time 0 loads at 0, 50 and 100
     * s, and the user closing the ad at 70 s cancels the 100 s load.
     */
    private void showHomeNativeAdvert(boolean first) {
        if (first) {
            // first is true only when called from onResume, so the SDK callback is set once per
            // resume.
            CtGGsdk.initWithCallback(mActivity, new CtGGCallbackListener() {
                @Override
                protected void onAdCallBack(int status, String msg) {
                    if (status == 5) {//用户关闭广告
                        Log.i("HomeAdvert", "用户关闭广告");
                        adType = 0;
                        // Removing the queued message before nulling the handler stops a refresh
                        // that is already scheduled, not only future ones.
                        if (adSplashHandler != null) {
                            adSplashHandler.removeMessages(adSplashSignal);
                            adSplashHandler = null;
                        }
                    }else if (status == 11){
                        Log.i("HomeAdvert", "不支持广告");
                        adType = 0;
                        if (adSplashHandler != null) {
                            adSplashHandler.removeMessages(adSplashSignal);
                            adSplashHandler = null;
                        }
                    }
                }
            });
        }
        CtGGsdk.loadAndShowAd(CtGGProtocol.TYPE_HOME_NATIVE, adLayout, null);
        // Message.obtain takes a message from the platform pool, and a new one is needed for every
        // send because a sent message is owned by the queue.
        Message message = Message.obtain();
        message.what = adSplashSignal;
        // Without a handler the loop cannot continue, so adType drops to 0 and the next onResume
        // will not restart native ads.
        if (adSplashHandler != null)
            adSplashHandler.sendMessageDelayed(message, 50000L);
        else
            adType = 0;
    }

    /** Signs out and opens the sign-in, for the privacy refusal and the menu's logout. */
    public static void logout(Activity activity) {
        //退出登录
        ApiManager.getFriendApi().friendLogout(true);
        // The order matters: friend logout and the logout flag come first, pending LOGIN_OUT
        // dialogs are dismissed with a delay, the other activities are closed, and only then is
        // the login screen opened from the passed activity.
        ApiManager.getAccountApi().setLoginOutFlag(true);
        EventUtil.onEvent("switchaccount");
        activity.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
        DialogUtil.dialogDismissDelay(DialogBean.DialogType.LOGIN_OUT);
        BaseActivity.exitAllActivityWithoutHome();
        ApiManager.getGameAggregationApi().showGameAggregationLoginActivity(activity);
    }

    //显示隐私政策
    private void showPrivacyDialog() {
        // Shown only when game aggregation is on, the channel is not the tcy channel, and the user
        // has not yet agreed, which is stored under key_agreewith_privacy_tcychannel.
        if (ApiManager.getGameAggregationApi().isOpenGameAggregation()
                && !ApiManager.getGameAggregationApi().isTcyChannel() &&
                !HallhomeConfigManager.getinstance().getBooleanValue("key_agreewith_privacy_tcychannel", false)) {

            DialogBean dialogBean = new DialogBean(DialogBean.DialogType.PRIVACY_DIALOG, 2, mContext) {
                @Override
                public Dialog createDialog() {
                    return ApiManager.getGameAggregationApi().showChannelPrivacyDialog(mActivity, new PrivacyDialogListener() {
                        @Override
                        public void onCancel() {
                            // Cleared before logging out, so the login fragment that logout opens
                            // reads false.
                            GameAggregationLoginFragment.needAutoShowPrivacyDialog = false;
                            logout(mActivity);
                        }

                        @Override
                        public void onComfirm() {

                        }
                    });
                }
            };
            // needShowDialog decides whether this bean may show now; when it returns false nothing
            // is shown and the method ends.
            if (DialogUtil.needShowDialog(dialogBean)) {
                dialogBean.showDialog();
            }
        }
    }

    private void showIsCleanDataDialog() {
        // Built on demand inside createDialog; cancel is off, so only the button or the back-key
        // listener closes it.
        DialogBean dialogBean = new DialogBean(DialogBean.DialogType.USER_TIXING, 3, mContext, false) {
            @Override
            public Dialog createDialog() {
                final Dialog dialog = new HallAlertDialog.Builder(mContext)
                        .setTitle("用户须知")
                        .setCancelable(false)
                        .setDialogAutoDismiss(true)
                        .setDescription("您当前为游客模式，仅能体验游戏，请尽快前往华为设置中心完成实名认证")
                        .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().setOnBackPressed(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                // The back key dismisses the notice, and returning false leaves
                                // the key event unconsumed after the dismiss.
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    dialog.dismiss();
                                }
                                return false;
                            }
                        });
                return dialog;
            }
        };

        if (DialogUtil.needShowDialog(dialogBean)) {
            dialogBean.showDialog();
        }
    }


    private void initGameAggregationUi(View view) {
        // The bar gets the host activity and is registered with the BottomBarLogic singleton,
        // which is how code outside this fragment reaches the same bar.
        bottomBar = (GameAggregationBottomBar) view.findViewById(R.id.bottomBar);
        bottomBar.activity = mContext;
        BottomBarLogic.getInstance().setBottomBar(bottomBar);
    }

    private void showUserinfoGuide(final View view) {
        // True only until the guide has been inflated once; the flag is written inside the delayed
        // runnable, after the stub inflates.
        boolean firstInto =
                HomeConfigManager.getInstance().getBooleanValue("isFirst_enter_home", true);
        if (!firstInto) {
            return;
        }

        Handler handler = new Handler(Looper.getMainLooper());
        // Inflation is delayed 1000 ms on the main looper; if the stub is gone by then, because a
        // ViewStub leaves the hierarchy once inflated, the runnable returns without changing the
        // flag.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewStub stubGuide = view.findViewById(R.id.stub_guide);
                if (stubGuide == null) {
                    return;
                }
                rlGuide = (RelativeLayout) stubGuide.inflate();

                HomeConfigManager.getInstance().setBooleanValue("isFirst_enter_home", false);
                CtSimpleDraweView portrait = (CtSimpleDraweView) rlGuide.findViewById(R.id.guide_userPortrait);
                ImageView guideimg = (ImageView) rlGuide.findViewById(R.id.img_userinfo_guide);
                guideimg.setVisibility(View.VISIBLE);
                portrait.setVisibility(View.VISIBLE);
                PortraitData localUserPortrait = UserDataCenter.getInstance().getPortraitData();
                // A missing local portrait, or one that has a URL, makes the guide load the
                // profile API portrait; only a local portrait with an empty URL is drawn from its
                // own data.
                if (localUserPortrait == null) {
                    DefaultPortraitUtils.loadPortrait(portrait, ApiManager.getProfileApi().getUserPortrait(), -1);
                } else {
                    if (!TextUtils.isEmpty(localUserPortrait.portraiturl)) {
                        DefaultPortraitUtils.loadPortrait(portrait, ApiManager.getProfileApi().getUserPortrait(), -1);
                    } else {
                        DefaultPortraitUtils.loadPortrait(portrait, localUserPortrait);
                    }
                }

                rlGuide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rlGuide.setVisibility(View.GONE);
                    }
                });
            }
        }, 1000);
    }

    /**
     * Both branches run the same steps; when the caller is off the main thread, they are posted to
     * the main-thread handler so every view call happens on the UI thread.
     */
    private void doLogic(final View view) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            initUi(view);
            GameRequestManager.getInstance().uploadInstallAllAppsAndGames();
            mPresenter.registerDownloadBrodacastReceiver();
            mPresenter.registerGameCenterErrorBroadcastReceiver();
            mPresenter.registerOpenGameBroadcast();
            mPresenter.registerLocationBroadcastReceiver();
            // The red point is updated right after initUi has found redPointIgv.
            updateNoticeRedPoint();
            mPresenter.showModifyNicknameDialog();
        } else {
            ThreadManager.getInstance().getMainThreadHandler().post(new Runnable() {
                @Override
                public void run() {
                    initUi(view);
                    GameRequestManager.getInstance().uploadInstallAllAppsAndGames();
                    mPresenter.registerDownloadBrodacastReceiver();
                    mPresenter.registerGameCenterErrorBroadcastReceiver();
                    mPresenter.registerOpenGameBroadcast();
                    mPresenter.registerLocationBroadcastReceiver();
                    updateNoticeRedPoint();
                    mPresenter.showModifyNicknameDialog();
                }
            });
        }
    }

    /**
     * 更新红点
     */
    public void updateNoticeRedPoint() {
        // redPointIgv stays null until initNoticeIgvUi runs within initUi, which doLogic may post
        // for later; the guard turns earlier calls, such as from onResume, into no-ops.
        if (redPointIgv == null) {
            return;
        }
        // The read state is keyed by the user id turned into a string, so each account on the
        // device keeps its own newsletter state.
        boolean isRead = ApiManager.getHallApi().getKeyNewsletterIsAllRead("" + UserDataCenter.getInstance().getUserID());
        if (!isRead) {
            redPointIgv.setVisibility(View.VISIBLE);
        } else {
            redPointIgv.setVisibility(View.GONE);
        }
    }

    @Override
    public void doNoticeData(FoundModule noticeModule) {
        // rl_notice is looked up on the activity rather than the fragment root and may be null, so
        // every visibility change is guarded.
        View rl_notice = mContext.findViewById(R.id.rl_notice);
        if (noticeModule == null) {
            boolean isNoticeShow = Utils.getMetaInfoDataBoolean("isNoticeIgvShow");
            if (isNoticeShow) {
                if (rl_notice != null)
                    rl_notice.setVisibility(View.VISIBLE);
            } else {
                if (rl_notice != null)
                    rl_notice.setVisibility(View.INVISIBLE);
            }
            HallFrescoImageLoader.loadImage(noticeIgv, "res:///" + R.drawable.icon_notice_hallhome);
        } else {
            if (rl_notice != null)
                rl_notice.setVisibility(View.VISIBLE);
            // A null URL or one not ending in .gif goes through the plain loader and returns; only
            // GIF URLs reach the animated path below.
            if (noticeModule.iconUrl == null || (!noticeModule.iconUrl.endsWith(".gif"))) {
                HallFrescoImageLoader.loadImage(noticeIgv, noticeModule.iconUrl);
                return;
            }

            // An animated GIF is reloaded only when nothing was set before or the new URL does not
            // contain the last set picture, so a repeat call with the same URL does not restart
            // the animation.
            if (noticeIgv.lastSetPicture == null || !noticeModule.iconUrl.contains(noticeIgv.lastSetPicture)) {
                HallImageLoader.getInstance().loadImage(noticeIgv, Uri.parse(noticeModule.iconUrl), true, new CtControllerCallBack() {
                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        // Clearing lastSetPicture on failure makes the next doNoticeData call with
                        // the same URL try again instead of skipping it.
                        noticeIgv.lastSetPicture = null;
                    }
                });
            }
        }
    }

    @Override
    public void setTopMenuData(List<FoundModule> list, boolean isExit) {
        // The adapter always receives the new list; the weal-task scan runs only when the caller
        // passes isExit true.
        secondMenuAdapter.setData(list);
        if(isExit){
            shouldGetWealTaskList();
        }
    }

    /**
     * 菜单中有玩惠赚入口时拉取任务列表
     */
    private void shouldGetWealTaskList() {
        // Does nothing before initTopMenuUi or while the menu is empty; otherwise it scans in
        // order and the first item with menuCode Fflrw triggers exactly one getWealTaskList call.
        if (secondMenuAdapter == null || secondMenuRecyclerView == null)
            return;
        if (CollectionUtils.isEmpty(secondMenuAdapter.getData()))
            return;
        List<FoundModule> datas = secondMenuAdapter.getData();
        for (int i = 0; i < datas.size(); i++) {
            FoundModule item = datas.get(i);
            if (TextUtils.equals(item.menuCode, "Fflrw")) {
                getWealTaskList();
                return;
            }
        }
    }

    @Override
    public void resetActivityBg() {
        ApiManager.getHallApi().resetActivityBg(mContext);
    }

    @Override
    public void gameConnectionLoadError() {
        gameConnection.loadError();
    }

    @Override
    public void initUiWithGameCount(List<HomePageCardItem.App> returnApps, List<HomePageCardItem.App> recentApps, String returnType, List<HomePageCardItem.CollectionRecommend> collectionRecommends, boolean newly, boolean isPullRefresh) {
        gameConnection.initUiWithGameCount(returnApps, recentApps, returnType, collectionRecommends, newly, isPullRefresh);
    }

    @Override
    public void gameConnectiononNewDownload(DownloadTask task) {
        // gameConnection is null until initGameconnectionUi runs, and download and launch
        // broadcasts can arrive before that if doLogic was posted.
        if (gameConnection == null)
            return;
        gameConnection.onNewDownload(task);
        // Each new download is passed to the game card and then to the weal-task logic, which
        // tracks download-based tasks.
        WealTaskLogic.getInstance(mActivity).onNewdownload(task);
    }

    @Override
    public void gameConnectionupdateDownloadStatus(DownloadTask task, boolean needRemove) {
        // Silent downloads are ignored until they finish: a silent task in progress never reaches
        // the card, while a finished one always does, as does any non-silent task.
        if (!task.getIsSilent() || task.getStatus() == DownloadTask.STATUS_FINISHED) {
            if (gameConnection != null) {
                gameConnection.updateDownloadStatus(task, needRemove);
                WealTaskLogic.getInstance(mActivity).updateDownloadStatus(task);
            }
        }
    }

    @Override
    public void gameConnectionupdateDownloadStatus(DownloadTask task, boolean needRemove, IGameView.DownloadStatus status) {
        if (gameConnection == null)
            return;
        gameConnection.updateDownloadStatus(task, needRemove, status);
        WealTaskLogic.getInstance(mActivity).updateDownloadStatus(task);
    }

    @Override
    public void gameConnectionupdateDownloadStatus(String packageName, boolean installed) {
        if (gameConnection == null)
            return;
        gameConnection.updateDownloadStatus(packageName, installed);
    }

    @Override
    public void gameConnectiononGameUnInstall(String packname) {
        if (gameConnection == null)
            return;
        gameConnection.onGameUnInstall(packname);
    }

    @Override
    public void gameConnectionupdateFolderItem() {
        if (gameConnection == null)
            return;
        gameConnection.updateFolderItem();
    }

    @Override
    public void gameConnectiononGameOpen(String packname) {
        if (gameConnection == null)
            return;
        gameConnection.onGameOpen(packname);
        WealTaskLogic.getInstance(mActivity).onGameOpen(packname);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in root because showGuide looks up its stub and guide views
        // there, outside the onViewCreated argument.
        root = inflater.inflate(R.layout.fragment_gameaggregationhome, container, false);
        return root;
    }

    private void initUi(View view) {
        // The HomeShowLogic singleton receives the animation container, image and icon background
        // that it animates.
        HomeShowLogic.getInstance().setAnimView(
                (RelativeLayout) view.findViewById(R.id.rl_animation),
                (CtSimpleDraweView) view.findViewById(R.id.iv_anim),
                (CtSimpleDraweView) view.findViewById(R.id.igv_iconbg));
        // The top menu is set up before the game card because the OPEN_FOLDER subscriber
        // registered there hides topMenuView, which must already be set.
        initTopMenuUi(view);
        initGameconnectionUi(view);
        initBindPhoneSubscriber();

        setCropCenter();
        showBgCacheData();
        initStatusBarUi(view);
        initNoticeIgvUi(view);
        // Registered after initTopMenuUi so the subscriber finds an adapter to update; an event
        // with an empty menu is ignored.
        registerShowFlrwRedPointEvent();
        initSilverBoxView(view);
    }

    private void initSilverBoxView(View view) {
        // rootView is the container that the silver box animation plays in after a phone is bound.
        rootView = view.findViewById(R.id.fragment_homepage);
        silverBoxView = view.findViewById(R.id.silver_box_view);
    }

    private void initNoticeIgvUi(View view) {
        noticeIgv = (CtSimpleDraweView) view.findViewById(R.id.igv_notice);
        noticeIgv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiManager.getHallApi().openNewNewsLetterCenterActivity(mContext);
                EventUtil.onEvent("gamecollection_notice_click");
            }
        });
        redPointIgv = (ImageView) view.findViewById(R.id.igv_redpoint);

        // INVISIBLE, unlike GONE, keeps the notice area's space in the layout when the meta-data
        // flag hides it.
        boolean isNoticeShow = Utils.getMetaInfoDataBoolean("isNoticeIgvShow");
        if (isNoticeShow) {
            mContext.findViewById(R.id.rl_notice).setVisibility(View.VISIBLE);
        } else {
            mContext.findViewById(R.id.rl_notice).setVisibility(View.INVISIBLE);
        }
    }

    private void initStatusBarUi(View view) {
        statusView = view.findViewById(R.id.view_status_bar);
        int statusHeight = Utils.getStatusBarHeight();
        // On API 19 and above the placeholder view is resized to the status bar height; on older
        // versions it keeps the height from the layout.
        if (Build.VERSION.SDK_INT >= 19) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);
            statusView.setLayoutParams(layoutParams);
        }
    }

    private void initGameconnectionUi(View view) {
        gameConnection = (GameAggregationCard) view.findViewById(R.id.game_connection);
        // Opening a folder hides the game card and top menu and shows the folder popup;
        // isPopupWindowShow makes both visible again when the popup is reported showing.
        openFolderExtraSubscriber = new Subscriber<OpenFolderExtra>() {
            @Override
            @Subscribe
            public void onChange(OpenFolderExtra value) {
                gameConnection.setVisibility(View.INVISIBLE);
                topMenuView.setVisibility(View.INVISIBLE);
                gameConnection.showPopUpWindow(value.folderName, value.view, value.postion,value.showGuide);
            }
        };
        EventBusManager.register("OPEN_FOLDER", openFolderExtraSubscriber);
        // The folder guide callback is registered only while KEY_GUIDE_SHOWED is false, and
        // onGetBitmapCallback sets it true after drawing.
        if (!GameAggregationConfigManager.getInstance().getBooleanValue(KEY_GUIDE_SHOWED, false)) {
            gameConnection.setFolderBitmapCallback(this);
        }
        //拉取地址位置
        getHomePageDataWithLocation();
    }

    private void initBindPhoneSubscriber() {
        bindPhoneSubscriber = new Subscriber() {
            @Override
            @Subscribe
            public void onChange(Object value) {
              shouldGetweallist = true;
            }
        };
        EventBusManager.register("BIND_PHONE_SUCCESS",bindPhoneSubscriber);
    }

    private void initTopMenuUi(View view) {
        secondMenuRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_secondmenu);
        // The third argument true reverses the layout, so the first menu item sits at the right
        // end of the horizontal row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, true);
        secondMenuRecyclerView.setLayoutManager(layoutManager);
        secondMenuAdapter = new HomeTopMenuAdapter(mContext);
        secondMenuAdapter.setHomeFragmentPresentr(homeFragmentPresentr);
        secondMenuRecyclerView.setAdapter(secondMenuAdapter);
        // Spacing between menu items: (screen width - 299 dp) / 5. Example: a 1080 px wide screen
        // at density 3 gives (1080 - 897) / 5 = 36 px; a screen narrower than 299 dp gives zero or
        // less, and the decoration then adds no gap.
        int divider = (Utils.displayMetrics().widthPixels - PxUtils.dip2px(299)) / 5;
        secondMenuRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (divider <= 0) return;
                int childLayoutPosition = parent.getChildLayoutPosition(view);
                // Item 0 gets no offset and every later item gets the gap on its right side; the
                // reversed layout places those gaps between neighbouring items.
                if (childLayoutPosition == 0) return;
                outRect.right = divider;
            }
        });
        topMenuView = view.findViewById(R.id.ll_topmenu);
    }

    /**
     * 处理图
     **/
    private void setCropCenter() {

        // FOCUS_CROP keeps the focus point in view while cropping. x is always centred; y is
        // centred when width / height exceeds 0.5622189 and pinned to the top otherwise. Example:
        // 1080 x 1920 gives 0.5625, centred; 1080 x 2340 gives about 0.46, so the top of the
        // picture stays visible.
        GenericDraweeHierarchy hierarchy = bgView.getHierarchy();
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
        int width = Utils.displayMetrics().widthPixels;
        int height = Utils.displayMetrics().heightPixels;
        PointF pointF = new PointF();
        pointF.x = 0.5f;
        if (width * 1f / height > 0.5622189f) {
            pointF.y = 0.5f;
        } else {
            pointF.y = 0f;
        }
        hierarchy.setActualImageFocusPoint(pointF);
    }

    private void getHomePageDataWithLocation() {
        // Three paths: any aggregation type other than NORMAL requests data at once; NORMAL with a
        // stored city prepares the change-city dialog and then requests; NORMAL with no stored
        // city starts the location task and requests nothing here.
        if (ApiManager.getGameAggregationApi().getAggregationType() != AggregationType.NORMAL) {
            mPresenter.getHomePageData();
            return;
        }
        //如果数据库中已有数据 则请求新接口
        if (CollectionUtils.isNotEmpty(ApiManager.getProfileApi().getShowCity())) {
            CityDialogManager.getInstance().initChangeCityDialog(mContext);
            mPresenter.getHomePageData();
            return;
        }
        //本地没数据则请求定位服务
        localAsyncTask = new AggregationLocationAsyncTask(this);
        localAsyncTask.execute();
    }

    private void showBgCacheData() {
        String homePageBgPath = ApiManager.getHallHomeApi().getHomePageBg();
        // The cached background path is loaded into bgView after HomePageBgManager has already
        // started its own load into the same view.
        HallImageLoader.getInstance().loadImage(bgView, homePageBgPath, true, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenter cleanup runs first, then the event-bus subscribers are removed under the same
        // keys used to register them, then the pending ad refresh and every queued runnable on
        // mHandler are cancelled.
        mPresenter.doDestoryLogic();
        EventBusManager.unregister("OPEN_FOLDER", openFolderExtraSubscriber);
        EventBusManager.unregister("BIND_PHONE_SUCCESS",bindPhoneSubscriber);
        EventBusManager.unregister("SHOW_FLRW_REDPOINT", flrwredpointevent);
        if (adSplashHandler != null){
            adSplashHandler.removeMessages(adSplashSignal);
            adSplashHandler = null;
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a HomeActivity; any other activity makes this cast throw
        // ClassCastException.
        mActivity = (HomeActivity) context;
        ScreenAdapter.getRealScreenSize(mActivity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    public boolean isPopupWindowShow() {
        if (gameConnection == null)
            return false;
        // When the card reports a popup, both views hidden by the OPEN_FOLDER subscriber are made
        // visible again before returning true.
        boolean isShow = gameConnection.isPopupWindowShow(true);
        if (isShow) {
            if (gameConnection.getVisibility() == View.INVISIBLE)
                gameConnection.setVisibility(View.VISIBLE);
            topMenuView.setVisibility(View.VISIBLE);
        }
        return isShow;
    }

    @Override
    public void onGetBitmapCallback(Bitmap bitmap, int index, int[] location) {
        // The bitmap can arrive after the activity started finishing; in that case nothing is
        // drawn and the guide flag stays false.
        if (mActivity == null || mActivity.isFinishing())
            return;
        showGuide(bitmap, index, location);
        GameAggregationConfigManager.getInstance().setBooleanValue(KEY_GUIDE_SHOWED, true);
    }

    public void hideGuide() {
        if (rlGuide != null)
            rlGuide.setVisibility(View.GONE);
    }
    /**
     * True once the guide stub has been inflated by showGuide, so later calls reuse rlGuide
     * instead of looking for a stub that no longer exists.
     */
    private boolean showGuide;
    /**
     * Places the folder snapshot, highlight ring, bouncing arrow and hint around the folder at
     * marginstart, given in pixels. Example at density 3 with a 200 x 200 bitmap at [100, 500]:
     * ring size 336, arrow 189, hint 138; ring top (200 - 30) / 2 + 500 - 168 = 417, left 100 +
     * 100 - 168 = 32; arrow at 564, 274; hint at 615, 536.
     */
    public void showGuide(Bitmap bitmap, int postion, int[] marginstart) {
        if (!showGuide) {
            ViewStub stubGuide = root.findViewById(R.id.stub_guide);
            if (stubGuide == null) {
                return;
            }
            rlGuide = (RelativeLayout) stubGuide.inflate();
        }

        ImageView imageView = (ImageView) root.findViewById(R.id.iv_folder);
        imageView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.topMargin = marginstart[1];
        layoutParams.leftMargin = marginstart[0];
        imageView.setLayoutParams(layoutParams);
        imageView.setImageBitmap(bitmap);
        showGuide = true;
        // The first tap hides only the folder part of the guide and lets the game card show its
        // own folder guide next.
        rlGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlGuide.findViewById(R.id.rl_guide_folder).setVisibility(View.GONE);
                gameConnection.showMyFolderGuide();
            }
        });

        //改变引导图里面的位置
        ImageView ivFolderBg = (ImageView) root.findViewById(R.id.iv_folder_bg);
        int folderBgWidth = PxUtils.dip2px(112);
        int arrowWidth = PxUtils.dip2px(63);
        int guideWidth = PxUtils.dip2px(46);
        RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams) ivFolderBg.getLayoutParams();
        int topMargin = (bitmap.getHeight() - PxUtils.dip2px(10)) / 2 + marginstart[1] - folderBgWidth / 2;
        int leftMargin = bitmap.getWidth() / 2 + marginstart[0] - folderBgWidth / 2;
        bgParams.topMargin = topMargin;
        bgParams.leftMargin = leftMargin;
        ivFolderBg.setLayoutParams(bgParams);

        ImageView iv_arrow = (ImageView) root.findViewById(R.id.iv_arrow);
        RelativeLayout.LayoutParams arrowParams = (RelativeLayout.LayoutParams) iv_arrow.getLayoutParams();
        arrowParams.topMargin = topMargin + folderBgWidth - arrowWidth;
        arrowParams.leftMargin = leftMargin + folderBgWidth - arrowWidth / 2;
        iv_arrow.setLayoutParams(arrowParams);
        Animation translateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_guide_folder);
        // Infinite repeats in REVERSE mode make the arrow run back and forth, with each pass
        // lasting 500 ms.
        translateAnimation.setDuration(500);
        translateAnimation.setRepeatCount(Integer.MAX_VALUE);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        iv_arrow.startAnimation(translateAnimation);

        ImageView guideBg = (ImageView) root.findViewById(R.id.iv_guide);
        RelativeLayout.LayoutParams guideParams = (RelativeLayout.LayoutParams) guideBg.getLayoutParams();
        guideParams.topMargin = topMargin + folderBgWidth - guideWidth;
        guideParams.leftMargin = (int) (leftMargin + folderBgWidth * 1.5);
        guideBg.setLayoutParams(guideParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateNoticeRedPoint();

        // A bind-phone success seen while the fragment was away triggers one weal-task scan here,
        // and the flag is cleared afterwards.
        if (shouldGetweallist) {
            shouldGetWealTaskList();
            shouldGetweallist = false;
        }
        // Each resume with native ads re-registers the SDK callback and loads the ad at once,
        // restarting the 50 s loop that onPause stopped.
        if (adType == CtGGProtocol.TYPE_HOME_NATIVE){
            Log.i("HomeAdvert", "激活广告");
            showHomeNativeAdvert(true);
        }
        // Clearing the shared pause flag before startTurntable lets the handler's messages act
        // again.
        TurntableEntranceHandler.setPauseStatus(false);
        TurntableManager.getInstance().startTurntable();
        ApiManager.getHallHomeApi().clearGamecardOperateMode();
        // is_home_pause stays false while the home is resumed; onPause sets it back to true.
        GameLibraryConfigManager.getInstance().setBooleanValue("is_home_pause", false);
        if (!fromOnNewIntent){
            WealTaskLogic.getInstance(mContext).getWealTaskAfterExitGame();
        }
        fromOnNewIntent = false;
    }

    private void registerShowFlrwRedPointEvent() {
        // Updates showRedPoint on the Fflrw menu item from WealTaskLogic and stops at the first
        // match; an empty or missing menu makes the event a no-op.
        flrwredpointevent = new Subscriber<Boolean>() {
            @Override
            @Subscribe
            public void onChange(Boolean isFirstShow) {
                if (secondMenuAdapter == null || secondMenuRecyclerView == null)
                    return;
                if (CollectionUtils.isEmpty(secondMenuAdapter.getData()))
                    return;
                List<FoundModule> datas = secondMenuAdapter.getData();
                for (int i = 0; i < datas.size(); i++) {
                    FoundModule item = datas.get(i);
                    if (TextUtils.equals(item.menuCode, "Fflrw")) {
                        if (!isFirstShow) {
                            // 是否显示红点
                            item.showRedPoint = WealTaskLogic.getInstance(mActivity)
                                    .shouldShowRedPoint();
                        } else {
                            // 是否显示红点
                            item.showRedPoint = WealTaskLogic.getInstance( mActivity)
                                    .shouldShowRedPoint();
                        }
                        // The adapter is handed a new list holding the same items, rather than the
                        // list it already has.
                        List<FoundModule> newData = new ArrayList<>();
                        newData.addAll(datas);
                        secondMenuAdapter.setData(newData);
                        break;
                    }
                }
            }
        };
        EventBusManager.register("SHOW_FLRW_REDPOINT", flrwredpointevent);
    }

    @Override
    public void setPresenter(HomeFragmentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    //个人信息页面游戏聚合修改用户名
    @Override
    public void showNickNameDialog() {
        DialogBean dialogBean = new DialogBean(DialogBean.DialogType.MODIFY_NICKNAME, 6, mContext, false) {
            @Override
            public Dialog createDialog() {
                return NicknameDialogUtil.showModifyUserNamePopupwindow(mContext);
            }
        };

        if (DialogUtil.needShowDialog(dialogBean)) {
            dialogBean.showDialog();
        }
    }

    /**
     * Public entry for callers holding the fragment; it only forwards to the presenter.
     */
    public void getHomePageData() {
        mPresenter.getHomePageData();
    }

    @Override
    public void onGetWealTaskData(WealTask wealTask) {
        // The fetched task data is handed straight to the WealTaskLogic singleton for the current
        // activity.
        WealTaskLogic wealTaskLogic = WealTaskLogic.getInstance(mActivity);
        wealTaskLogic.setData(wealTask);
    }


    /**
     * 引导弹框
     */
    @Override
    public void showUpdateDialog() {
        // The welcome dialog is tried only for an account registered by one key, once per user id.
        // The key_oneregister_showuser_dialog flag is written even when needShowDialog declines,
        // so a declined dialog is not offered again for that user.
        if (showUpdate) {
            if (ApiManager.getAccountApi().isRegisteredByOneKey()) {
                if (!HomeConfigManager.getInstance().getBooleanValue(UserDataCenter.getInstance().getUserID() + "key_oneregister_showuser_dialog", false)) {
                    DialogBean touristDialogBean = new DialogBean(DialogBean.DialogType.TOURIST_WELCOME, 6, mContext, true) {
                        @Override
                        public Dialog createDialog() {
                            return showTouristDialog(mContext);
                        }
                    };

                    if (DialogUtil.needShowDialog(touristDialogBean)) {
                        touristDialogBean.showDialog();
                    }
                    HomeConfigManager.getInstance().setBooleanValue(UserDataCenter.getInstance().getUserID() + "key_oneregister_showuser_dialog", true);
                    // key_first_to_version for the same user id is set to false together with the
                    // welcome flag.
                    HomeConfigManager.getInstance().setBooleanValue("key_first_to_version" + UserDataCenter.getInstance().getUserID(), false);
                }
            }
        }
    }

    /**
     * The dialog shows the last user's id, name, password and nickname, each after a leading
     * space, and the upgrade button opens the first account-upgrade step.
     */
    private Dialog showTouristDialog(final Activity mContext) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_autoregister, null);
        Button btnUpdate = (Button) contentView.findViewById(R.id.btn_update);
        Button btnCancel = (Button) contentView.findViewById(R.id.btn_cancel);
        TextView tv_first_account = (TextView) contentView.findViewById(R.id.tv_first_userid);
        TextView tv_first_username = (TextView) contentView.findViewById(R.id.tv_first_username);
        TextView tv_first_usepsw = (TextView) contentView.findViewById(R.id.tv_first_usepsw);
        TextView tv_first_nickname = (TextView) contentView.findViewById(R.id.tv_first_nickname);
        UserInfo info = ApiManager.getAccountApi().getLastUserInfo();
        tv_first_account.setText(" " + info.getUserId());
        tv_first_username.setText(" " + info.getName());
        tv_first_usepsw.setText(" " + info.getPassword());
        tv_first_nickname.setText(" " + ProfileManager.getInstance().getUserProfile().getNickName());
        mTouristDialog = new HallAlertDialog.Builder(mContext).setCancelable(false).setContentView(contentView).create();
        mTouristDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });
        // Runs 300 ms after the dialog is built, giving showDialog time to put it on screen before
        // takeScreenShot reads it; onDestroy removes the runnable if it is still queued.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = mPresenter.takeScreenShot(mTouristDialog);
                String path;
                // External storage is used when mounted; otherwise the image goes under the data
                // directory's data folder, both in a tcyPicture subfolder.
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    path = Environment.getExternalStorageDirectory().getAbsolutePath()
                            + File.separator + "tcyPicture";
                } else {
                    path = Environment.getDataDirectory().getAbsolutePath()
                            + File.separator + "data" + File.separator
                            + "tcyPicture";
                }
                try {
                    File dir = new File(path);
                    // 如果该路径不存在，就必须先建该目录
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // The file name carries the user id, so each account overwrites only its own
                    // image.
                    File file = new File(dir, "imageforPassword" + UserDataCenter.getInstance().getUserID() + ".jpeg");
                    mPresenter.savePic(bitmap, file);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    // If creating the directory or saving fails, the gallery entry is skipped.
                    return;
                }
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "tcy");
                values.put(MediaStore.Images.Media.DESCRIPTION, "description");
                values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                String imagePath = path + File.separator + "imageforPassword" + UserDataCenter.getInstance().getUserID() + ".jpeg";
                // The gallery row points at the same path the file was saved to, rebuilt from path
                // and the same name pattern.
                values.put(MediaStore.Images.ImageColumns.DATA, imagePath);
                try {
                    mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }, 300);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTouristDialog.dismiss();
            }
        });
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiManager.getAccountApi().openUpgradeAccountStep1(mContext);
                mTouristDialog.dismiss();
            }
        });
        return mTouristDialog;
    }

    @Override
    public void showUpgradePhoneDialog(boolean isFirst) {
        // Skips when the fragment is not attached, because getString and the dialog need a host,
        // and when an ACCOUNT_UPDATE dialog is already showing, so it is never stacked.
        if (!isAdded())
            return;
        DialogBean showingDialogBean = DialogUtil.getShowingDialogBean();
        if (showingDialogBean != null && showingDialogBean.getDialogType() == DialogBean.DialogType.ACCOUNT_UPDATE)
            return;
        // The dialog is built eagerly here and the DialogBean below only returns it; the positive
        // button opens the upgrade step without dismissing in this listener.
        mUpdateAccountDialog = new HallAlertDialog.Builder(mContext).setTitle(getString(R.string.dialog_title_upgrade_account)).setDescription(getString(R.string.dialog_tips_hope_upgrade)).setNegativeButton(getString(R.string.dialog_button_not_upgrade), new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(getString(R.string.dialog_button_upgrade), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EventUtil.onEvent("account_upgrade_account_dialog_onclick");
                ApiManager.getAccountApi().openUpgradeAccountStep1(mContext);

            }
        }).setOutsideListener(new HallAlertDialog.OnTouchOutsideListener() {
            @Override
            public void onTouchOutside() {
            }
        }).create();
        mUpdateAccountDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key dismisses and returns true, so the key is consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });

        DialogBean dialogBean = new DialogBean(DialogBean.DialogType.ACCOUNT_UPDATE, 6, mContext, true) {
            @Override
            public Dialog createDialog() {
                return mUpdateAccountDialog;
            }
        };
        if (DialogUtil.needShowDialog(dialogBean)) {
            dialogBean.showDialog();
        }
    }

    @Override
    public void setTag(boolean showTip) {
        showTips = showTip;
        currentUserid = ProfileManager.getInstance().getUserProfile().getUserId();
    }

    @Override
    public void showPortrait() {
        if (bottomBar != null)
            bottomBar.showPortrait();
    }

    @Override
    public void showNewNewsletterDialog(final NewNewsLetter newNewsLetter) {
        DialogBean dialogBean = new DialogBean(DialogBean.DialogType.NEWNEWSLETTER, 2, mContext) {
            @Override
            public Dialog createDialog() {
                // The body is capped at 10 lines; the positive button marks all newsletters read
                // for this user, then opens newsUrl in the web page if it has one, otherwise the
                // native newsletter page.
                return new HallAlertDialog.Builder(mContext).setTitle(newNewsLetter.newsTitle).setDescription(newsletterText(mContext, newNewsLetter.newsContetnList)).setTextMaxLine(10).setCancelable(false).setFinishWhenUncancelable(false).setNegativeButton("取消", null).setPositiveButton(R.string.newnewsletter_check, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        ApiManager.getHallApi().setKeyNewsletterIsAllRead("" + UserDataCenter.getInstance().getUserID(), true);
                        if (!TextUtils.isEmpty(newNewsLetter.newsUrl)) {
                            ApiManager.getHallApi().showEventWebActivity(mContext, newNewsLetter.newsUrl, newNewsLetter.newsTitle, true);
                        } else {
                            ApiManager.getHallApi().showNewNewsletterActivity(mContext, newNewsLetter, true);
                        }
                    }
                }).create();
            }
        };
        if (DialogUtil.needShowDialog(dialogBean)) {
            dialogBean.showDialog();
            // The newsletter's time is stored per user only when the dialog was actually shown.
            HomeConfigManager.getInstance().setLongValue(UserDataCenter.getInstance().getUserID() + "key_newnewsletter_show_dialog_id", newNewsLetter.time);
        }

    }

    /** A newsletter's content as text, as its dialog and its page show it. */
    static CharSequence newsletterText(Context context, String content) {
        // Tags are stripped first, then Html.fromHtml decodes what remains, such as entities, then
        // emotion codes are converted; for example "a<img src=x>b&amp;c" becomes "ab&c" before the
        // emotion step.
        return CtEmotionUtil.getEmotionString(context, Html.fromHtml(deleteImageText(content)).toString());
    }

    private static String deleteImageText(String oldText) {
        // Non-greedy with DOTALL, so each angle-bracket tag is removed on its own even if it spans
        // lines, and text between tags is kept.
        String regEx = "<.+?>";
        Pattern p = Pattern.compile(regEx, Pattern.DOTALL);
        Matcher m = p.matcher(oldText);
        String dest = m.replaceAll("");
        return dest;
    }

    @Override
    public void showBindPhoneDialog(String tips) {
        // The content view is inflated outside createDialog, so the same view is reused whenever
        // the bean builds the dialog.
        View mview = LayoutInflater.from(mActivity).inflate(R.layout.dialog_bind_phone, null, false);
        DialogBean dialogBean = new DialogBean(DialogBean.DialogType.BIND_PHONE_ACTIVITY, 2, mContext) {
            @Override
            public Dialog createDialog() {
                final Dialog mDialog = new Dialog(mActivity);
                // System title and divider views are looked up by resource name; a name that
                // resolves to no view gives null and is skipped.
                int dividerId = mActivity.getResources().getIdentifier("android:id/titleDivider", null, null);
                int titleId = mActivity.getResources().getIdentifier("android:id/title", null, null);
                View dividerView = mDialog.findViewById(dividerId);
                View titleView = mDialog.findViewById(titleId);
                if (titleView != null) {
                    titleView.setVisibility(View.GONE);
                }
                if (dividerView != null) {
                    dividerView.setBackgroundColor(0x00000000);
                    dividerView.setVisibility(View.GONE);
                }

                mDialog.setContentView(mview);
                mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                mDialog.setCancelable(false);
                mDialog.setCanceledOnTouchOutside(false);

                ImageView dismiss = (ImageView) mview.findViewById(R.id.dismiss);
                final CtSimpleDraweView imgGetcode = (CtSimpleDraweView) mview.findViewById(R.id.img_get_code);
                final TextView tvCountdown = (TextView) mview.findViewById(R.id.tv_countdown);
                final EditText etPhone = (EditText) mview.findViewById(R.id.et_phone);
                final EditText etCode = (EditText) mview.findViewById(R.id.et_code);
                ImageView imgComfirm = (ImageView) mview.findViewById(R.id.img_comfirm);
                TextView tvGetSilver = (TextView) mview.findViewById(R.id.tv_get_silver);
                if (!TextUtils.isEmpty(tips)) {
                    tvGetSilver.setText(tips);
                }

                imgGetcode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Spaces are removed before checking, so "139 1234 5678" is checked as
                        // "13912345678".
                        String account = etPhone.getText().toString().trim().replace(" ", "");
                        if (TextUtils.isEmpty(account)) {
                            ToastUtils.showToastNoRepeat(R.string.tips_pleaseinputphone);
                            return;
                        }
                        if (!StringUtils.isPhoneNumber(account)) {
                            ToastUtils.showToastNoRepeat(R.string.tips_phonenotregulation);
                            return;
                        }
                        // The keyboard is closed before the binding checks and SMS request start.
                        disMissInputMethod(etPhone);
                        hasOpenMobileLogin(account, imgGetcode, tvCountdown);
                    }
                });
                imgComfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String account = etPhone.getText().toString().trim().replace(" ", "");
                        if (TextUtils.isEmpty(account)) {
                            ToastUtils.showToastNoRepeat(R.string.tips_pleaseinputphone);
                            return;
                        }
                        if (!StringUtils.isPhoneNumber(account)) {
                            ToastUtils.showToastNoRepeat(R.string.tips_phonenotregulation);
                            return;
                        }
                        // The confirm button repeats the phone checks and also requires a
                        // non-empty code before bindPhone runs.
                        String code = etCode.getText().toString().trim();
                        if (TextUtils.isEmpty(code)) {
                            Toast.makeText(mContext, getString(R.string.tips_pleaseinputverifycode), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        bindPhone(mDialog, account, code);
                    }
                });
                dismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
                return mDialog;
            }
        };
        if (DialogUtil.needShowDialog(dialogBean)) {
            dialogBean.showDialog();
        }

    }

    @Override
    public void showBindPhoneFailDialog(BindPhoneConfig bindPhoneConfig) {
        if (bindPhoneConfig == null)
            return;
        View mview;
        // Status 3 picks the dialog_get_silver_yet layout; any other status gets the fail layout,
        // showing statusMsg when it is not empty.
        if (bindPhoneConfig.participateStatus == 3) {
            mview = LayoutInflater.from(mActivity).inflate(R.layout.dialog_get_silver_yet, null, false);
        } else {
            mview = LayoutInflater.from(mActivity).inflate(R.layout.dialog_get_silver_fail, null, false);
            TextView tvFailMessage = (TextView) mview.findViewById(R.id.tv_fail_message);
            if (!TextUtils.isEmpty(bindPhoneConfig.statusMsg)) {
                tvFailMessage.setText(bindPhoneConfig.statusMsg);
            }
        }
        final Dialog mDialog = new Dialog(mActivity);
        int dividerId = mActivity.getResources().getIdentifier("android:id/titleDivider", null, null);
        int titleId = mActivity.getResources().getIdentifier("android:id/title", null, null);
        View dividerView = mDialog.findViewById(dividerId);
        View titleView = mDialog.findViewById(titleId);
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }
        if (dividerView != null) {
            dividerView.setBackgroundColor(0x00000000);
            dividerView.setVisibility(View.GONE);
        }

        mDialog.setContentView(mview);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Shown directly, not through DialogUtil, and made uncancelable after show; only the
        // confirm image closes it.
        mDialog.show();
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);

        ImageView imgComfirm = (ImageView) mview.findViewById(R.id.img_comfirm);

        imgComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

    }

    /**
     * Two checks run in sequence before an SMS is sent: the number must not already have mobile
     * login, then the server must allow it; only a second result of 0 with StatusCode 0 reaches
     * getVerifyCode.
     */
    private void hasOpenMobileLogin(final String mobile, final CtSimpleDraweView imgGetcode, final TextView tvCountdown) {
        new UserMobileHelper().isOpenMobileLoginByMobile(mobile, new MCallBack() {
            @Override
            public void onCompleted(int resultCode, String s, HashMap<String, Object> hashMap) {
                LogUtil.e("onCompleted:" + resultCode + " s:" + s + " hashmap:" + hashMap);
                if (resultCode == 0) { //当前手机已设置开通手机登录
                    ToastUtils.showLongToastNoRepeat("当前手机号已被绑定");
                } else {
                    // A network error is recognised by comparing the message text with
                    // network_error_task and is shown as a toast without the second check.
                    if (getString(R.string.network_error_task).equals(s)) {
                        Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    new UserMobileHelper().isCanPhoneOpenMobileLogin(mobile, new MCallBack() {
                        @Override
                        public void onCompleted(int resultCode, String s, HashMap<String, Object> hashMap) {
                            if (resultCode == 0) {
                                int statuscode = (int) hashMap.get("StatusCode");
                                if (statuscode == 0) {
                                    getVerifyCode(mobile, imgGetcode, tvCountdown);
                                }
                            } else {
                                dismissProgressDialog();
                                ToastUtils.showToast(s, Toast.LENGTH_LONG);
                            }
                        }
                    });
                }
            }
        });
    }

    // 获取验证码
    private void getVerifyCode(String mobile, final ImageView imgGetcode, final TextView tvCountdown) {
        // The countdown shows 60 seconds and the get-code button is hidden before the request goes
        // out; the listener updates the text every second and restores the button when done.
        tvCountdown.setVisibility(View.VISIBLE);
        tvCountdown.setText("60秒");
        imgGetcode.setVisibility(View.GONE);
        SmsCodeSender smsCodeSender = new SmsCodeSender(new OnCountdownListener() {
            @Override
            public void onCount(int second, String tips) {
                tvCountdown.setText(second + "秒");
            }

            @Override
            public void onCountDownFinished() {
                tvCountdown.setVisibility(View.GONE);
                imgGetcode.setVisibility(View.VISIBLE);
            }
        });
        smsCodeSender.setOnSendSmsCodeListener(new OnSendSmsCodeListener() {
            @Override
            public void onBerforSendSms() {

            }

            @Override
            public void onSendSmsCodeCompleted(boolean success, String msg, int errorCode) {
                // On failure the countdown is hidden and the button shown again, so the user can
                // retry at once.
                if (success) {
                    ToastUtils.showToastNoRepeat(R.string.toast_message_send_success);
                } else {
                    ToastUtils.showToastNoRepeat(msg);
                    tvCountdown.setVisibility(View.GONE);
                    imgGetcode.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRequestStartSendSms() {

            }
        });
        smsCodeSender.sendSmsCode(true, 16, mobile, ProfileManager.getInstance().getUserProfile().getUserId()+"");
    }

    private void bindPhone(final Dialog dialog, String mobile, String code) {
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(mContext, getString(R.string.tips_pleaseinputverifycode), Toast.LENGTH_SHORT).show();
            return;
        }
        // The progress dialog is dismissed on both result and error.
        mContext.showProgressDialog("绑定中...", false);
        HallModuleRequestManager.getBindPhoneAward(new HallModuleRequestManager.BindPhoneAwardListener() {
            @Override
            public void onResult(int resultCode, String message) {
                dismissProgressDialog();
                if (resultCode == 0) {
                    // On success the weal-task logic is dismissed, the dialog queue stops, the
                    // bind dialog closes and the silver box is shown.
                    WealTaskLogic.getInstance(mContext).dismiss();
                    DialogUtil.stopShow();
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    silverBoxView.setVisibility(View.VISIBLE);
                    // An empty click listener makes the box consume taps, so touches do not reach
                    // the views under it while it is on screen.
                    silverBoxView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    // The box animation starts 100 ms after the box is made visible, playing
                    // inside rootView.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            //调用开银币宝箱动画
                            silverBoxView.showSilverBoxAnimation(rootView);
                        }
                    }, 100);

                } else {
                    BindPhoneConfig bindPhoneConfig = new BindPhoneConfig();
                    // A failed bind builds a config with status 1, so the fail layout is used and
                    // the server message is shown.
                    bindPhoneConfig.participateStatus = 1;
                    bindPhoneConfig.statusMsg = message;
                    showBindPhoneFailDialog(bindPhoneConfig);

                }

            }

            @Override
            public void onError(String msg) {
                dismissProgressDialog();
            }
        }, mPresenter.getLoginCount(), mobile, code);
    }

    public void getWealTaskList() {
        // The task list is requested for the open-day index that WealTaskLogic tracks.
        mPresenter.getWealTaskList(WealTaskLogic.getInstance(mActivity).getOpenDayIndex());
    }

    public void startWealTask() {
        mPresenter.startWealTask();
    }

    @Override
    public void onPause() {
        super.onPause();
        // is_home_pause is set first, then the pending native-ad refresh is removed, the turntable
        // handler paused and any popup window dismissed.
        GameLibraryConfigManager.getInstance().setBooleanValue("is_home_pause", true);
        if (adType == CtGGProtocol.TYPE_HOME_NATIVE && adSplashHandler != null) {
            Log.i("HomeAdvert", "暂停广告");
            adSplashHandler.removeMessages(adSplashSignal);
        }
        TurntableEntranceHandler.setPauseStatus(true);
        if (window != null) {
            window.dismiss();
            window = null;
        }
    }

    /**
     * HomeActivity backPressed()无法响应 rlGuide
     *
     * @return 引导图是否可见并已隐藏
     */
    public boolean isRlguideViewVisable() {
        // Hides a visible guide and returns true so the activity's back handling can treat the
        // press as consumed.
        if (rlGuide != null && rlGuide.getVisibility() == View.VISIBLE) {
            rlGuide.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    public void getBindPhoneConifg(){
        // Safe to call before setPresenter; it then does nothing.
        if (mPresenter == null)
            return;

        mPresenter.getBindPhoneConfig(false);
    }

    private void disMissInputMethod(EditText etInputBox) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            AndroidInputBoard.dismissInputMethod(etInputBox);
        }
    }

    /**
     * One handler is shared by all instances through a static field and points at the most
     * recently initialised fragment, weakly held; callers post through send and it updates the
     * turntable entrance views.
     */
    public static class TurntableEntranceHandler extends Handler{
        public static final int SIGNAL_FOR_INIT_POPUP_WINDOW = 10000, SIGNAL_FOR_SPLASH_TIMES = 10001;
        public static final int SIGNAL_FOR_CLOSE_ENTRANCE = 10002, SIGNAL_FOR_HIDE_ENTRANCE = 10003;
        public static final int SIGNAL_FOR_SPLASH_ENTRANCE = 10004;
        private final WeakReference<GameAggregationHomeFragment> mFragment;
        private static TurntableEntranceHandler mTurntableHandler;
        /**
         * Static, so the pause state set by one fragment applies to the shared handler no matter
         * which fragment it points at.
         */
        private static boolean isPause;

        private TurntableEntranceHandler(GameAggregationHomeFragment fragment) {
            mFragment = new WeakReference<GameAggregationHomeFragment>(fragment);
        }

         public static boolean init(GameAggregationHomeFragment turntableFragment){
            // A new instance is made only when none exists or it points at another fragment; a
            // null fragment with no matching instance returns false and the old handler stays.
            if (mTurntableHandler == null || mTurntableHandler.mFragment.get() != turntableFragment) {
                if (turntableFragment != null)
                    mTurntableHandler = new TurntableEntranceHandler(turntableFragment);
                else
                    return false;
            }
            return true;
        }

        /**
         * Messages are dropped when no handler exists; delay is in milliseconds.
         */
        public static void send(int what, long delay){
            if (mTurntableHandler != null){
                Message message = Message.obtain();
                message.what = what;
                mTurntableHandler.sendMessageDelayed(message, delay);
            }
        }

        public static void setPauseStatus(boolean status){
            isPause = status;
        }

        @Override
        public void handleMessage(Message msg) {
            if (mFragment.get() == null)
                return;
            Activity activity = mFragment.get().mContext;
            // Messages arriving while paused or while the activity is finishing are discarded, not
            // delayed, so a paused signal never runs later.
            if (activity == null || activity.isFinishing() || isPause)
                return;
            if (msg.what == SIGNAL_FOR_SPLASH_TIMES){
                // The badge shows the prize count read from TurntableManager when the message is
                // handled.
                mFragment.get().turntableEntranceInformTimes.setText(TurntableManager.getInstance().getPrizeTimes() + "");
            }else if (msg.what == SIGNAL_FOR_INIT_POPUP_WINDOW){
                TurntableManager.getInstance().initPopupWindow(mFragment.get().mContext,mFragment.get().getView());
            }else if (msg.what == SIGNAL_FOR_HIDE_ENTRANCE){
                // HIDE keeps the entrance's layout space with INVISIBLE, while CLOSE removes it
                // with GONE.
                mFragment.get().turntableBubble.setVisibility(View.INVISIBLE);
                mFragment.get().turntableLittleMan.setVisibility(View.INVISIBLE);
            }else if (msg.what == SIGNAL_FOR_CLOSE_ENTRANCE){
                mFragment.get().turntableBubble.setVisibility(View.GONE);
                mFragment.get().turntableLittleMan.setVisibility(View.GONE);
            }else if (msg.what == SIGNAL_FOR_SPLASH_ENTRANCE){
                mFragment.get().startTurntableEntranceAnimation();
            }
        }
    }

    public void setHomeFragmentPresentr(HomeFragmentPresentr homeFragmentPresentr) {
        // Handed to the top-menu adapter in initTopMenuUi, so it must be set before the view is
        // created for the menu to receive it.
        this.homeFragmentPresentr = homeFragmentPresentr;
    }
}
