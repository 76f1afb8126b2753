/*
 * Base for managed dialogs: a subclass builds the Dialog in createDialog, and showDialog creates
 * and shows it once, posted through ThreadManager's main-thread handler, attaching a dismiss hook.
 * On dismiss the hook tells DialogUtil the type was closed, either immediately or delayed
 * according to needDelay. If dissmisDialog supplied its own listener, that listener is called
 * instead, and then the optional external listener runs. Priority, show time, the global and
 * repeat flags and otherInfo are only stored here for callers to read.
 */
package com.uc108.mobile.dialogmanager.bean;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cymevo.m.ctthread.ThreadManager;
import com.uc108.mobile.dialogmanager.DialogUtil;

import java.io.Serializable;

public abstract class DialogBean implements Serializable {

    /**
     * Stored only; PRIORITY_1 to PRIORITY_6 are the named values this class offers.
     */
    private int priority;
    /**
     * Constructors accept any Context, but setContext takes only an Activity; getActivity yields
     * null unless the stored one is an Activity.
     */
    private Context context;
    private DialogType dialogType;
    /**
     * Once showDialog has assigned a non-null dialog it is never cleared here, so later showDialog
     * calls do nothing.
     */
    private Dialog dialog;
    private Object otherInfo;
    private long showTime;
    private boolean isGlobal;
    /**
     * Selects DialogUtil.dialogDismissDelay over dialogDismiss on dismiss, and is passed to both
     * listeners.
     */
    private boolean needDelay = false;

    /**
     * Set by dissmisDialog; while non-null it replaces the DialogUtil notification.
     */
    private DialogDismissListener dialogDismissListener;
    /**
     * Called on every dismiss in addition to the DialogUtil notification or the dissmisDialog
     * listener.
     */
    private DialogDismissListener dialogDismissListenerExternal;
    private boolean canRepeat;

    public static final int PRIORITY_1 = 1;
    public static final int PRIORITY_2 = 2;
    public static final int PRIORITY_3 = 3;
    public static final int PRIORITY_4 = 4;
    public static final int PRIORITY_5 = 5;
    public static final int PRIORITY_6 = 6;

    /**
     * Invoked on the posting thread right after dialog.show().
     */
    private AfterDialogShowInterface afterDialogShowInterface = null;

    public DialogBean(DialogType dialogType, int priority, Context context) {
        this.dialogType = dialogType;
        this.priority = priority;
        this.context = context;
    }

    public DialogBean(DialogType dialogType, int priority, Context context, boolean needDelay) {
        this.dialogType = dialogType;
        this.priority = priority;
        this.context = context;
        this.needDelay = needDelay;
    }

    public DialogBean(DialogType dialogType, int priority, Context context, boolean needDelay, DialogDismissListener dialogDismissListenerExternal) {
        this.dialogType = dialogType;
        this.priority = priority;
        this.context = context;
        this.needDelay = needDelay;
        this.dialogDismissListenerExternal = dialogDismissListenerExternal;
    }

    public interface AfterDialogShowInterface {
        void afterShow();
    }

    public void setAfterDialogShowInterface(AfterDialogShowInterface afterDialogShowInterface) {
        this.afterDialogShowInterface = afterDialogShowInterface;
    }

    /**
     * Each type carries isSupportInChannel, which is true unless the constant passes false; the
     * field is public and not final, so code can change it at runtime.
     */
    public enum DialogType {
        STRONG_UPDATE,
        PRIVACY_DIALOG,
        STRONG_CERTIFICATION,
        STRONG_POWERDIALOG,
        INITIATIVE_CERTIFICATION_STRONG(false),
        PERMISSION_FAIL,
        PERMISSION_RATIONALE,
        NEWNEWSLETTER,
        HUAWEI_AD_YS,
        BIND_PHONE_ACTIVITY,
        ACCOUNT_UNION(false),
        ACCOUNT_UNION_END(false),
        KOULING_ROOM(false),
        KOULING_VEDIO(false),
        OPEN_GAME_COMMAD_ERROR(false),
        VEDIOCODE_INPUT,
        NOT_WIFI_DOWNLOAD,
        NETWORK_CHANGE,
        CHANGE_ACOUNT(false),
        CHANGE_WECHAT_LOGIN(false),
        HAPPYCOIN_AGENT_BUY,
        NOT_SUPPORT(false),
        NOT_WATCH_VEDIO(false),
        GIVE_HAPPYCOIN,
        UNBIND_PHONE,
        CANCEL_UNBIND_PHONE,
        CANCEL_BIND_PHONE,
        CANCEL_FIND_PASSWORD,
        CANCEL_MODIFY_PASSWORD,
        CANCEL_REGISTER_ACCOUNT,
        CANCEL_LOGIN,
        PHONE_REGISTER_TIP,
        UPLOAD_AVATAR,
        UPLOAD_AVATAR_FAIL,
        BRITHDAY_SELECT,
        SEX_SELECT,
        PHONE_ALREDY_REGISTER,
        PHONE_ALREDY_BIND,
        DELETE_DOWNLOAD,
        UNINSTALL_GAME,
        WEEK_UPDATE_GAME_WITH_WIFI,
        WEEK_UPDATE_GAME_WITH_4G,
        STRONG_UPDATE_GAME_WITH_4G,
        DELETE_FRIEND,
        FRIEND_OVERDUE,
        INITIATIVE_CERTIFICATION_WEEK(false),
        ROOM_INTRODUCE,
        HALL_HOME_ADVERTISEMENT,
        LOGIN_OUT,
        CLEAN_DATA,
        USER_TIXING,
        UNBIND_TIP,
        DELETE_ACCOUNT,
        PASSWORD_ERROR,
        ENGINE_NOT_SUPPORT,
        WEEK_UPDATE,
        CITY_INTERVENE(false),
        LOCATION_FAIL(false),
        STARTGAME_FAIL(false),
        DOWNLOAD_VEDIO_FAIL(false),
        MODIFY_NICKNAME(false),
        ACCOUNT_UPDATE(false),
        WEEK_CERTIFICATION(false),
        TOURIST_WELCOME(false),
        WEEK_POWERDIALOG,
        GAME_LOADING_QUIT,
        GAME_DOWNLOAD_FIELD,
        GAME_UNINSTALL,
        WEAL_TASK_AWARD,
        WEAL_TASK_DOWNLOAD;

        public boolean isSupportInChannel = true;

        DialogType() {
        }

        DialogType(boolean isSupportInChannel) {
            this.isSupportInChannel = isSupportInChannel;
        }
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public DialogType getDialogType() {
        return dialogType;
    }

    public void setDialogType(DialogType dialogType) {
        this.dialogType = dialogType;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public boolean isGlobal() {
        return isGlobal;
    }

    public void setGlobal(boolean global) {
        isGlobal = global;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public Activity getActivity() {
        if (this.context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }


    public Dialog getDialog() {
        return dialog;
    }

    public Object getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(Object otherInfo) {
        this.otherInfo = otherInfo;
    }


    /**
     * Posting lets callers use any thread. The null check runs inside the posted task, so two
     * quick calls still create only one dialog, because the tasks run one after another.
     */
    public void showDialog() {
        ThreadManager.getInstance().getMainThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (dialog != null) {
                        return;
                    }
                    // A null result shows nothing and leaves dialog null, so a later showDialog
                    // tries again.
                    dialog = createDialog();
                    if (dialog != null) {

                        Context context = dialog.getContext();
                        // When the owning Activity is finishing, the dialog is kept but never
                        // shown, and because it is non-null, later calls return early too.
                        if (context != null && context instanceof Activity && ((Activity) context).isFinishing()) {
                            return;
                        }
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Without a dissmisDialog listener, DialogUtil is told this type
                                // closed, through the delayed call when needDelay is true.
                                if (dialogDismissListener == null) {
                                    if (needDelay) {
                                        DialogUtil.dialogDismissDelay(dialogType);
                                    } else {
                                        DialogUtil.dialogDismiss(dialogType);
                                    }
                                } else {
                                    dialogDismissListener.onDismiss(needDelay);
                                }
                                if (dialogDismissListenerExternal != null) {
                                    dialogDismissListenerExternal.onDismiss(needDelay);
                                }
                            }
                        });
                        dialog.show();
                        if (afterDialogShowInterface != null) {
                            afterDialogShowInterface.afterShow();
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from createDialog, the listener setup or show are printed and
                    // swallowed; dialog may already be assigned.
                    e.printStackTrace();
                }
            }
        });
    }

    public abstract Dialog createDialog();

    public interface DialogDismissListener {
        void onDismiss(boolean needDelay);
    }


    /**
     * Runs through the main-thread handler. Storing the listener before dismiss makes the
     * onDismiss hook call it instead of DialogUtil, and it stays set afterward. With no dialog
     * yet, nothing is stored.
     */
    public void dissmisDialog(final DialogDismissListener listener) {
        try {
            ThreadManager.getInstance().getMainThreadHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null) {
                        dialogDismissListener = listener;

                        Context context = dialog.getContext();
                        // On a finishing Activity the listener is stored but dismiss is skipped,
                        // so no dismiss callback fires.
                        if (context != null && context instanceof Activity && ((Activity) context).isFinishing()) {
                            return;
                        }
                        dialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            // Only failures while posting land here; exceptions inside the posted task are not
            // caught.
            e.printStackTrace();
        }
    }

    public boolean isCanRepeat() {
        return canRepeat;
    }

    public void setCanRepeat(boolean canRepeat) {
        this.canRepeat = canRepeat;
    }
}
