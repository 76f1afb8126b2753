package com.uc108.mobile.dialogmanager;

import android.app.Activity;

import com.cymevo.m.ctthread.ThreadManager;
import com.uc108.mobile.dialogmanager.bean.DialogBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialog queue: one dialog shows at a time; the others wait, and the waiting one with the
 * smallest priority number shows when the showing one is dismissed.
 */
public class DialogUtil {
    /**
     * Milliseconds between a delayed dismiss and showing the next dialog.
     */
    private static final long DISMISS_DELAY = 500;
    private static DialogBean showingDialogBean;
    /**
     * Kept in arrival order, so among equal priorities the earliest shows first.
     */
    private static final List<DialogBean> waitingList = new ArrayList<>();

    /** True when the bean may show now; otherwise it waits for its turn (once per type). */
    public static synchronized boolean needShowDialog(DialogBean dialogBean) {
        // A dialog whose activity is finishing or destroyed would never be dismissed, so it is
        // dropped to free the slot.
        if (showingDialogBean != null && isGone(showingDialogBean)) {
            showingDialogBean = null;
        }
        if (showingDialogBean == null) {
            showingDialogBean = dialogBean;
            dialogBean.setShowTime(System.currentTimeMillis());
            return true;
        }
        // A non-repeatable dialog is discarded, not queued, when its type is already showing or
        // waiting. Repeatable dialogs always queue.
        if (!dialogBean.isCanRepeat()) {
            if (showingDialogBean.getDialogType() == dialogBean.getDialogType()) {
                return false;
            }
            for (DialogBean bean : waitingList) {
                if (bean.getDialogType() == dialogBean.getDialogType()) {
                    return false;
                }
            }
        }
        // The caller gets false and must not show it; showNext() calls showDialog() on it later.
        waitingList.add(dialogBean);
        return false;
    }

    public static synchronized DialogBean getShowingDialogBean() {
        return showingDialogBean;
    }

    /**
     * Only the showing dialog's type frees the slot. Dismissing any other type does nothing.
     */
    public static void dialogDismiss(DialogBean.DialogType dialogType) {
        if (release(dialogType)) {
            showNext();
        }
    }

    public static void dialogDismissDelay(DialogBean.DialogType dialogType) {
        if (release(dialogType)) {
            // The slot is freed at once. A dialog asking during the delay shows immediately, and
            // showNext then finds the slot taken and returns.
            ThreadManager.getInstance().getMainThreadHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showNext();
                }
            }, DISMISS_DELAY);
        }
    }

    /** Drops every waiting dialog, so nothing more shows after the current one. */
    public static synchronized void stopShow() {
        // The showing dialog is not touched.
        waitingList.clear();
    }

    /** A dialog whose activity is closing or closed can no longer show. */
    private static boolean isGone(DialogBean bean) {
        Activity activity = bean.getActivity();
        // A bean with no activity never counts as gone.
        return activity != null && (activity.isFinishing() || activity.isDestroyed());
    }

    private static synchronized boolean release(DialogBean.DialogType dialogType) {
        if (showingDialogBean == null || showingDialogBean.getDialogType() != dialogType) {
            return false;
        }
        showingDialogBean = null;
        return true;
    }

    private static void showNext() {
        DialogBean next = null;
        // Picking and claiming the next dialog happen under the lock; showDialog() runs after the
        // lock is released.
        synchronized (DialogUtil.class) {
            if (showingDialogBean != null || waitingList.isEmpty()) {
                return;
            }
            for (DialogBean bean : waitingList) {
                // Smallest number wins. Strict < keeps the earliest of equal priorities.
                if (next == null || bean.getPriority() < next.getPriority()) {
                    next = bean;
                }
            }
            waitingList.remove(next);
            showingDialogBean = next;
            next.setShowTime(System.currentTimeMillis());
        }
        next.showDialog();
    }
}
