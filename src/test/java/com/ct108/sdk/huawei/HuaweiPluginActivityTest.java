/*
 * Runs the channel plugin inside ShoppingMallActivity against StubServer, with static knobs on the
 * account, payment, player and update client classes controlling each answer. Tests start sign-in
 * or payment, answer the activity the plugin starts for a result with its expected request code,
 * and poll until the "code:msg" callback strings or the server's order state reach the expected
 * values. Shared static state is reset in setUp and tearDown so each test starts signed out with a
 * real-named, non-adult account.
 */
package com.ct108.sdk.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.ct108.plugin.AppProtocol;
import com.ct108.plugin.TcyPluginWrapper;
import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.identity.IdentityManager;
import com.cymevo.m.cthttp.domain.DomainManager;
import com.cymevo.m.hallhomemodule.ui.ShoppingMallActivity;
import com.huawei.hms.analytics.HiAnalyticsTools;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.uc108.mobile.sharedpreferences.CtSharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.util.concurrent.TimeUnit;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HuaweiPluginActivityTest {
    private StubServer server;
    private ActivityController<ShoppingMallActivity> controller;
    private Activity activity;
    private final List<String> results = new CopyOnWriteArrayList<>();
    private Hashtable<String, String> paid;

    @Before
    public void setUp() throws Exception {
        // The server starts before init() so the domain lookup reads its address.
        server = StubServer.start();
        DomainManager.getInstance().init();
        HuaweiIdAuthManager.account = new AuthHuaweiId("openid-1001");
        HuaweiIdAuthManager.errorCode = 0;
        // -1 is the payment answer every test starts from; a test sets 0 or 60000 when it needs a
        // particular outcome.
        IapClient.payResult = -1;
        IapClient.ownedData.clear();
        IapClient.ownedSignatures.clear();
        PlayersClient.events.clear();
        // Each test starts with 90; the minor-time test lowers it to 0 before signing in.
        server.risk.warningMinutes = 90;
        controller = Robolectric.buildActivity(ShoppingMallActivity.class).setup();
        activity = controller.get();
        // Every callback is kept as "code:msg"; the data of a code 8 callback is kept as the paid
        // order.
        TcyPluginWrapper.init(activity, (code, msg, data) -> {
            results.add(code + ":" + msg);
            if (code == 8) {
                paid = data;
            }
        });
    }

    @After
    public void tearDown() {
        // HuaweiSdkPlugin keeps its user and switches in static fields, so they are reset along
        // with the sign-out.
        IdentityManager.getInstance().signOut();
        HuaweiSdkPlugin.userID = null;
        HuaweiSdkPlugin.isUserSM = true;
        HuaweiSdkPlugin.isOpenB = 0;
    }

    /**
     * Idles the main looper on each pass so callbacks posted after server replies run, and fails
     * after 10 seconds without the condition.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    private static boolean logged(String message) {
        // Matches whole messages logged under the NoAdultGameTimer tag.
        return ShadowLog.getLogsForTag("NoAdultGameTimer").stream().anyMatch(l -> l.msg.equals(message));
    }

    private void answer(int requestCode) {
        // Fails if the next activity started for a result has a different request code: 3000 for
        // sign-in, 3002 for payment, and 3001 for the request made while termsAgreed was false.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        // Every answer is RESULT_OK with an empty intent; the static client knobs decide what the
        // plugin reads from it.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        ShadowLooper.idleMainLooper();
    }

    private static HuaweiSdkPlugin plugin() {
        return (HuaweiSdkPlugin) CT108SDKManager.getInstance().getPlugin();
    }

    /** Huawei sign-in, which signs in the own account the platform orders are made for. */
    private void signIn() throws InterruptedException {
        plugin().login();
        answer(3000);
        await(() -> results.contains("1:登录成功"));
        assertTrue(IdentityManager.getInstance().hasSignedIn());
    }

    /**
     * A product with price 6 and payType 2, passed to startPay as the host app would.
     */
    private void buy() {
        Map<String, Object> item = new HashMap<>();
        item.put("payType", 2);
        item.put("ChannelShopProductId", "com.uc108.gamecenter.tongbao6");
        item.put("Price", 6);
        item.put("ProductName", "60000两银子");
        AppProtocol.getInstance().startPay(item);
    }

    @Test
    public void hostActivityInitsTheChannelAndShowsTheFloatWindowWhileResumed() {
        int inits = JosAppsClient.inits;
        ActivityController<ShoppingMallActivity> second = Robolectric.buildActivity(ShoppingMallActivity.class).setup();
        // Each new host activity initialises the apps client once more.
        assertEquals(inits + 1, JosAppsClient.inits);
        assertTrue(HiAnalyticsTools.logEnabled);
        assertEquals(second.get(), HuaweiPluginActivity.getTopActivity());
        assertTrue(BuoyClient.shown);
        second.pause();
        // The float window shows while the activity is resumed and hides on pause; destroy also
        // drops it from the tracked activities.
        assertFalse(BuoyClient.shown);
        second.stop().destroy();
        assertFalse(HuaweiPluginActivity.mActivities.contains(second.get()));
    }

    @Test
    public void signInKeepsThePlayerAndStartsTheAntiAddictionTimer() throws Exception {
        boolean[] realName = new boolean[1];
        plugin().doChannelRealName(success -> realName[0] = success);
        answer(3000);
        await(() -> results.contains("1:登录成功"));
        assertTrue(realName[0]);
        // The player id is "player-" followed by the account's openid from setUp.
        assertEquals("player-openid-1001", HuaweiSdkPlugin.userID);
        assertNotNull(HuaweiSdkPlugin.sessionId);
        assertEquals(1, HuaweiSdkPlugin.playerLeavel);
        assertNotNull(HuaweiSdkPlugin.logints);
        // The GAMEBEGIN event arrives after sign-in, so it is polled for rather than asserted at
        // once.
        await(() -> PlayersClient.events.stream().anyMatch(e -> e.startsWith("GAMEBEGIN")));
    }

    @Test
    public void accountWithoutRealNameOrWithAnErrorFailsOrFallsBackToTheOwnAccount() throws Exception {
        HuaweiIdAuthManager.account.realName = false;
        boolean[] realName = {true};
        plugin().doChannelRealName(success -> realName[0] = success);
        answer(3000);
        // An account that is not real-named fails sign-in and passes false to the real-name
        // callback.
        await(() -> results.contains("2:登录失败"));
        assertFalse(realName[0]);

        results.clear();
        // With isOpenB at 2, a purchase by the same account still asks for sign-in, but then
        // reports the code 9 real-name message, stores b_need_dialog and starts no payment
        // activity.
        HuaweiSdkPlugin.isOpenB = 2;
        buy();
        answer(3000);
        await(() -> results.contains("9:华为账户未实名"));
        assertTrue(new CtSharedPreferencesHelper("channel_plugin").getBooleanValue("b_need_dialog"));
        assertFalse(plugin().isRealName());
        assertTrue(shadowOf(activity).getNextStartedActivityForResult() == null);
        // After that, sign-in falls back to the own account; the next login then posts to the
        // server's /api/user/login once more.
        await(() -> results.contains("1:登录成功") && IdentityManager.getInstance().hasSignedIn());
        results.clear();
        int logins = server.requests("/api/user/login").size();
        plugin().login();
        answer(3000);
        await(() -> results.contains("1:登录成功"));
        assertEquals(logins + 1, server.requests("/api/user/login").size());

        // After a restart (no session in memory) the fallback signs the kept user in again.
        int userId = AppProtocol.getInstance().getUserId();
        int registered = server.pay.users.size();
        IdentityManager.getInstance().signOut();
        results.clear();
        plugin().login();
        answer(3000);
        await(() -> results.contains("1:登录成功"));
        assertEquals(userId, AppProtocol.getInstance().getUserId());
        // The restored user has the same id, and no new user is registered on the server.
        assertEquals(registered, server.pay.users.size());

        results.clear();
        // An auth error code makes the next login fail.
        HuaweiIdAuthManager.errorCode = 2012;
        plugin().login();
        answer(3000);
        await(() -> results.contains("2:登录失败"));
    }

    @Test
    public void paidPurchaseIsReportedAndConsumed() throws Exception {
        signIn();
        buy();
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        IapClient.payResult = 0;
        answer(3002);
        // The purchase counts as done only when the paid callback has arrived and the owned
        // purchase has been consumed; the server order is then paid.
        await(() -> paid != null && IapClient.ownedData.isEmpty());
        assertEquals("paid", server.pay.orders.get(paid.get("OrderNo")).status);
    }

    @Test
    public void cancelledFailedAndUnreportedPurchases() throws Exception {
        signIn();
        buy();
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        String cancelled = plugin().payInfoTable.get("OrderNo").toString();
        // A result of 60000 reports a cancelled payment and marks the server order as failed.
        IapClient.payResult = 60000;
        answer(3002);
        await(() -> results.contains("9:支付取消") && "failed".equals(server.pay.orders.get(cancelled).status));

        buy();
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        answer(3002);
        await(() -> results.contains("9:支付失败"));

        results.clear();
        IapClient.termsAgreed = false;
        buy();
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        IapClient.termsAgreed = true;
        answer(3001);
        // Answering the 3001 request adds exactly one payment-failed result, so the list holds
        // only that entry.
        assertEquals(List.of("9:支付失败"), results);

        // Paid, but the app ended before the result came back: the next activity replays the purchase.
        buy();
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        String unreported = plugin().payInfoTable.get("OrderNo").toString();
        IapClient.payResult = 0;
        // Parsing the result directly stands for a payment that went through but never reached the
        // plugin; clearing payInfoTable removes the in-memory order.
        new IapClient().parsePurchaseResultInfoFromIntent(new Intent());
        plugin().payInfoTable = null;
        Robolectric.buildActivity(ShoppingMallActivity.class).setup();
        // The new host activity finds the owned purchase, reports it and consumes it, which marks
        // the order as paid.
        await(() -> IapClient.ownedData.isEmpty());
        assertEquals("paid", server.pay.orders.get(unreported).status);
    }

    @Test
    public void updateDialogShowsWhenAnUpdateIsPublished() {
        // With an upgrade published, checkUpdate shows an AlertDialog; published is cleared
        // afterwards.
        AppUpdateClient.published = new ApkUpgradeInfo("9.9.9");
        new HuaweiPluginActivity(activity).checkUpdate();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        AppUpdateClient.published = null;
    }

    @Test
    public void minorsPlayTimeRunsOutInAnExitDialogThatEndsTheApp() throws Exception {
        server.risk.warningMinutes = 0;
        signIn();
        // With warningMinutes at 0 the timer logs that it is off, after a request to an https URL,
        // and a begin call adds no player event.
        await(() -> logged("No adult time limit don't open."));
        assertTrue(ShadowLog.getLogsForTag("NoAdultGameTimer").stream().anyMatch(l -> l.msg.startsWith("execute http request about url : https://")));
        NoAdultGameTimer.getInstance().timerBeginOrEnd(true);
        assertTrue(PlayersClient.events.isEmpty());

        // One server failure logs the retry message and records no event.
        server.risk.failures = 1;
        NoAdultGameTimer.getInstance().initGameLimitedTime();
        await(() -> logged("Failed is get game time limit. App will request again in two minutes."));
        assertTrue(PlayersClient.events.isEmpty());

        server.risk.warningMinutes = 90;
        HuaweiIdAuthManager.account.adult = true;
        NoAdultGameTimer.getInstance().initGameLimitedTime();
        await(() -> PlayersClient.events.size() == 1);
        // An adult account records one event and never gets the exit dialog, even after 100
        // minutes.
        ShadowLooper.idleMainLooper(100, TimeUnit.MINUTES);
        assertFalse(ShadowDialog.getLatestDialog() instanceof ExitDialog);

        HuaweiIdAuthManager.account.adult = false;
        // 89 played minutes against warningMinutes of 90: there is no dialog after one idled
        // minute, and after the second minute the exit dialog shows.
        HuaweiIdAuthManager.account.playedMinutes = 89;
        NoAdultGameTimer.getInstance().initGameLimitedTime();
        await(() -> PlayersClient.events.size() == 2);
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertFalse(ShadowDialog.getLatestDialog() instanceof ExitDialog);
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ExitDialog && exit.isShowing());
        // The exit dialog cannot be cancelled; it comes with a GAMEEND event, and its positive
        // button finishes the activity and kills the process.
        assertFalse(shadowOf(exit).isCancelable());
        assertTrue(PlayersClient.events.get(2).startsWith("GAMEEND"));
        exit.findViewById(uc108.com.huawei4.R.id.btn_positive).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
