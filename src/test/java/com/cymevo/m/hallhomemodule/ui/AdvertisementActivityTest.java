package com.cymevo.m.hallhomemodule.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import tcy.log.sdk.libs.TcySharedPreferencesHelper;

@RunWith(RobolectricTestRunner.class)
public class AdvertisementActivityTest {

    @After
    public void tearDown() {
        AdParam.noFill = false;
    }

    private static void installAccountAppAndAgree() {
        PackageInfo hwid = new PackageInfo();
        hwid.packageName = "com.huawei.hwid";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(hwid);
        TcySharedPreferencesHelper.setStringValue("huawei_isagree", "agree");
        TcySharedPreferencesHelper.setStringValue("huawei_isContinue", "notContinue");
    }

    private static void assertWentHome(AdvertisementActivity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashAdShowsOverTheSplashScreenThenHomeOpens() {
        installAccountAppAndAgree();
        AdvertisementActivity activity = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View splash = content.getChildAt(content.getChildCount() - 1);
        assertTrue(splash instanceof SplashView);
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, splash.getVisibility());
        assertWentHome(activity);
    }

    @Test
    public void homeOpensAtOnceWithoutTheAccountAppOrWhenTheSplashFails() {
        assertWentHome(Robolectric.buildActivity(AdvertisementActivity.class).setup().get());
        installAccountAppAndAgree();
        AdParam.noFill = true;
        AdvertisementActivity activity = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertWentHome(activity);
    }
}
