package com.ct108.sdk.identity.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ct108.plugin.IPluginActivity;
import com.ct108.plugin.TcyPluginWrapper;

/**
 * The app's sign-in: opens the channel's sign-in screen for its own result, so the result is not lost
 * with the activity that asked for the sign-in; hands it to the channel's hooks and closes.
 */
public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start; after a recreate, the channel's screen is already open and its
        // result still comes back here.
        if (savedInstanceState == null) {
            TcyPluginWrapper.getPlugin().login();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, goes to the channel's hooks, and then this
        // activity closes.
        IPluginActivity.dispatchResult(this, requestCode, resultCode, data);
        finish();
    }
}
