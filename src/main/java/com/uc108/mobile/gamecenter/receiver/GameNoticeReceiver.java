/*
 * Handles two broadcast actions. Entering a play-together room is only logged with the intent
 * extras. The show-dialog action opens an alert on the activity now in front, titled with the tips
 * string and described by the "content" extra, with a confirm button that has no click handler.
 * Any other action is ignored.
 */
package com.uc108.mobile.gamecenter.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.uc108.gamecenter.commonutils.utils.LogUtil;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.utils.ActivityUtils;
import com.uc108.mobile.broadcast.BroadcastActions;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;

/**
 * 游戏相关的通知：游戏进入同玩房间，以及要在大厅显示的提示框
 */
public class GameNoticeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BroadcastActions.TAG_GAME_ENTER_PLAYTOGETHERROOM.equals(intent.getAction())) {
            LogUtil.d("game enter playtogether room " + intent.getExtras());
        } else if (HallBroadcastManager.ACTION_SHOW_DIALOG.equals(intent.getAction())) {
            Activity activity = ActivityUtils.getShowingActivity();
            // Nothing is shown when no activity is in front or that activity is finishing, since
            // the dialog needs a live window to attach to.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            new HallAlertDialog.Builder(activity).setTitle(activity.getString(R.string.dialog_title_tips))
                    .setDescription(intent.getStringExtra("content"))
                    .setPositiveButton(R.string.confirm, null).create().show();
        }
    }
}
