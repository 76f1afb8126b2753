/*
 * Serves as the home screen's presenter, and the constructor hands the presenter to the view. Each
 * server call goes through HomeRequestManager with a HallListener that splits the answer into
 * onData or onFail, and parsed results are pushed into view methods. The register methods add
 * broadcast receivers to one shared list, which doDestoryLogic unregisters and empties, so every
 * registration must be followed by that teardown before the activity goes. getHomePageData refills
 * cardApps, which uploadInstallGameInfo reads later; loginCount is filled only by
 * getBindPhoneConfig and read through getLoginCount.
 */
package com.cymevo.m.hallhomemodule.presenter;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;

import com.ct108.download.DownloadTask;
import com.ct108.sdk.profile.ProfileManager;
import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.cymevo.m.hallhomemodule.bean.BindPhoneConfig;
import com.cymevo.m.hallhomemodule.bean.WealTask;
import com.cymevo.m.hallhomemodule.request.HomeRequestManager;
import com.cymevo.m.hallhomemodule.sp.HomeConfigManager;
import com.cymevo.m.hallhomemodule.ui.aggregation.AggregationLocationAsyncTask;
import com.cymevo.m.hallhomemodule.ui.aggregation.IGameView;
import com.cymevo.m.hallhomemodule.ui.aggregation.WealTaskLogic;
import com.cymevo.m.hallhomemodule.util.FoundModuleUtil;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.hall.bean.NewNewsLetter;
import com.uc108.mobile.api.hallhome.bean.HomePageCardItem;
import com.uc108.mobile.api.profile.bean.FoundModule;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the home screen's data from the hall server and hands it to the view; forwards the game
 * download, install and open broadcasts to it.
 */
public class HomeFragmentPresentr implements HomeFragmentContract.Presenter {
    /**
     * Custom broadcast actions and extra keys; senders must use these exact strings, because the
     * receivers below match on the actions and read extras by these keys.
     */
    public static final String ACTION_NEW_DOWNLOAD = "com.uc108.mobile.download.NEW_DOWNLOAD";
    public static final String ACTION_DOWNLOAD_STATUS = "com.uc108.mobile.download.DOWNLOAD_STATUS";
    public static final String ACTION_GAME_CENTER_ERROR = "com.uc108.mobile.gamecenter.GAME_CENTER_ERROR";
    public static final String ACTION_OPEN_GAME = "com.uc108.mobile.gamecenter.OPEN_GAME";
    public static final String ACTION_LOCATION_CHANGED = "com.uc108.mobile.gamecenter.LOCATION_CHANGED";
    public static final String EXTRA_DOWNLOAD_TASK = "download_task";
    public static final String EXTRA_NEED_REMOVE = "need_remove";
    public static final String EXTRA_DOWNLOAD_STATUS = "download_status";
    public static final String EXTRA_PACKAGE_NAME = "package_name";
    public static final String EXTRA_MESSAGE = "message";

    private final HomeFragmentContract.View view;
    private final BaseActivity activity;
    /**
     * Every receiver registered through register, kept so that doDestoryLogic can unregister each
     * one.
     */
    private final List<BroadcastReceiver> receivers = new ArrayList<>();
    /**
     * Recent apps followed by return apps from the latest successful home page answer, replaced as
     * a whole on each load.
     */
    private final List<HomePageCardItem.App> cardApps = new ArrayList<>();
    /**
     * LoginCount from the latest bind-phone config answer; stays 0 until one arrives.
     */
    private int loginCount;

    public HomeFragmentPresentr(HomeFragmentContract.View view, BaseActivity activity) {
        this.view = view;
        this.activity = activity;
        // Binds both directions at construction, so the view can call into this presenter as soon
        // as it exists.
        view.setPresenter(this);
    }

    /** The answer's Data when its Code is 0, else null. */
    private abstract class HallListener implements BaseListener.Listener<JSONObject> {
        @Override
        public void onSuccess(JSONObject result, BaseResponse response) {
            // A missing Code counts as -1, so only an explicit 0 reaches onData;
            // {"Code":0,"Data":[...]} passes the array on, while {"Code":2,"Message":"m"} calls
            // onFail("m").
            if (result.optInt("Code", -1) == 0) {
                onData(result.opt("Data"));
            } else {
                onFail(result.optString("Message"));
            }
        }

        @Override
        public void onError(int code, Exception e, BaseResponse response) {
            // Transport errors carry no server message, so onFail gets null.
            onFail(null);
        }

        abstract void onData(Object data);

        /**
         * Does nothing by default; listeners that show an error state override it, and the rest
         * ignore failures.
         */
        void onFail(String message) {
        }
    }

    private void register(BroadcastReceiver receiver, IntentFilter filter) {
        // From API level 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so other apps
        // cannot send to it; older levels take no flag. Each receiver is then recorded for
        // doDestoryLogic.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(receiver, filter);
        }
        receivers.add(receiver);
    }

    /** Follows the games that get installed or removed. */
    @Override
    public void initGameLibrary() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, so without this data scheme the filter would
        // match none of them.
        filter.addDataScheme("package");
        register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The scheme-specific part of that URI is the bare package name.
                String packageName = intent.getData().getSchemeSpecificPart();
                // An add marks the game installed and anything else reaching this filter is a
                // removal; either way the folder item is refreshed afterwards.
                if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                    view.gameConnectionupdateDownloadStatus(packageName, true);
                } else {
                    view.gameConnectiononGameUnInstall(packageName);
                }
                view.gameConnectionupdateFolderItem();
            }
        }, filter);
    }

    @Override
    public void doInitLogic() {
        view.resetActivityBg();
        view.setTag(ApiManager.getGameAggregationApi().isShowTips());
        getMenuData(true);
        getNewNewsletter();
        view.showUpdateDialog();
        // The key includes the user ID, so user 42 reads key_first_to_version42. It defaults to
        // true and is set false before the dialog is shown, so the upgrade prompt appears at most
        // once per account.
        String firstKey = "key_first_to_version" + UserDataCenter.getInstance().getUserID();
        if (ApiManager.getAccountApi().isRegisteredByOneKey() && HomeConfigManager.getInstance().getBooleanValue(firstKey, true)) {
            HomeConfigManager.getInstance().setBooleanValue(firstKey, false);
            view.showUpgradePhoneDialog(true);
        }
    }

    /** Cookies of the web pages belong to the user who was signed in before. */
    @Override
    public void clearCookie() {
        // Passing null means no callback is wanted for the asynchronous removal.
        CookieManager.getInstance().removeAllCookies(null);
    }

    @Override
    public void updateBottomPortrait() {
        view.showPortrait();
    }

    /** Tells the server which of the home screen's games are installed. */
    @Override
    public void uploadInstallGameInfo() {
        JSONArray installed = new JSONArray();
        for (HomePageCardItem.App app : cardApps) {
            // A game counts as installed when the package manager returns a launch intent for its
            // package; apps without a launcher entry are left out.
            if (activity.getPackageManager().getLaunchIntentForPackage(app.packageName) != null) {
                installed.put(app.packageName);
            }
        }
        // Skips the request when nothing is installed, which includes the time before any home
        // page data has loaded; the answer's data is ignored.
        if (installed.length() > 0) {
            HomeRequestManager.uploadInstallGames(installed, new HallListener() {
                @Override
                void onData(Object data) {
                }
            });
        }
    }

    @Override
    public void registerDownloadBrodacastReceiver() {
        IntentFilter filter = new IntentFilter(ACTION_NEW_DOWNLOAD);
        filter.addAction(ACTION_DOWNLOAD_STATUS);
        register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                DownloadTask task = (DownloadTask) intent.getSerializableExtra(EXTRA_DOWNLOAD_TASK);
                boolean needRemove = intent.getBooleanExtra(EXTRA_NEED_REMOVE, false);
                String status = intent.getStringExtra(EXTRA_DOWNLOAD_STATUS);
                // The status string must be the name of an IGameView.DownloadStatus constant,
                // since valueOf throws IllegalArgumentException for any other text; a status
                // broadcast without a status uses the two-argument overload.
                if (ACTION_NEW_DOWNLOAD.equals(intent.getAction())) {
                    view.gameConnectiononNewDownload(task);
                } else if (status != null) {
                    view.gameConnectionupdateDownloadStatus(task, needRemove, IGameView.DownloadStatus.valueOf(status));
                } else {
                    view.gameConnectionupdateDownloadStatus(task, needRemove);
                }
            }
        }, filter);
    }

    @Override
    public void registerGameCenterErrorBroadcastReceiver() {
        register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ToastUtils.showToastNoRepeat(intent.getStringExtra(EXTRA_MESSAGE));
            }
        }, new IntentFilter(ACTION_GAME_CENTER_ERROR));
    }

    @Override
    public void registerOpenGameBroadcast() {
        register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                view.gameConnectiononGameOpen(intent.getStringExtra(EXTRA_PACKAGE_NAME));
            }
        }, new IntentFilter(ACTION_OPEN_GAME));
    }

    /** Another city was chosen: the cards are loaded for it. */
    @Override
    public void registerLocationBroadcastReceiver() {
        register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // getHomePageData reads the stored city afresh, so the whole home page is reloaded
                // for the newly chosen city.
                getHomePageData();
            }
        }, new IntentFilter(ACTION_LOCATION_CHANGED));
    }

    /** A signed-in user without a nickname is asked for one. */
    @Override
    public void showModifyNicknameDialog() {
        ProfileManager.UserProfile profile = ProfileManager.getInstance().getUserProfile();
        // A user ID of 0 is treated as signed out, so only a signed-in account whose nickname is
        // empty or null gets the dialog.
        if (profile.getUserId() != 0 && TextUtils.isEmpty(profile.getNickName())) {
            view.showNickNameDialog();
        }
    }

    @Override
    public void getHomePageData() {
        // City order: first the profile's chosen city, then the last located city saved under
        // KEY_LOCATE_CITY, then an empty string when neither exists.
        String city = ApiManager.getProfileApi().getCity();
        if (TextUtils.isEmpty(city)) {
            city = HomeConfigManager.getInstance().getStringValue(AggregationLocationAsyncTask.KEY_LOCATE_CITY, "");
        }
        HomeRequestManager.getHomePageData(city, new HallListener() {
            @Override
            void onData(Object data) {
                JSONObject json = (JSONObject) data;
                List<HomePageCardItem.App> returnApps = parseApps(json.optJSONArray("ReturnApps"));
                List<HomePageCardItem.App> recentApps = parseApps(json.optJSONArray("RecentApps"));
                List<HomePageCardItem.CollectionRecommend> folders = new ArrayList<>();
                JSONArray array = json.optJSONArray("CollectionRecommends");
                // A missing CollectionRecommends array yields no folders instead of an error.
                for (int i = 0; array != null && i < array.length(); i++) {
                    HomePageCardItem.CollectionRecommend folder = new HomePageCardItem.CollectionRecommend();
                    folder.name = array.optJSONObject(i).optString("Name");
                    folder.apps = parseApps(array.optJSONObject(i).optJSONArray("Apps"));
                    folders.add(folder);
                }
                // cardApps is rebuilt only after a successful answer, with recent apps first, so a
                // failed load keeps the previous list for uploadInstallGameInfo.
                cardApps.clear();
                cardApps.addAll(recentApps);
                cardApps.addAll(returnApps);
                // The last argument is always false here, because this path does not mark a
                // pull-to-refresh.
                view.initUiWithGameCount(returnApps, recentApps, json.optString("ReturnType"), folders, json.optBoolean("Newly"), false);
            }

            @Override
            void onFail(String message) {
                // Both a non-zero Code and a transport error end here.
                view.gameConnectionLoadError();
            }
        });
    }

    private static List<HomePageCardItem.App> parseApps(JSONArray array) {
        List<HomePageCardItem.App> apps = new ArrayList<>();
        // A null array gives an empty list, and fields absent from an entry become empty strings
        // through optString.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            HomePageCardItem.App app = new HomePageCardItem.App();
            app.appName = json.optString("AppName");
            app.packageName = json.optString("PackageName");
            app.iconUrl = json.optString("Icon");
            app.downloadUrl = json.optString("DownloadUrl");
            apps.add(app);
        }
        return apps;
    }

    /** The top menu and the notice entry; with isExit the welfare tasks are read too. */
    public void getMenuData(final boolean isExit) {
        HomeRequestManager.getMenuData(new HallListener() {
            @Override
            void onData(Object data) {
                FoundModule notice = null;
                List<FoundModule> menus = new ArrayList<>();
                // Data that is not a JSON array is passed on as null. Modules with the notice code
                // are split out, and the last one wins if several have it; all other modules keep
                // their order as top menu items.
                for (FoundModule module : FoundModuleUtil.parseFoundModules(data instanceof JSONArray ? (JSONArray) data : null, FoundModule.MENU_HOME)) {
                    if (FoundModule.CODE_NOTICE.equals(module.menuCode)) {
                        notice = module;
                    } else {
                        menus.add(module);
                    }
                }
                // In the success path the notice is always reported, as null when none came. On
                // failure only the notice is cleared, and the top menu keeps what it showed.
                view.doNoticeData(notice);
                view.setTopMenuData(menus, isExit);
            }

            @Override
            void onFail(String message) {
                view.doNoticeData(null);
            }
        });
    }

    /** The newest newsletter, if newer than the last one shown, comes up once, and marks the news unread. */
    private void getNewNewsletter() {
        HomeRequestManager.getNewNewsletter(new HallListener() {
            @Override
            void onData(Object data) {
                // Only the first parsed letter is checked.
                List<NewNewsLetter> letters = NewNewsLetter.parse(data instanceof JSONArray ? (JSONArray) data : null);
                if (letters.isEmpty()) {
                    return;
                }
                NewNewsLetter letter = letters.get(0);
                String userId = "" + UserDataCenter.getInstance().getUserID();
                // The letter's time is compared with the time stored for this user, which defaults
                // to 0; with a stored 1000, a letter time of 1200 shows the dialog and 1000 does
                // not.
                if (letter.time > HomeConfigManager.getInstance().getLongValue(userId + "key_newnewsletter_show_dialog_id", 0)) {
                    // The news is marked unread for the same user ID string before the dialog
                    // appears.
                    ApiManager.getHallApi().setKeyNewsletterIsAllRead(userId, false);
                    view.showNewNewsletterDialog(letter);
                }
            }
        });
    }

    @Override
    public void doDestoryLogic() {
        // Each receiver is unregistered and the list is emptied, so a second call finds nothing
        // left; unregistering the same receiver twice would throw IllegalArgumentException.
        for (BroadcastReceiver receiver : receivers) {
            activity.unregisterReceiver(receiver);
        }
        receivers.clear();
        // Also closes the welfare task window held for this activity.
        WealTaskLogic.getInstance(activity).dismiss();
    }

    @Override
    public void getWealTaskList(int openDayIndex) {
        HomeRequestManager.getWealTaskList(openDayIndex, new HallListener() {
            @Override
            void onData(Object data) {
                // Data is expected to be a JSON object; the parsed tasks go to the view without
                // opening the window.
                view.onGetWealTaskData(WealTask.parse((JSONObject) data));
            }
        });
    }

    /** Shows the day's welfare tasks, read again from the server. */
    @Override
    public void startWealTask() {
        // Asks for the day index held by WealTaskLogic and opens its window only after the view
        // has the fresh tasks, so a failed request never opens it.
        HomeRequestManager.getWealTaskList(WealTaskLogic.getInstance(activity).getOpenDayIndex(), new HallListener() {
            @Override
            void onData(Object data) {
                view.onGetWealTaskData(WealTask.parse((JSONObject) data));
                WealTaskLogic.getInstance(activity).show();
            }
        });
    }

    /**
     * The bind-phone dialog while the user may still take the award; otherwise, unless isFirst,
     * the dialog telling why not.
     */
    @Override
    public void getBindPhoneConfig(final boolean isFirst) {
        HomeRequestManager.getBindPhoneConfig(new HallListener() {
            @Override
            void onData(Object data) {
                JSONObject json = (JSONObject) data;
                // Saved before the status check, so getLoginCount reflects every successful answer
                // whichever dialog follows.
                loginCount = json.optInt("LoginCount");
                BindPhoneConfig config = new BindPhoneConfig();
                config.participateStatus = json.optInt("ParticipateStatus");
                config.statusMsg = json.optString("StatusMsg");
                // Status 0 opens the bind dialog with the server's tips. Any other status shows
                // the failure dialog, except on the first check with isFirst true, where nothing
                // appears. Failed requests show nothing.
                if (config.participateStatus == 0) {
                    view.showBindPhoneDialog(json.optString("Tips"));
                } else if (!isFirst) {
                    view.showBindPhoneFailDialog(config);
                }
            }
        });
    }

    @Override
    public int getLoginCount() {
        return loginCount;
    }

    @Override
    public Bitmap takeScreenShot(Dialog dialog) {
        View decor = dialog.getWindow().getDecorView();
        // A dialog that is not yet laid out has zero size, so it is measured with the screen size
        // as the upper bound and laid out at the origin before drawing.
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(activity.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(activity.getResources().getDisplayMetrics().heightPixels, View.MeasureSpec.AT_MOST));
            decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        }
        // createBitmap rejects zero sizes, so each side is at least 1; a view that is still 0 by 0
        // after measuring gives a blank 1 by 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public void savePic(Bitmap bitmap, File file) throws IOException {
        // Writes a JPEG at quality 90. Try-with-resources closes the stream even when compression
        // or writing fails, and errors when opening the file reach the caller as IOException.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
