package com.cymevo.m.hallhomemodule.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ct108.mobile.CtGGCallbackListener;
import com.ct108.mobile.CtGGProtocol;
import com.ct108.mobile.CtGGsdk;

/**
 * The app's splash screen: after the ad consent the channel's splash ad is shown over it, and the
 * home screen opens once the ad is dismissed, fails or is not supported.
 */
public class AdvertisementActivity extends Activity {

    private final CtGGCallbackListener splashListener = new CtGGCallbackListener() {
        @Override
        protected void onAdCallBack(int action, String info) {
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

    private void goHome() {
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
