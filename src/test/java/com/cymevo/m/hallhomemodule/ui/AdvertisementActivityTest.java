/*
 * Tests what AdvertisementActivity does on start: go to the channel sign-in, show a splash ad, or
 * open HomeActivity. The splash ad appears when a user is signed in, a package named
 * com.huawei.hwid is installed and the agreement answers are stored. Without the account app, or
 * when AdParam.noFill makes the ad fail, the activity starts HomeActivity and finishes. The last
 * test follows sign-in through LoginActivity to the home screen and a payment, checking that the
 * server sees the same user id at each step. tearDown resets the static ad, identity and plugin
 * state the tests change.
 */
package com.cymevo.m.hallhomemodule.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ct108.plugin.AppProtocol;
import com.ct108.sdk.huawei.HuaweiSdkPlugin;
import com.ct108.sdk.identity.IdentityManager;
import com.ct108.sdk.identity.ui.LoginActivity;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import tcy.log.sdk.libs.TcySharedPreferencesHelper;

@RunWith(RobolectricTestRunner.class)
public class AdvertisementActivityTest {
    /**
     * Started once for the class; the tests read its recorded requests and its pay users and
     * orders.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        // These values are static and would otherwise carry over into the next test.
        AdParam.noFill = false;
        IdentityManager.getInstance().signOut();
        HuaweiSdkPlugin.userID = null;
    }

    private static void signedIn() throws Exception {
        IdentityManager.getInstance().onSignedIn(new JSONObject().put("UserId", 1001).put("AccessToken", "t"));
    }

    private static void installAccountAppAndAgree() {
        // Installs a package under the account app's name and stores both agreement answers;
        // together with a signed-in user, these are what the splash test relies on.
        PackageInfo hwid = new PackageInfo();
        hwid.packageName = "com.huawei.hwid";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(hwid);
        TcySharedPreferencesHelper.setStringValue("huawei_isagree", "agree");
        TcySharedPreferencesHelper.setStringValue("huawei_isContinue", "notContinue");
    }

    private static void assertWentHome(AdvertisementActivity activity) {
        // Both must hold: the activity is finishing, and the next started intent targets
        // HomeActivity. getNextStartedActivity takes the intent off Robolectric's queue, so call
        // this once per start.
        assertTrue(activity.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashAdShowsOverTheSplashScreenThenHomeOpens() throws Exception {
        signedIn();
        installAccountAppAndAgree();
        AdvertisementActivity activity = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
        // 200 ms lets the splash view be added and shown, but is too short for it to end.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The splash view is expected as the last child of the content frame, on top of the splash
        // screen.
        View splash = content.getChildAt(content.getChildCount() - 1);
        assertTrue(splash instanceof SplashView);
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertFalse(activity.isFinishing());
        // Three more seconds let the splash end, hide itself and start the home screen.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, splash.getVisibility());
        assertWentHome(activity);
    }

    @Test
    public void homeOpensAtOnceWithoutTheAccountAppOrWhenTheSplashFails() throws Exception {
        signedIn();
        // Without the account app installed, the home screen is started during setup with no
        // looper idling.
        assertWentHome(Robolectric.buildActivity(AdvertisementActivity.class).setup().get());
        installAccountAppAndAgree();
        AdParam.noFill = true;
        AdvertisementActivity activity = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
        // noFill makes the ad load fail, and one idle runs the failure handling that opens the
        // home screen.
        ShadowLooper.idleMainLooper();
        assertWentHome(activity);
    }

    @Test
    public void withoutAnAccountTheChannelSignInComesFirstAndItsOwnAccountIsUsedAtHomeAndInTheShop() throws Exception {
        // Frames run only when the test moves the clock, so animations cannot keep the looper busy
        // while await idles it.
        ShadowChoreographer.setPaused(true);
        AdvertisementActivity start = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
        Intent login = shadowOf(start).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(start.isFinishing());
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ShadowActivity.IntentForResult signIn = shadowOf(loginActivity).getNextStartedActivityForResult();
        // The login screen starts the channel sign-in for result with request code 3000 and
        // finishes once the result comes back with RESULT_OK.
        assertEquals(3000, signIn.requestCode);
        shadowOf(loginActivity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        assertTrue(loginActivity.isFinishing());
        // The start activity finishes only after sign-in has completed, so this polls rather than
        // checking once.
        await(start::isFinishing);
        int userId = AppProtocol.getInstance().getUserId();
        assertTrue(server.pay.users.containsKey(userId));
        assertWentHome(start);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits for a home data request whose body carries the signed-in user's id as "UserId".
        await(() -> server.requests("/api/HallHome/GetHomePageData").stream()
                .anyMatch(r -> r.bodyText().contains("\"UserId\":" + userId)));
        Map<String, Object> item = new HashMap<>();
        item.put("payType", 2);
        item.put("ChannelShopProductId", "com.uc108.gamecenter.tongbao6");
        item.put("Price", 6);
        // The pay item should lead the home activity to start the channel pay screen for result
        // with request code 3002, and the server should hold an order for the same user id.
        AppProtocol.getInstance().startPay(item);
        await(() -> {
            ShadowActivity.IntentForResult next = shadowOf(home).getNextStartedActivityForResult();
            return next != null && next.requestCode == 3002;
        });
        assertTrue(server.pay.orders.values().stream().anyMatch(o -> o.params.get("user_id").equals("" + userId)));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 20 ms looper time and 10 ms sleep each. Unlike
        // TurntableManagerTest.await, the condition is checked before idling, so a condition that
        // is already true returns without moving the clock.
        for (int i = 0; i < 500; i++) {
            if (done.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        fail("timed out");
    }
}
