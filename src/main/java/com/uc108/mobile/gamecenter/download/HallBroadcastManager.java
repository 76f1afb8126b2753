/*
 * Keeps the application context and registers GameNoticeReceiver instances for the show-dialog
 * action. init must run before registerShowDialogReceiver, which uses the stored context. On API
 * 33 and up the receiver is not exported, so other apps' broadcasts with this action do not reach
 * it.
 */
package com.uc108.mobile.gamecenter.download;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.uc108.mobile.gamecenter.receiver.GameNoticeReceiver;

/**
 * 大厅进程内的广播管理
 */
public class HallBroadcastManager {
    public static final String ACTION_SHOW_DIALOG = "com.uc108.mobile.gamecenter.SHOW_DIALOG";
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void registerShowDialogReceiver(GameNoticeReceiver receiver) {
        IntentFilter filter = new IntentFilter(ACTION_SHOW_DIALOG);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
