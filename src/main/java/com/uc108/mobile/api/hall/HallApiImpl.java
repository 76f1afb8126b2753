/*
 * Implements HallApi with hall server calls, per-user preferences and activity launches. Server
 * calls go through post, which sends a JSON POST to the hall base address plus a path and hands
 * the parsed answer to a listener asynchronously; the patch check and the install report both send
 * the app version and channel id built by versionData. A patch answer that names a PatchVersion
 * leads to fetchPatch, which downloads the file and passes its path to Tinker. Menu codes are
 * matched against FoundModule constants and forwarded to the other APIs from ApiManager, while
 * newsletter and URL screens are started through start so that non-activity contexts get a new
 * task.
 */
package com.uc108.mobile.api.hall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ct108.plugin.TcyPluginWrapper;
import com.ct108.sdk.profile.ProfileManager;
import com.cymevo.m.cthttp.RequestManager;
import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.listener.JsonListener;
import com.cymevo.m.cthttp.request.BaseRequest;
import com.cymevo.m.cthttp.request.JsonRequest;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.cymevo.m.hallhomemodule.ui.GameAggregationHomeFragment;
import com.cymevo.m.hallhomemodule.ui.NewNewsLetterCenterActivity;
import com.cymevo.m.hallhomemodule.ui.NewNewsletterActivity;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.ChannelUtils;
import com.uc108.gamecenter.commonutils.utils.LogUtil;
import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.gamelibrary.bean.AppBeanData;
import com.uc108.mobile.api.hall.bean.NewNewsLetter;
import com.uc108.mobile.api.profile.bean.FoundModule;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.sharedpreferences.CtSharedPreferencesHelper;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 大厅接口的实现
 */
public class HallApiImpl implements HallApi {
    /**
     * Every post path is appended directly, e.g. "Tinker/GetPatch", so this base must end with a
     * slash.
     */
    private static final String HALL_URL = "http://api.hall.example/api/";
    /**
     * Holds the last app version whose install report the server accepted.
     */
    private static final String KEY_REPORT_VERSION = "key_report_version";
    /**
     * Prefix only; the user id is appended, so each user has a separate flag, e.g. user 42 uses
     * this prefix followed by "42".
     */
    private static final String KEY_NEWSLETTER_READ = "key_newsletter_is_all_read";
    /**
     * Keyed by package name, so a second bean for the same package replaces the first; a
     * ConcurrentHashMap rejects null keys, so a bean without a package name throws.
     */
    private final Map<String, AppBeanData> appCache = new ConcurrentHashMap<String, AppBeanData>();

    /**
     * Each call builds a new helper; every key of this class lives in this one preference file.
     */
    private CtSharedPreferencesHelper sp() {
        return new CtSharedPreferencesHelper("hall_api");
    }

    /**
     * Returns at once; the listener receives the JSON answer or an error later.
     */
    private void post(String path, JSONObject data, BaseListener.Listener<JSONObject> listener) {
        JsonRequest request = new JsonRequest(HALL_URL + path, new JsonListener(listener));
        request.setRequestData(data);
        request.setRequestMethod("POST");
        RequestManager.getInstance().sendAsyncRequest(request);
    }

    /**
     * Builds the body shared by the patch check and the install report, as a new object each call
     * so the two requests never share one.
     */
    private JSONObject versionData() {
        JSONObject data = new JSONObject();
        try {
            data.put("AppVersion", PackageUtilsInCommon.getVersionName());
            data.put("ChannelId", ChannelUtils.getTcyChannel());
        } catch (Exception e) {
        }
        return data;
    }

    @Override
    public void replaceAppCache(AppBeanData appBeanData) {
        appCache.put(appBeanData.gamePackageName, appBeanData);
    }

    @Override
    public HashMap<String, Object> getLogsdkHashMap() {
        // A new map on each call, so callers may change it freely; appcode is read through the
        // aggregation API from the SDK's app info.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("appcode", ApiManager.getGameAggregationApi().getGameAggregationCode());
        map.put("appvers", PackageUtilsInCommon.getVersionName());
        map.put("channelid", ChannelUtils.getTcyChannel());
        return map;
    }

    @Override
    public int getUserId() {
        return ProfileManager.getInstance().getUserProfile().getUserId();
    }

    @Override
    public void requestTinkerPatch() {
        // A failed check has no effect and nothing is retried here.
        post("Tinker/GetPatch", versionData(), new BaseListener.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result, BaseResponse response) {
                JSONObject data = result.optJSONObject("Data");
                // An answer without Data or without PatchVersion means no patch is offered and
                // nothing is downloaded.
                if (data != null && data.has("PatchVersion")) {
                    LogUtil.d("tinker patch: " + data.optString("PatchVersion"));
                    fetchPatch(data.optString("PatchUrl"), data.optString("PatchVersion"));
                }
            }

            @Override
            public void onError(int code, Exception e, BaseResponse response) {
            }
        });
    }

    /** Saves the named patch under files/patch and hands it to Tinker's installer. */
    private void fetchPatch(String url, String version) {
        final Context context = CtGlobalDataCenter.applicationContext;
        // The name includes the version, e.g. version 3 gives files/patch/patch-3.apk, so each
        // version gets its own file and a repeat download of the same version overwrites it.
        final File file = new File(new File(context.getFilesDir(), "patch"), "patch-" + version + ".apk");
        // onSuccess receives the File that parse below returns, i.e. the downloaded bytes already
        // written to disk.
        RequestManager.getInstance().sendAsyncRequest(new BaseRequest<File>(url, new BaseListener<File>(new BaseListener.Listener<File>() {
            @Override
            public void onSuccess(File result, BaseResponse response) {
                TinkerInstaller.onReceiveUpgradePatch(context, result.getAbsolutePath());
            }

            @Override
            public void onError(int code, Exception e, BaseResponse response) {
                LogUtil.e(e);
            }
        }) {
            @Override
            public File parse(BaseResponse response) throws Exception {
                // Creates files/patch when it is missing; opening the stream in a missing folder
                // would fail.
                file.getParentFile().mkdirs();
                // try-with-resources closes the stream even when the write throws, and the
                // exception then leaves parse.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(response.data);
                }
                return file;
            }
        }));
    }

    @Override
    public void checkReport() {
        final String version = PackageUtilsInCommon.getVersionName();
        // No version means no report, and a version equal to the stored one was already reported;
        // e.g. stored 2.1 and current 2.1 returns at once, while current 2.2 posts.
        if (version == null || version.equals(sp().getStringValue(KEY_REPORT_VERSION, null))) {
            return;
        }
        post("App/ReportInstall", versionData(), new BaseListener.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result, BaseResponse response) {
                // The version is stored only on a zero Code, so a failed or rejected report is
                // sent again on a later call.
                if (result.optInt("Code", -1) == 0) {
                    sp().setStringValue(KEY_REPORT_VERSION, version);
                }
            }

            @Override
            public void onError(int code, Exception e, BaseResponse response) {
            }
        });
    }

    @Override
    public boolean getKeyNewsletterIsAllRead(String userId) {
        // Same key scheme as the setter; a null userId gives the prefix followed by "null".
        return sp().getBooleanValue(KEY_NEWSLETTER_READ + userId);
    }

    @Override
    public void setKeyNewsletterIsAllRead(String userId, boolean isAllRead) {
        sp().setBooleanValue(KEY_NEWSLETTER_READ + userId, isAllRead);
    }

    @Override
    public void resetActivityBg(Activity activity) {
        // With a null drawable the window draws no background of its own behind the views.
        activity.getWindow().setBackgroundDrawable(null);
    }

    @Override
    public void openNewNewsLetterCenterActivity(Context context) {
        // The flag is set before the screen opens, for UserDataCenter's id as a string, e.g. id 42
        // sets the key ending in "42".
        setKeyNewsletterIsAllRead("" + UserDataCenter.getInstance().getUserID(), true);
        start(context, new Intent(context, NewNewsLetterCenterActivity.class));
    }

    @Override
    public void showNewNewsletterActivity(Context context, NewNewsLetter newNewsLetter, boolean fromDialog) {
        // The newsletter travels to the screen as a Serializable extra.
        start(context, new Intent(context, NewNewsletterActivity.class).putExtra(NewNewsletterActivity.EXTRA_NEWSLETTER, newNewsLetter));
    }

    @Override
    public void showEventWebActivity(Context context, String url, String title, boolean fromDialog) {
        // The URL opens through an ACTION_VIEW intent, in an app the system picks, not an in-app
        // page.
        openUrl(context, url);
    }

    @Override
    public void showEventWebActivity(Context context, String url, String title, String menuCode) {
        // Same path as the other overload.
        openUrl(context, url);
    }

    @Override
    public void showGiftWebActivity(Activity activity, String url, String title, String from) {
        openUrl(activity, url);
    }

    @Override
    public void dealWithFunctionCode(Activity activity, String menuCode) {
        // Each code is compared with the constant first, so a null menuCode matches nothing and
        // the call has no effect.
        if (FoundModule.CODE_SHOP_RECHARGE.equals(menuCode)) {
            ApiManager.getGameAggregationApi().showShopActivity(activity);
        } else if (FoundModule.CODE_TURNTABLE_REWARD.equals(menuCode)) {
            ApiManager.getGameAggregationApi().showTurntable();
        } else if (FoundModule.CODE_FLRW.equals(menuCode)) {
            ApiManager.getGameAggregationApi().showWealTask(activity, false);
        } else if (FoundModule.CODE_BDSJ.equals(menuCode)) {
            ApiManager.getGameAggregationApi().getBindPhoneConfig(activity);
        } else if (FoundModule.CODE_SETTING_PRIVACY.equals(menuCode)) {
            ApiManager.getProfileApi().openSettingPrivacy(activity);
        } else if (FoundModule.CODE_NOTICE.equals(menuCode)) {
            openNewNewsLetterCenterActivity(activity);
        } else if (FoundModule.CODE_ZHANGHAOSHENGJI.equals(menuCode)) {
            ApiManager.getAccountApi().openUpgradeAccountStep1(activity);
        } else if (FoundModule.CODE_SWITCH_ACCOUNT.equals(menuCode)) {
            // Without a channel plugin, account switching has no effect.
            if (TcyPluginWrapper.getPlugin() != null) {
                TcyPluginWrapper.getPlugin().accountSwitch();
            }
        } else if (FoundModule.CODE_LOGOUT.equals(menuCode)) {
            GameAggregationHomeFragment.logout(activity);
        }
    }

    private void openUrl(Context context, String url) {
        // A null or empty URL is dropped rather than starting a viewer with no data.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // If no app can handle the URL, startActivity throws ActivityNotFoundException.
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private void start(Context context, Intent intent) {
        // An activity started from a non-activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK; from an activity the new screen stays in its task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
