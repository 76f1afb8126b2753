/*
 * Drives the real-name dialog from AccountDialogUtils on a shopping mall screen against a stub
 * server, along with the sign-in flow it can lead to. setUp starts the server, initializes the
 * domains and sets a profile for user 1001 without real-name status. tearDown signs out and resets
 * the Huawei account state, so each test starts from the same account. Helpers show the dialog,
 * submit a name and ID number and then wait for a tip or for the dialog to close. Another helper
 * signs a Huawei account in through the login screen that a given activity opened.
 */
package com.uc108.mobile.gamecenter.accountmodule.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ct108.plugin.AppProtocol;
import com.ct108.sdk.huawei.HuaweiSdkPlugin;
import com.ct108.sdk.identity.IdentityManager;
import com.ct108.sdk.identity.ui.LoginActivity;
import com.ct108.sdk.profile.ProfileManager;
import com.cymevo.m.cthttp.domain.DomainManager;
import com.cymevo.m.hallhomemodule.ui.HomeActivity;
import com.cymevo.m.hallhomemodule.ui.ShoppingMallActivity;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.gamecenter.accountmodule.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.AccountRoutes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AccountDialogUtilsTest {
    private StubServer server;
    private Activity shop;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        DomainManager.getInstance().init();
        // The profile starts without real-name status, which is the state the passing check is
        // expected to flip.
        ProfileManager.getInstance().setUserProfile(new ProfileManager.UserProfile(1001, "player", false));
        shop = Robolectric.buildActivity(ShoppingMallActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        IdentityManager.getInstance().signOut();
        HuaweiSdkPlugin.userID = null;
        // Puts back the default open id, so a test that switched accounts leaves the next test
        // unaffected.
        HuaweiIdAuthManager.account = new AuthHuaweiId("openid-1001");
    }

    /** The player of the Huawei account signs in through the sign-in that the given screen opened. */
    private int signIn(Activity from, String openId) throws Exception {
        HuaweiIdAuthManager.account = new AuthHuaweiId(openId);
        // Keeps the user id from before sign-in, so the wait below ends only once a different user
        // is signed in.
        int before = AppProtocol.getInstance().getUserId();
        Intent login = shadowOf(from).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        // LoginActivity starts a sign-in for result; answering it with RESULT_OK and an empty
        // intent completes the sign-in for the account set above.
        ShadowActivity.IntentForResult signIn = shadowOf(loginActivity).getNextStartedActivityForResult();
        shadowOf(loginActivity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        await(() -> AppProtocol.getInstance().getUserId() != before);
        assertTrue(IdentityManager.getInstance().hasSignedIn());
        return AppProtocol.getInstance().getUserId();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs up to 500 rounds of 20 ms looper time plus 10 ms real sleep, so background work
        // also gets real time. The final assert fails the test if the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private Dialog show(boolean isFramPay, boolean isForce) {
        Dialog dialog = AccountDialogUtils.showIdcardAuthorDialog(shop, isFramPay, isForce);
        dialog.show();
        return dialog;
    }

    private String submit(Dialog dialog, String name, String idcard) throws Exception {
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_idcard)).setText(idcard);
        TextView tips = dialog.findViewById(R.id.tv_errortips);
        // Tips are cleared first, so the wait below can tell a new tip from the previous one.
        tips.setText("");
        dialog.findViewById(R.id.btn_submit).performClick();
        long end = System.currentTimeMillis() + 10000;
        // Waits up to 10 seconds of real time and stops as soon as the dialog closes or a tip
        // appears.
        while (dialog.isShowing() && tips.getText().length() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return tips.getText().toString();
    }

    @Test
    public void realNameCheckPassesAndClosesTheDialog() throws Exception {
        Dialog dialog = show(false, false);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.igv_shutdown).getVisibility());
        submit(dialog, "张三", "11010519491231002X");
        assertFalse(dialog.isShowing());
        // A passing check shows the success toast, stores the name under user 1001 on the server
        // and marks the local profile as authenticated.
        assertEquals(shop.getString(R.string.toast_idcard_author_success), ShadowToast.getTextOfLatestToast());
        assertEquals("张三", server.account.realNames.get(1001));
        assertTrue(ProfileManager.getInstance().getUserProfile().isRealNameAuthention());
    }

    @Test
    public void emptyFieldsBadNumberAndRefusedCheckKeepTheDialogWithTips() throws Exception {
        Dialog dialog = show(false, false);
        // Counts the real-name requests, so the next two failures can be shown to send nothing.
        int requests = server.requests(AccountRoutes.REAL_NAME).size();
        assertEquals(shop.getString(R.string.text_input_canot_empty), submit(dialog, "", "11010519491231002X"));
        // A 16-digit number is rejected locally, while the 18-character number with a wrong check
        // digit that follows does reach the server.
        assertEquals(shop.getString(R.string.text_idcard_number_error), submit(dialog, "张三", "1101051949123100"));
        assertEquals(requests, server.requests(AccountRoutes.REAL_NAME).size());
        // a wrong check digit: the server refuses and its message shows
        assertEquals("姓名与身份证号码不匹配", submit(dialog, "张三", "110105194912310021"));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void forcedModeHidesCloseAndKeepsBackUnlessFromPay() throws Exception {
        Dialog forced = show(false, true);
        // Forced mode hides the close button with INVISIBLE, and a back key press leaves the
        // dialog open.
        assertEquals(View.INVISIBLE, forced.findViewById(R.id.igv_shutdown).getVisibility());
        forced.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(forced.isShowing());
        forced.dismiss();

        // from pay the close shows; closing a forced check gives up the pay screen
        Dialog fromPay = show(true, true);
        assertEquals(View.VISIBLE, fromPay.findViewById(R.id.igv_shutdown).getVisibility());
        fromPay.findViewById(R.id.igv_shutdown).performClick();
        assertFalse(fromPay.isShowing());
        // Closing the forced dialog opened from pay also finishes the shop screen.
        assertTrue(shop.isFinishing());
    }

    @Test
    public void goToLoginSignsOutAndItsSignInOutlivesTheClosedScreen() throws Exception {
        // Opens the login screen from shop, so signIn finds its LoginActivity intent.
        ApiManager.getAccountApi().openLoginActivity(shop, false);
        int first = signIn(shop, "openid-a");
        show(false, false).findViewById(R.id.goLoginTextView).performClick();
        // The go-to-login link finishes the shop screen and clears the signed-in state: no
        // identity, user id 0 and no Huawei user id.
        assertTrue(shop.isFinishing());
        assertFalse(IdentityManager.getInstance().hasSignedIn());
        assertEquals(0, AppProtocol.getInstance().getUserId());
        assertNull(HuaweiSdkPlugin.userID);
        // the home screen is in front again; the other player's sign-in opens it again for that player
        ShadowChoreographer.setPaused(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Signing in through the finished shop screen still works, and a different open id yields
        // a different user.
        int second = signIn(shop, "openid-b");
        assertNotEquals(first, second);
        // The home screen restarts itself for the new user, and the restarted HomeActivity is
        // built so that its home page request can be awaited.
        Intent again = shadowOf(home).getNextStartedActivity();
        assertEquals(new ComponentName(home, HomeActivity.class), again.getComponent());
        Robolectric.buildActivity(HomeActivity.class, again).setup();
        await(() -> server.requests("/api/HallHome/GetHomePageData").stream()
                .anyMatch(r -> r.bodyText().contains("\"UserId\":" + second)));
        List<StubServer.Request> logins = server.requests("/api/user/channellogin");
        // The latest channel login request names huawei as its channel.
        assertEquals("huawei", new JSONObject(logins.get(logins.size() - 1).bodyText()).getString("Channel"));
        ApiManager.getAccountApi().openLoginActivity(shop, false);
        // Signing in again with the first open id returns the first user id.
        assertEquals(first, signIn(shop, "openid-a"));
    }
}
