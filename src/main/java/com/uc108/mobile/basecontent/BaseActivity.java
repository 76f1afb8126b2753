package com.uc108.mobile.basecontent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ct108.plugin.IPluginActivity;
import com.uc108.mobile.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the hall's activities: keeps the stack of open activities, tints the status bar and
 * shows a progress dialog.
 */
public class BaseActivity extends Activity {
    /**
     * Live list of activities that are created and not yet destroyed. Lifecycle callbacks change
     * it on the main thread.
     */
    private static final List<Activity> activityStack = new ArrayList<>();
    private boolean isTint = true;
    private Dialog progressDialog;

    /** Whether the content is laid out under a transparent status bar; call before onCreate. */
    public void setIsTint(boolean isTint) {
        this.isTint = isTint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityStack.add(this);
        if (isTint) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            // Content draws under the now transparent status bar. LAYOUT_STABLE keeps the insets
            // the same when the bars show or hide.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /** Channel plugins started screens for a result (sign-in, pay); their hooks take it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IPluginActivity.dispatchResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window goes away, so a showing dialog isn't leaked.
        dismissProgressDialog();
        activityStack.remove(this);
        super.onDestroy();
    }

    /** The open activities, oldest first. */
    public static List<Activity> getActivityStack() {
        // Returns the list itself, not a copy, so callers see later changes.
        return activityStack;
    }

    public void showProgressDialog(String message) {
        showProgressDialog(message, true);
    }

    public void showProgressDialog(String message, boolean cancelable) {
        // Showing a dialog on a finishing activity can fail for lack of a valid window token.
        if (isFinishing()) {
            return;
        }
        // One dialog per activity, reused. Each call updates its message and cancelability.
        if (progressDialog == null) {
            progressDialog = new Dialog(this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.hall_progress_dialog);
        }
        ((TextView) progressDialog.findViewById(R.id.hall_progress_message)).setText(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Finishes every open activity except the oldest one, the home screen under them. */
    public static void exitAllActivityWithoutHome() {
        // Goes from newest down to index 1. finish() removes nothing until onDestroy, so the
        // indexes stay valid. With one or no activity, nothing happens.
        for (int i = activityStack.size() - 1; i > 0; i--) {
            activityStack.get(i).finish();
        }
    }
}
