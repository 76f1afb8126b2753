package com.cymevo.m.hallhomemodule.ui;

import android.content.Intent;
import android.os.Bundle;

import com.ct108.plugin.TcyPluginWrapper;
import com.ct108.plugin.callback.TcySDKListener;
import com.cymevo.m.hallhomemodule.R;
import com.cymevo.m.hallhomemodule.presenter.HomeFragmentPresentr;
import com.uc108.mobile.basecontent.BaseActivity;

import java.util.Hashtable;

/**
 * The launcher: hosts the home screen fragment and its presenter.
 */
public class HomeActivity extends BaseActivity {
    /**
     * Set once in onCreate and never cleared, so the other methods use it without a null check.
     */
    private GameAggregationHomeFragment homeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // A fragment restored after a re-creation gets a new presenter before its view is made.
        homeFragment = (GameAggregationHomeFragment) getFragmentManager().findFragmentById(R.id.fl_home_content);
        // A restored fragment is already in the container; adding it again would put a second copy
        // there.
        boolean restored = homeFragment != null;
        if (!restored) {
            homeFragment = new GameAggregationHomeFragment();
        }
        HomeFragmentPresentr presenter = new HomeFragmentPresentr(homeFragment, this);
        homeFragment.setHomeFragmentPresentr(presenter);
        // Only a new fragment is added; the presenter above is set in both cases.
        if (!restored) {
            getFragmentManager().beginTransaction().add(R.id.fl_home_content, homeFragment).commit();
        }
    }

    /**
     * While the home screen is in front (the shop sets its own listener over it), a later sign-in
     * (after 退出, accountSwitch, the privacy refusal or the real-name go-to-login) opens the home
     * screen again, so that the signed-in player's data is requested.
     */
    @Override
    protected void onResume() {
        super.onResume();
        TcyPluginWrapper.init(this, new TcySDKListener() {
            @Override
            public void onCallback(int code, String msg, Hashtable<String, String> data) {
                // Only callback code 1 reopens the screen; any other code is ignored.
                if (code == 1) {
                    // CLEAR_TOP closes every activity above the home screen in the task, the shop
                    // included.
                    startActivity(new Intent(HomeActivity.this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent() calls then see this intent, not the one that first launched the
        // activity.
        setIntent(intent);
        // Tells the fragment the screen was brought back by a new intent rather than created.
        homeFragment.fromOnNewIntent = true;
    }

    /** The welfare-task list (the menu's "Fflrw"). */
    public void startWealTask() {
        homeFragment.startWealTask();
    }

    /** The bind-phone dialog, or why the award cannot be taken. */
    public void getBindPhoneConifg() {
        homeFragment.getBindPhoneConifg();
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while the guide or a folder window is showing; neither is closed here.
        if (homeFragment.isRlguideViewVisable() || homeFragment.isPopupWindowShow()) {
            return;
        }
        super.onBackPressed();
    }
}
