/*
 * Keeps one shared holder of the day's welfare tasks, which setData fills from the list and
 * completion replies. Download and game-open events look up the first undone task for that
 * package. A finished download or an opened game marks that task done locally and reports it, and
 * each good reply replaces the whole task set and posts the red-point event. The first-start time,
 * kept in the class's own preferences, gives the day index.
 */
package com.cymevo.m.hallhomemodule.ui.aggregation;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.ct108.download.DownloadTask;
import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.cymevo.m.hallhomemodule.bean.WealTask;
import com.cymevo.m.hallhomemodule.request.HomeRequestManager;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.eventbus.EventBusManager;
import com.uc108.mobile.basecontent.utils.EventUtil;

import org.json.JSONObject;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * The welfare tasks of the day since the first start: a task is done when its game is downloaded
 * or opened; the server is told, and the menu's red point shows while a task is left to do.
 */
public class WealTaskLogic {
    private static final String KEY_FIRST_START_TIME = "first_start_time";
    private static WealTaskLogic instance;
    private Context context;
    private WealTask wealTask;
    private Dialog listDialog;

    public static synchronized WealTaskLogic getInstance(Context context) {
        if (instance == null) {
            instance = new WealTaskLogic();
        }
        // The context is replaced on every call, so show builds its dialog with the context passed
        // last.
        instance.context = context;
        return instance;
    }

    private SharedPreferences sp() {
        // Uses the application context, so the preferences do not depend on which context was
        // passed last.
        return CtGlobalDataCenter.applicationContext.getSharedPreferences("weal_task", Context.MODE_PRIVATE);
    }

    public void saveFirstStartTime() {
        // Written only once, so later starts keep the first start time.
        if (!sp().contains(KEY_FIRST_START_TIME)) {
            sp().edit().putLong(KEY_FIRST_START_TIME, System.currentTimeMillis()).apply();
        }
    }

    /** 1 on the day of the first start, 2 the next day, and so on (local days). */
    public int getOpenDayIndex() {
        long now = System.currentTimeMillis();
        // With no saved time the default is now, which gives index 1.
        long first = sp().getLong(KEY_FIRST_START_TIME, now);
        TimeZone zone = TimeZone.getDefault();
        // Each time is shifted by its zone offset before being cut to days, so days change at
        // local midnight. Example: first start 23:00 and now 01:00 the next local day differ by
        // one day, which gives 2.
        return (int) (TimeUnit.MILLISECONDS.toDays(now + zone.getOffset(now)) - TimeUnit.MILLISECONDS.toDays(first + zone.getOffset(first))) + 1;
    }

    public void setData(WealTask wealTask) {
        this.wealTask = wealTask;
        // Posted with true on every update, even when all tasks are done; shouldShowRedPoint is
        // what checks for an undone task.
        EventBusManager.post("SHOW_FLRW_REDPOINT", true);
    }

    public boolean shouldShowRedPoint() {
        return findTask(null) != null;
    }

    /** The first undone task, of the given game when packageName is set. */
    private WealTask.Item findTask(String packageName) {
        if (wealTask != null) {
            for (WealTask.Item item : wealTask.tasks) {
                if (item.status == WealTask.STATUS_UNDONE && (packageName == null || packageName.equals(item.packageName))) {
                    return item;
                }
            }
        }
        return null;
    }

    public void onNewdownload(DownloadTask task) {
        WealTask.Item item = findTask(task.getPackageName());
        if (item != null) {
            // Starting a download only logs an event; the task is completed when the download
            // finishes.
            EventUtil.onEvent("wealtask_download_" + item.id);
        }
    }

    public void updateDownloadStatus(DownloadTask task) {
        if (task.getStatus() == DownloadTask.STATUS_FINISHED) {
            complete(findTask(task.getPackageName()));
        }
    }

    public void onGameOpen(String packageName) {
        complete(findTask(packageName));
    }

    private void complete(WealTask.Item item) {
        if (item == null) {
            return;
        }
        // Marked done before the request, so a repeated event finds no undone task and does not
        // report again; if the request fails, the task stays done locally.
        item.status = WealTask.STATUS_DONE;
        HomeRequestManager.completeWealTask(wealTask.dayIndex, item.id, new TaskListener());
    }

    /** Back from a game: the server may have seen tasks done there, so the list is read again. */
    public void getWealTaskAfterExitGame() {
        if (wealTask != null) {
            // Before any data has arrived there is no day index, so nothing is requested.
            HomeRequestManager.getWealTaskList(wealTask.dayIndex, new TaskListener());
        }
    }

    /** Shows the day's tasks and what each gives. */
    public void show() {
        if (wealTask == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (WealTask.Item item : wealTask.tasks) {
            text.append(item.name).append("  ").append(item.award)
                    .append(item.status == WealTask.STATUS_DONE ? "  已完成" : "  未完成").append('\n');
        }
        // Any earlier list dialog is closed first, so at most one is shown.
        dismiss();
        listDialog = new HallAlertDialog.Builder(context).setTitle("福利任务").setDescription(text.toString().trim())
                .setPositiveButton("知道了", null).create();
        listDialog.show();
    }

    public void dismiss() {
        if (listDialog != null && listDialog.isShowing()) {
            listDialog.dismiss();
        }
        // The reference is cleared even when the dialog was already closed.
        listDialog = null;
    }

    private class TaskListener implements BaseListener.Listener<JSONObject> {
        @Override
        public void onSuccess(JSONObject result, BaseResponse response) {
            // Only Code 0 with a Data object replaces the tasks; any other reply keeps the current
            // set.
            if (result.optInt("Code", -1) == 0 && result.optJSONObject("Data") != null) {
                setData(WealTask.parse(result.optJSONObject("Data")));
            }
        }

        @Override
        public void onError(int code, Exception e, BaseResponse response) {
        }
    }
}
