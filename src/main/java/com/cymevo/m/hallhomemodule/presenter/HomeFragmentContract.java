/*
 * Defines the two sides of the home screen's presenter and view pairing. The presenter pushes
 * parsed server data, dialogs and game state changes through View methods. The View drives the
 * Presenter's loading, broadcast registration and teardown. HomeFragmentPresentr calls
 * setPresenter from its own constructor, so a View gets its presenter as soon as one is built.
 */
package com.cymevo.m.hallhomemodule.presenter;

import android.app.Dialog;
import android.graphics.Bitmap;

import com.ct108.download.DownloadTask;
import com.cymevo.m.hallhomemodule.bean.BindPhoneConfig;
import com.cymevo.m.hallhomemodule.bean.WealTask;
import com.cymevo.m.hallhomemodule.ui.aggregation.IGameView;
import com.uc108.mobile.api.hall.bean.NewNewsLetter;
import com.uc108.mobile.api.hallhome.bean.HomePageCardItem;
import com.uc108.mobile.api.profile.bean.FoundModule;

import java.io.File;
import java.io.IOException;
import java.util.List;

public interface HomeFragmentContract {

    interface View {
        void setPresenter(Presenter presenter);

        void doNoticeData(FoundModule noticeModule);

        void setTopMenuData(List<FoundModule> list, boolean isExit);

        void resetActivityBg();

        void gameConnectionLoadError();

        /**
         * returnApps and recentApps fill the game cards and collectionRecommends the folders; the
         * presenter passes false for isPullRefresh on every load it starts.
         */
        void initUiWithGameCount(List<HomePageCardItem.App> returnApps, List<HomePageCardItem.App> recentApps, String returnType, List<HomePageCardItem.CollectionRecommend> collectionRecommends, boolean newly, boolean isPullRefresh);

        void gameConnectiononNewDownload(DownloadTask task);

        void gameConnectionupdateDownloadStatus(DownloadTask task, boolean needRemove);

        /**
         * Used when the download broadcast carries a status name; the two-argument form covers
         * broadcasts without one.
         */
        void gameConnectionupdateDownloadStatus(DownloadTask task, boolean needRemove, IGameView.DownloadStatus status);

        /**
         * Called with installed true when a package is added.
         */
        void gameConnectionupdateDownloadStatus(String packageName, boolean installed);

        void gameConnectiononGameUnInstall(String packname);

        void gameConnectionupdateFolderItem();

        void gameConnectiononGameOpen(String packname);

        void showNickNameDialog();

        void onGetWealTaskData(WealTask wealTask);

        void showUpdateDialog();

        void showUpgradePhoneDialog(boolean isFirst);

        void setTag(boolean showTip);

        void showPortrait();

        void showNewNewsletterDialog(NewNewsLetter newNewsLetter);

        void showBindPhoneDialog(String tips);

        void showBindPhoneFailDialog(BindPhoneConfig bindPhoneConfig);
    }

    interface Presenter {
        void initGameLibrary();

        void doInitLogic();

        void clearCookie();

        void updateBottomPortrait();

        void uploadInstallGameInfo();

        void registerDownloadBrodacastReceiver();

        void registerGameCenterErrorBroadcastReceiver();

        void registerOpenGameBroadcast();

        void registerLocationBroadcastReceiver();

        void showModifyNicknameDialog();

        void getHomePageData();

        void doDestoryLogic();

        void getWealTaskList(int openDayIndex);

        void startWealTask();

        void getBindPhoneConfig(boolean isFirst);

        /**
         * Returns LoginCount from the last bind-phone config answer, or 0 before any answer has
         * arrived.
         */
        int getLoginCount();

        Bitmap takeScreenShot(Dialog dialog);

        /**
         * May throw IOException when the file cannot be opened or written.
         */
        void savePic(Bitmap bitmap, File file) throws IOException;
    }
}
