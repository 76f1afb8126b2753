/*
 * In onCreate, chooses between the splash ad flow and going straight home, and forwards restart,
 * resume and stop to CtGGsdk. The ad listener's callbacks and the sign-in result both end in
 * goHome or openHome. openHome starts HomeActivity and finishes this screen.
 */
package com.cymevo.m.hallhomemodule.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ct108.mobile.CtGGCallbackListener;
import com.ct108.mobile.CtGGProtocol;
import com.ct108.mobile.CtGGsdk;
import com.ct108.plugin.TcyPluginWrapper;
import com.ct108.plugin.callback.TcySDKListener;
import com.ct108.sdk.identity.IdentityManager;
import com.uc108.mobile.api.apimanager.ApiManager;

import java.util.Hashtable;

/**
 * The app's splash screen: after the ad consent the channel's splash ad is shown over it, and the
 * home screen opens once the ad is dismissed, fails or is not supported.
 */
public class AdvertisementActivity extends Activity {
    /**
     * Set once sign-in has started, so later ad callbacks cannot start it again; nothing in this
     * class clears it.
     */
    private boolean signingIn;

    private final CtGGCallbackListener splashListener = new CtGGCallbackListener() {
        @Override
        protected void onAdCallBack(int action, String info) {
            // Action 100 loads the splash ad, actions 2, 5 and 11 lead home, and any other action
            // is ignored.
            if (action == 100) {
                CtGGsdk.loadCtGG(CtGGProtocol.TYPE_SPLASH, null);
            } else if (action == 2 || action == 5 || action == 11) {
                goHome();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (CtGGsdk.isSupportAdtype(CtGGProtocol.TYPE_SPLASH)) {
            CtGGsdk.initWithCallback(this, splashListener);
            CtGGsdk.showNoTsDialog(splashListener);
        } else {
            goHome();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        CtGGsdk.onActivityRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CtGGsdk.onActivityResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        CtGGsdk.onActivityStop(this);
    }

    /** Without a signed-in own account the app's sign-in opens first; its result, either way, leads home. */
    private void goHome() {
        // Returns early while finishing or signing in; because openHome calls finish, several
        // callbacks that lead here open home at most once.
        if (isFinishing() || signingIn) {
            return;
        }
        if (IdentityManager.getInstance().hasSignedIn()) {
            openHome();
            return;
        }
        signingIn = true;
        TcyPluginWrapper.init(this, new TcySDKListener() {
            @Override
            public void onCallback(int code, String msg, Hashtable<String, String> data) {
                // Only codes 1 and 2 open home, and only while this screen is not finishing; other
                // codes leave it open.
                if ((code == 1 || code == 2) && !isFinishing()) {
                    openHome();
                }
            }
        });
        // The sign-in listener is set up first, and then the login page is opened.
        ApiManager.getGameAggregationApi().showGameAggregationLoginActivity(this);
    }

    private void openHome() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
