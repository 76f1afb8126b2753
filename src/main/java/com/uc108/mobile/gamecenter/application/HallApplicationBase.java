/*
 * Acts as the app's application object under a Tinker ApplicationLike and runs startup in every
 * process the app starts. Each step is chosen by the current process: the main process, the Tinker
 * patch process, or "<package>:game". Main records launch and first-start data, calls the push
 * hook, registers game receivers and starts statistics. The game process sets up modules,
 * database, sharing, DNS, the X5 web core and statistics, and every other process pre-resolves
 * hosts. In the main, patch and game processes this object is also the default uncaught-exception
 * handler; it records the crash, hands off to Tinker and kills the process.
 */
package com.uc108.mobile.gamecenter.application;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.ct108.mobile.CtGGsdk;
import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.ct108sdk_login_phone_auth.CtAppInfoResultListener;
import com.ct108.sdk.ct108sdk_login_phone_auth.CtAuthHelper;
import com.ct108.sdk.profile.ProfileManager;
import com.velvira.libdatalink.DlSDK;
import com.velvira.libdatalink.entity.InitInfo;
import com.velvira.libdeviceinfo.DiSDK;
import com.cymevo.m.cthttp.domain.DomainManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.tinker.lib.util.TinkerServiceInternals;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.uc108.ctimageloader.HallImageLoader;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.ChannelUtils;
import com.uc108.gamecenter.commonutils.utils.CommonUtils;
import com.uc108.gamecenter.commonutils.utils.LogUtil;
import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.gamecenter.commonutils.utils.RequestUtils;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.httpdnsmodule.AliHttpDNSUtils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.module.ModuleManager;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.broadcast.BroadcastActions;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.channelsdk.CtChannelInfoSDK;
import com.uc108.mobile.ctsharesdk.CtShareSDK;
import com.uc108.mobile.ctstatistics.CtStatistics;
import com.uc108.mobile.databasemanager.CommonDaoSupportImpl;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.constants.PreResolveHosts;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.download.NetworkBroadcastReceiver;
import com.uc108.mobile.gamecenter.receiver.GameNoticeReceiver;
import com.uc108.mobile.gamecenter.tinker.HallTinkerManager;
import com.uc108.mobile.gamecenter.util.HallConfigManager;
import com.uc108.mobile.gamecenter.util.HallSPHelper;
import com.uc108.mobile.gamecenter.util.PackageUtils;
import com.uc108.mobile.libmc.CommSo;
import com.uc108.mobile.runtime.PlatformActivity;
import com.uc108.mobile.sharedpreferences.CtSharedPreferencesHelper;
import com.uc108.mobileccsdk.CCSDK;
import com.umeng.analytics.MobclickAgent;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONObject;

import tcy.log.sdk.EventHandle;
import tcy.log.sdk.model.enums.LogTypes;
import tcy.log.sdk.model.events.LogEvent;

/**
 * 自定义ApplicationLike类, 用于初始化配置的一些重置化操作
 */
public class HallApplicationBase extends DefaultApplicationLike implements Thread.UncaughtExceptionHandler {

    /**
     * Passes the Tinker launch data to the base class unchanged.
     */
    public HallApplicationBase(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                               long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex is installed here, before onCreate, so classes from secondary dex files can be
        // loaded by all later startup code.
        MultiDex.install(base);

        if (!TinkerServiceInternals.isInTinkerPatchServiceProcess(getApplication())
                && !TinkerServiceInternals.isInMainProcess(getApplication())) {
        }

    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first, before the preference reads that follow.
        CtSharedPreferencesHelper.init(getApplication());
        //开关，是否开启基础数据点
        if (HallSPHelper.getInstance().getBooleanValue("basic_event_switch", true)) {//默认打开
            // The switch defaults to true, so data-link stays on unless "basic_event_switch" was
            // stored as false.
            CtGlobalDataCenter.isOpenDatalink = true;
        } else {
            CtGlobalDataCenter.isOpenDatalink = false;
        }

        DomainManager.getInstance().init();
        //判断当前进程是否是游戏进程
        String gameProcessName = getApplication().getPackageName() + ":game";
        // For a package "a.b", the game process is named "a.b:game"; this comparison decides the
        // game-only branches below.
        String currentProcessName = TinkerServiceInternals.getProcessName(getApplication());
        CtGlobalDataCenter.applicationContext = getApplication();

        // Only the main and game processes mark the app as in the hall; the Tinker patch process
        // and other processes skip this.
        if (TinkerServiceInternals.isInMainProcess(getApplication()) || gameProcessName.equals(currentProcessName)) {//主进程or游戏进程才进行初始化基础数据中心

            //判断程序是否进入大厅，（包括游戏进程）
            BasicEventUtil.isInTcyApp = true;

            if (TinkerServiceInternals.isInMainProcess(getApplication())) {//主进程做基础数据点的处理，进程数据点的处理，避免此操作也被game进程再次执行
                // The first-start flag is read and reset only in the main process. The first
                // launch sets BasicEventUtil.isFirstStart and stores false, so later launches and
                // the game process never see it as true.
                boolean isFirstStart = HallConfigManager.getInstance().getBooleanValue("is_first_start_app");
                if (isFirstStart) {
                    BasicEventUtil.isFirstStart = isFirstStart;
                    HallConfigManager.getInstance().setBooleanValue("is_first_start_app", false);
                }

                // Only the main process sends the launch event, so the game process does not send
                // it twice.
                BasicEventUtil.onPoint(EventType.LAUNCH_APP);
            }

        }
        // Debug logging is on exactly when RequestUtils.IS_RELEASE is false.
        LogUtil.setIsDebug(!RequestUtils.IS_RELEASE);//DebugMode,设置RequestUtils.IS_RELEASE == false 则打开打印日志。

        LogUtil.e("HallApplication onCreate");
        LogUtil.d("cdh HallApplication 1");
        CtGlobalDataCenter.isWhiteStyle = true;//大厅默认有自己的标题栏，所以应该是true

        HallTinkerManager.setTinkerApplicationLike(this);
        HallImageLoader.getInstance().init();//HallImage库进行初始化
        // Tinker crash protection, patch retry, the Tinker install and this crash handler are set
        // up only in the main, patch-service and game processes; any other process keeps the
        // default handler.
        if (TinkerServiceInternals.isInMainProcess(getApplication()) ||//主进程
                TinkerServiceInternals.isInTinkerPatchServiceProcess(getApplication()) ||//补丁服务进程
                gameProcessName.equals(currentProcessName)) {//游戏进程
            HallTinkerManager.initFastCrashProtect();//tinker中初始化连续进入崩溃热更新保护模式
            HallTinkerManager.setUpgradeRetryEnable(true);// 强制开启补丁自动更新
            HallTinkerManager.installTinker(this);
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
        if (TinkerServiceInternals.isInMainProcess(getApplication())) {// 若是在主进程,初始化推送

            //初始化推送
            initPushSdk();
        }

        LogUtil.d("cdh CtChannelInfoSDK start");

        CtChannelInfoSDK.getInstance().init(!RequestUtils.IS_RELEASE);//初始化渠道
        CT108SDKManager.getInstance().initPlugin(getApplication());
        LogUtil.d("cdh CtChannelInfoSDK end");
        CtGGsdk.initApplication(CtGlobalDataCenter.applicationContext);

        CtGGsdk.initApplication(getApplication());

        // Only the game process runs the module, database, share and X5 setup; the statistics run here
        // and in the main process (below). Every other process, including main, takes the else branch.
        if (gameProcessName.equals(currentProcessName)) {// 若是在游戏进程,需要进行应用进程的初始化
            // Module, native library, statistics, database, broadcast, network, share and DNS
            // setup run here only in the game process.
            ModuleManager.getInstance().onApplicationCreate();//初始化各Module
            CommSo.init();

            initCtStatistics();//统计，cta

            //初始化数据库
            CommonDaoSupportImpl.getInstance().init();//初始化数据库
            //初始化广播管理器
            HallBroadcastManager.init(getApplication());
            HallImageLoader.getInstance().init();//HallImage库进行初始化

            NetworkBroadcastReceiver.initNetWorkInfo(getApplication());

            // 初始化ShareSDK
            CtShareSDK.init(getApplication());

            AliHttpDNSUtils.init(getApplication());

            //腾讯浏览器X5内核加载
            HashMap<String, Object> map = new HashMap<String, Object>();
            // The TBS settings map is applied before initX5Environment; its callbacks only log the
            // init results.
            map.put("use_speedy_classloader", true);
            QbSdk.initTbsSettings(map);


            QbSdk.initX5Environment(getApplication(), new QbSdk.PreInitCallback() {

                @Override
                public void onViewInitFinished(boolean arg0) {
                    LogUtil.d("cdh onViewInitFinished  " + arg0);
                }

                @Override
                public void onCoreInitFinished() {
                    LogUtil.d("cdh onCoreInitFinished");
                }
            });


        } else {
            // Every process except the game process initializes DNS and starts pre-resolving the
            // hosts in PreResolveHosts.PREHOSTS.
            AliHttpDNSUtils.init(getApplication());
            AliHttpDNSUtils.addPreResolveHosts(PreResolveHosts.PREHOSTS);//预解析，选择启动
            // The Handler binds to the looper of the calling thread, and 10000 ms later it logs
            // the resolved host for a check by hand.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e("dnsdebug", "手动调用解析 : " + AliHttpDNSUtils.getIpByHost("api.hall.example").host);
                }
            }, 10000);
        }

        //游戏内分享广播注册
        registerShareInGameBroadcast();
        //关闭游戏广播注册
        registerShutGameBroadcast();

        // The hall-event receivers and the statistics setup run in the main process, matching the
        // game-process call above.
        if (TinkerServiceInternals.isInMainProcess(getApplication())) {//这些在主进程注册，因为他们有关大厅事件
            //        初始化广播管理器
            HallBroadcastManager.init(CtGlobalDataCenter.applicationContext);
            //注册游戏相关的广播
            registerGameBroadCast();
            initCtStatistics();//统计，cta
        }

        CtGGsdk.initApplication(CtGlobalDataCenter.applicationContext);

//以下代码是初始化BUGLY，在game进程也要进行初始化，并进行游戏崩溃数据统计
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(CtGlobalDataCenter.applicationContext);
        // The crash callback fills the map only for crashType 2. It copies each non-null-key entry
        // from PlatformActivity.getCrashInfo() and sends it as a GAME_CRASH point and a custom
        // event. For other types an empty map is returned.
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {

            @Override
            public Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                          String errorMessage, String errorStack) {
                Hashtable<String, String> crashInfo = PlatformActivity.getCrashInfo();
                Map<String, String> map = new HashMap<String, String>();
                if (crashType == 2) {
                    if (crashInfo != null) {
                        for (Map.Entry<String, String> entry : crashInfo.entrySet()) {
                            if (entry.getKey() != null) {
                                map.put(entry.getKey(), entry.getValue());
                            }
                        }
                    }
                    CommonData commonData = new CommonData();
                    commonData.extraMap = map;
                    BasicEventUtil.onPoint(EventType.GAME_CRASH, commonData);
                    EventUtil.onEventCustom("tcy_platform_game_crash", map);
                }
                return map;
            }

            @Override
            public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType,
                                                           String errorMessage, String errorStack) {
                try {
                    // Every crash carries the fixed bytes "Extra data."; if the encoding fails, no
                    // extra data is sent.
                    return "Extra data.".getBytes("UTF-8");
                } catch (Exception e) {
                    return null;
                }
            }
        });
        String packageName = getApplication().getPackageName();
        // For package names containing "xzmk", the reported version gets a suffix, so version V is
        // reported as "V.xzmk".
        if (packageName != null && packageName.contains("xzmk")) {//xzmk渠道的包
            //设置APP版本
            strategy.setAppVersion(PackageUtilsInCommon.getVersionName() + ".xzmk");
        }
        // The crash reporter starts only after the strategy has its callback and version set, so
        // both apply from the first crash.
        CrashReport.initCrashReport(getApplication(), strategy);


        LogUtil.e("HallApplication onCreate end!");
        // Logs the milliseconds between ApiManager.startTime and the end of startup.
        LogUtil.i("zht111", "start app appllication:" + (System.currentTimeMillis() - ApiManager.startTime));
        CtAuthHelper mShanyanHelper = new CtAuthHelper(getApplication());//初始化闪验
        // 初始化
        mShanyanHelper.initSDK(getApplication(), Utils.getMetaInfoDataString("shanyanAppId"), Utils.getMetaInfoDataString("shanyanAppKey"), new CtAppInfoResultListener() {
            @Override
            public void onRequestSuccess(Map<String, Object> map) {
                CtGlobalDataCenter.isShanYanInitSuccess = true;
            }

            @Override
            public void onRequestFail(Map<String, Object> map) {

            }
        });
    }


    // 初始化PUSH SDK, 具体需要由各应用具体实现
    protected void initPushSdk() {
    }

    /**
     * 注册关闭游戏的广播接收器
     */
    private void registerShutGameBroadcast() {
        // Every process registers this receiver, but a shutdown runs only where PlatformActivity
        // holds a game activity.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastActions.TAG_SHUT_GAME);
        BroadcastReceiver receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // With no game activity running there is nothing to shut down, so the broadcast is
                // ignored.
                if (PlatformActivity.getActivity() == null) {
                    //如果游戏未启动成功
                    return;
                }
                shutdownGame();
            }
        };
        BroadcastManager.getInstance().registerGlobalReceiver(receiver, filter);
    }

    /**
     * 注册接收游戏事件接收广播
     */
    private void registerGameBroadCast() {
        // The same GameNoticeReceiver object handles the enter-room action and is also given to
        // HallBroadcastManager for dialog broadcasts.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastActions.TAG_GAME_ENTER_PLAYTOGETHERROOM);
        GameNoticeReceiver receiver = new GameNoticeReceiver();
        BroadcastManager.getInstance().registerGlobalReceiver(receiver, filter);
        HallBroadcastManager.registerShowDialogReceiver(receiver);
    }

    /**
     * 注册游戏内分享广播，收到后在游戏内显示提示内容
     */
    private void registerShareInGameBroadcast() {
        // The share content comes from the intent's "content" extra and is shown only when a game
        // activity exists.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastActions.TAG_GET_SHARE_WHEN_IN_GAME);
        BroadcastReceiver receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PlatformActivity.getActivity() == null) {
                    //如果游戏未启动成功
                    return;
                }
                String content = intent.getStringExtra("content");
                showGameDialog(content);
            }
        };
        BroadcastManager.getInstance().registerGlobalReceiver(receiver, filter);
    }

    //获取包信息
    private JSONObject getPackageObject() {
        // The JSON object describes this app package for CCSDK. On any JSON error it returns null,
        // and initCtStatistics then passes that null to CCSDK.
        try {
            JSONObject object = new JSONObject();
            object.put(CCSDK.PACKAGE_TYPE, CCSDK.PACKAGE_TYPE_TCYAPP_ZIP);
            object.put(CCSDK.PACKAGE_CODE, "tcyapp");
            object.put(CCSDK.PACKAGE_CHANNELID, ChannelUtils.getTcyChannel());
            object.put(CCSDK.PACKAGE_ID, 3001);
            object.put(CCSDK.PACKAGE_VERSION, PackageUtils.getVersionName());
            object.put("pkgPromoteCode", "");
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * This runs in the main and the game process. The statistics SDKs are set up before the device-info,
     * data-link and CCSDK init.
     */
    private void initCtStatistics() {
        // The statistics config maps each SDK key to its own parameter map: log-SDK settings come
        // from the hall API, and Umeng settings are built below.
        HashMap<String, HashMap> sdkConfig = new HashMap<String, HashMap>();
        sdkConfig.put(CtStatistics.LOGSDK, getLogsdkHashMap());
        sdkConfig.put(CtStatistics.UMENG, getUmengsdkHashMap());
        CtStatistics.init(getApplication(), sdkConfig);

        // 设备信息收集
        DiSDK.init(getApplication());
        // 数据链信息收集
        InitInfo initInfo = new InitInfo();
        // Data-link init needs the app code, version and channel, so those are gathered before
        // DlSDK.init.
        initInfo.setAppCode(ApiManager.getGameAggregationApi().getGameAggregationCode());
        initInfo.setAppId(Long.valueOf(3003));
        initInfo.setAppVers(PackageUtilsInCommon.getGameVersionName());
        initInfo.setChannelId(Long.valueOf(ChannelUtils.getTcyChannel()));
        initInfo.setPackageTypeId(1000);
        DlSDK.init(CtGlobalDataCenter.applicationContext, initInfo);

        //传递包信息
        CCSDK.getInstance().init(getApplication(), getPackageObject());
    }

    /**
     * The Umeng app key and channel come from ChannelUtils.
     */
    private HashMap<String, String> getUmengsdkHashMap() {
        HashMap<String, String> umeng_params = new HashMap<String, String>();
        umeng_params.put("appkey", ChannelUtils.getUmengKey(getApplication()));
        umeng_params.put("channelId", ChannelUtils.getUmengChannel());
        return umeng_params;
    }

    private HashMap<String, Object> getLogsdkHashMap() {
        return ApiManager.getHallApi().getLogsdkHashMap();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Each crash is logged and reported to Umeng before the full stack text is built.
        LogUtil.e(ex);
        //异常上传到友盟
        MobclickAgent.reportError(getApplication(), ex);
        String errInfo = "";
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);
        Throwable cause = ex.getCause();
        // Each cause in the chain is printed in turn into the same writer, so errInfo holds the
        // whole trace as one string.
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();
        errInfo = sw.toString();

        // The crash is saved as an error log event with user id, app code and version, then also
        // written to a file.
        LogEvent event = new LogEvent();
        event.setUid(ProfileManager.getInstance().getUserProfile().getUserId());
        event.setAppcode(ApiManager.getGameAggregationApi().getGameAggregationCode());
        event.setAppvers(PackageUtilsInCommon.getVersionName());
        event.setLogid("tcyappCrash");
        event.setContent(errInfo);
        event.setType(LogTypes.Error);
        EventHandle.saveLog(event);
        CommonUtils.saveCrashInfo2File(errInfo);//暂时直接写入文件吧

        //tinker
        HallTinkerManager.uncaughtException(thread, ex);
        exit();
    }

    public static void exit() {
        // Umeng is told the process is ending before the process kills itself.
        MobclickAgent.onKillProcess(CtGlobalDataCenter.applicationContext);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 在游戏内显示提示对话框
     */
    private void showGameDialog(final String content) {
        // The tips dialog is built on the running game activity, which the receiver has already
        // checked is not null.
        new HallAlertDialog.Builder(PlatformActivity.getActivity()).setTitle(
                CtGlobalDataCenter.applicationContext.getString(R.string.dialog_title_tips))
                .setCancelable(true)
                .setDescription(content)
                .setPositiveButton(R.string.confirm, null).create()
                .show();
    }

    private void shutdownGame() {
        // Game shutdown is delayed 1000 ms on the thread that received the broadcast, and the
        // activity is looked up again when the delay ends; an activity already gone is left alone.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PlatformActivity.getActivity() != null) {
                    PlatformActivity.getActivity().terminateRuntime();
                }
            }
        }, 1000);
    }
}
