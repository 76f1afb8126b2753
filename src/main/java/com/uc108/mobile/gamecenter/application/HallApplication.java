/*
 * attachBaseContext records the start time for ApiManager and builds the delegate with the current
 * elapsed-realtime and wall-clock times before forwarding the base context. Because onCreate only
 * forwards, the delegate must already exist from attachBaseContext, which the platform calls
 * first.
 */
package com.uc108.mobile.gamecenter.application;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;

import com.uc108.mobile.api.apimanager.ApiManager;

/**
 * 清单中的Application，创建HallApplicationBase并把生命周期转给它
 */
public class HallApplication extends Application {
    private HallApplicationBase applicationLike;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ApiManager.startTime = System.currentTimeMillis();
        applicationLike = new HallApplicationBase(this, 0, false, SystemClock.elapsedRealtime(), System.currentTimeMillis(), null);
        applicationLike.onBaseContextAttached(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationLike.onCreate();
    }
}
