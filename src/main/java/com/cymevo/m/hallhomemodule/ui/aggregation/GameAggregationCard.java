/*
 * Shows a grid of game cards in a frame, with an error text on top. initUiWithGameCount replaces
 * the data: folders come first, then the recent and returned games with duplicate packages
 * removed. The download and install methods keep a map from package to state text, and each bound
 * card shows that text under its name. A tap on a folder is posted on the event bus as
 * "OPEN_FOLDER", and showPopUpWindow then shows that folder's games in a popup with a second
 * adapter. A folder callback that is set gets one picture of the first grid cell after data with
 * folders is laid out.
 */
package com.cymevo.m.hallhomemodule.ui.aggregation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ct108.download.DownloadManager;
import com.ct108.download.DownloadTask;
import com.cymevo.m.hallhomemodule.R;
import com.cymevo.m.hallhomemodule.presenter.HomeFragmentPresentr;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.api.hallhome.bean.HomePageCardItem;
import com.uc108.mobile.basecontent.eventbus.EventBusManager;
import com.uc108.mobile.basecontent.eventbus.eventextras.OpenFolderExtra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home screen's game cards: the game folders, then the recent and returned games, each with
 * its download state; a folder opens over the cards. Tapping a game opens it, or downloads it when it
 * is not installed.
 */
public class GameAggregationCard extends FrameLayout {
    /**
     * Column count of both the card grid and the folder popup grid.
     */
    private static final int SPAN = 4;
    private final RecyclerView gameList;
    private final TextView errorView;
    private final List<HomePageCardItem.CollectionRecommend> folders = new ArrayList<>();
    private final List<HomePageCardItem.App> apps = new ArrayList<>();
    /**
     * Maps package name to state text; a package with no entry shows no text, because
     * setText(null) clears the view.
     */
    private final Map<String, String> states = new HashMap<>();
    private final CardAdapter adapter = new CardAdapter();
    private IGameView.FolderBitmapCallback folderBitmapCallback;
    /**
     * The folder popup last opened; only isPopupWindowShow(true) clears it.
     */
    private PopupWindow folderWindow;

    public GameAggregationCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        gameList = new RecyclerView(context);
        gameList.setLayoutManager(new GridLayoutManager(context, SPAN));
        gameList.setAdapter(adapter);
        addView(gameList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        errorView = new TextView(context);
        errorView.setText(R.string.home_games_load_error);
        // Opaque white text.
        errorView.setTextColor(0xFFFFFFFF);
        errorView.setVisibility(GONE);
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void loadError() {
        // Shown only when nothing is loaded, so an error after a good load keeps the old cards on
        // screen.
        if (folders.isEmpty() && apps.isEmpty()) {
            errorView.setVisibility(VISIBLE);
        }
    }

    public void initUiWithGameCount(List<HomePageCardItem.App> returnApps, List<HomePageCardItem.App> recentApps, String returnType,
                                    List<HomePageCardItem.CollectionRecommend> collectionRecommends, boolean newly, boolean isPullRefresh) {
        // states is not cleared, so download states survive a refresh of the card data.
        errorView.setVisibility(GONE);
        folders.clear();
        folders.addAll(collectionRecommends);
        apps.clear();
        List<String> packages = new ArrayList<>();
        // Recent games come first, and a package found in both lists keeps its recent place.
        // Example: recent [A, B] and returned [B, C] give apps [A, B, C], shown after all folder
        // cells.
        for (List<HomePageCardItem.App> list : new List[]{recentApps, returnApps}) {
            for (HomePageCardItem.App app : list) {
                if (!packages.contains(app.packageName)) {
                    packages.add(app.packageName);
                    apps.add(app);
                }
            }
        }
        adapter.notifyDataSetChanged();
        if (folderBitmapCallback != null && !folders.isEmpty()) {
            // The picture needs a laid-out first cell, so the work waits for a global layout
            // instead of running right after the adapter change.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    View folderView = gameList.getChildAt(0);
                    // While the first cell has no width the listener stays for the next layout; if
                    // the callback was already used and cleared, the listener removes itself and
                    // sends nothing.
                    if (folderBitmapCallback != null && (folderView == null || folderView.getWidth() == 0)) {
                        return;
                    }
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (folderBitmapCallback != null) {
                        sendFolderBitmap(folderView);
                    }
                }
            });
        }
    }

    /** Gives the guide a picture of the first folder and its place on screen, once. */
    private void sendFolderBitmap(View folderView) {
        // Draws the cell into a bitmap of its own size; the location is in window coordinates.
        Bitmap bitmap = Bitmap.createBitmap(folderView.getWidth(), folderView.getHeight(), Bitmap.Config.ARGB_8888);
        folderView.draw(new Canvas(bitmap));
        int[] location = new int[2];
        folderView.getLocationInWindow(location);
        // The callback is cleared before it is called, so one setFolderBitmapCallback yields one
        // picture even if more layouts or data loads follow.
        IGameView.FolderBitmapCallback callback = folderBitmapCallback;
        folderBitmapCallback = null;
        // Index 0, because the first grid cell is always the first folder.
        callback.onGetBitmapCallback(bitmap, 0, location);
    }

    public void setFolderBitmapCallback(IGameView.FolderBitmapCallback callback) {
        folderBitmapCallback = callback;
    }

    public void onNewDownload(DownloadTask task) {
        setState(task.getPackageName(), "下载中 " + task.getProgress() + "%");
    }

    public void updateDownloadStatus(DownloadTask task, boolean needRemove) {
        if (needRemove) {
            setState(task.getPackageName(), null);
        } else if (task.getStatus() == DownloadTask.STATUS_FINISHED) {
            setState(task.getPackageName(), "安装");
        } else {
            setState(task.getPackageName(), "下载中 " + task.getProgress() + "%");
        }
    }

    public void updateDownloadStatus(DownloadTask task, boolean needRemove, IGameView.DownloadStatus status) {
        // Texts are picked by ordinal, so this array must keep the DownloadStatus order WAITING,
        // DOWNLOADING, PAUSED, FINISHED, FAILED; FINISHED shows the install text.
        String[] texts = {"等待中", "下载中 " + task.getProgress() + "%", "已暂停", "安装", "下载失败"};
        setState(task.getPackageName(), needRemove ? null : texts[status.ordinal()]);
    }

    /** The game was installed (or its install state changed): it shows no download state. */
    public void updateDownloadStatus(String packageName, boolean installed) {
        setState(packageName, null);
    }

    public void onGameUnInstall(String packageName) {
        setState(packageName, null);
    }

    public void updateFolderItem() {
        adapter.notifyDataSetChanged();
    }

    /** The opened game moves to the front. */
    public void onGameOpen(String packageName) {
        // The loop returns right after changing the list, so the for-each iterator is never
        // advanced over a modified list. Example: [A, B, C] with C opened becomes [C, A, B]; a
        // package not on the card changes nothing.
        for (HomePageCardItem.App app : apps) {
            if (app.packageName.equals(packageName)) {
                apps.remove(app);
                apps.add(0, app);
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    private void setState(String packageName, String state) {
        if (state == null) {
            states.remove(packageName);
        } else {
            states.put(packageName, state);
        }
        // Any state change rebinds the whole grid.
        adapter.notifyDataSetChanged();
    }

    public void showPopUpWindow(String folderName, View view, int postion, boolean showGuide) {
        HomePageCardItem.CollectionRecommend folder = null;
        // The loop has no break, so when names repeat the last matching folder is the one shown.
        for (HomePageCardItem.CollectionRecommend item : folders) {
            if (item.name.equals(folderName)) {
                folder = item;
            }
        }
        // A name that is no longer among the folders, for example after a refresh, opens nothing.
        if (folder == null) {
            return;
        }
        // Inflated without a parent, because the PopupWindow holds the view.
        View content = LayoutInflater.from(getContext()).inflate(R.layout.popupwindow_game_folder, null);
        ((TextView) content.findViewById(R.id.tv_folder_name)).setText(folderName);
        content.findViewById(R.id.tv_folder_guide).setVisibility(showGuide ? VISIBLE : GONE);
        RecyclerView folderGames = (RecyclerView) content.findViewById(R.id.rv_folder_games);
        folderGames.setLayoutManager(new GridLayoutManager(getContext(), SPAN));
        CardAdapter folderAdapter = new CardAdapter();
        // With folderApps set, the adapter shows only these games and no folder cells.
        folderAdapter.folderApps = folder.apps;
        folderGames.setAdapter(folderAdapter);
        // Each call makes a new popup and replaces the stored reference.
        folderWindow = new PopupWindow(content, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        folderWindow.showAtLocation(this, Gravity.CENTER, 0, 0);
    }

    /** Whether a folder is open; with dismiss set, it is closed. */
    public boolean isPopupWindowShow(boolean dismiss) {
        boolean isShow = folderWindow != null && folderWindow.isShowing();
        if (isShow && dismiss) {
            folderWindow.dismiss();
            folderWindow = null;
        }
        return isShow;
    }

    /** Opens the first folder with its guide. */
    public void showMyFolderGuide() {
        if (folders.isEmpty()) {
            return;
        }
        OpenFolderExtra extra = new OpenFolderExtra();
        extra.folderName = folders.get(0).name;
        // Folders come first, so the first child is the first folder's cell; it is null when the
        // grid has not laid out any cell.
        extra.view = gameList.getChildAt(0);
        extra.showGuide = true;
        EventBusManager.post("OPEN_FOLDER", extra);
    }

    /** Shows the folders and games of the card, or only folderApps inside an open folder. */
    private class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Null in the main grid; set only for a folder popup.
         */
        List<HomePageCardItem.App> folderApps;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_game_card, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            View itemView = holder.itemView;
            CtSimpleDraweView icon = (CtSimpleDraweView) itemView.findViewById(R.id.igv_game_icon);
            TextView name = (TextView) itemView.findViewById(R.id.tv_game_name);
            TextView state = (TextView) itemView.findViewById(R.id.tv_game_state);
            // Inside a folder folderCount is 0, so each position maps straight into folderApps.
            int folderCount = folderApps == null ? folders.size() : 0;
            if (position < folderCount) {
                final HomePageCardItem.CollectionRecommend folder = folders.get(position);
                HallFrescoImageLoader.loadImage(icon, "res:///" + R.drawable.home_silver_box);
                name.setText(folder.name);
                // The folder's game count, shown in the state line.
                state.setText(folder.apps.size() + "款");
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenFolderExtra extra = new OpenFolderExtra();
                        extra.folderName = folder.name;
                        extra.view = v;
                        extra.postion = position;
                        EventBusManager.post("OPEN_FOLDER", extra);
                    }
                });
                return;
            }
            // Game positions come after the folder cells. Example: with 2 folders, position 3 is
            // apps.get(1).
            final HomePageCardItem.App app = (folderApps == null ? apps : folderApps).get(position - folderCount);
            HallFrescoImageLoader.loadImage(icon, app.iconUrl);
            name.setText(app.appName);
            // The outer states map is read by both the grid and the folder adapters, but setState
            // notifies only the grid's adapter.
            state.setText(states.get(app.packageName));
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent launch = getContext().getPackageManager().getLaunchIntentForPackage(app.packageName);
                    // No launch intent means the package is not installed, so a tap downloads it
                    // instead.
                    if (launch != null) {
                        getContext().startActivity(launch);
                        // setPackage keeps the open-game broadcast inside this app.
                        getContext().sendBroadcast(new Intent(HomeFragmentPresentr.ACTION_OPEN_GAME).setPackage(getContext().getPackageName())
                                .putExtra(HomeFragmentPresentr.EXTRA_PACKAGE_NAME, app.packageName));
                    } else {
                        DownloadManager.getInstance().download(getContext(), app.packageName, app.downloadUrl);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Folders plus games in the grid; only the folder's games in a popup.
            return folderApps == null ? folders.size() + apps.size() : folderApps.size();
        }
    }
}
