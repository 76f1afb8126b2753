/*
 * Drives the shop screen end to end under Robolectric against a stub server: each test opens the
 * shop through the hall's menu code, waits for the commodity load, then taps grid cells and
 * answers the channel's sign-in and pay screens by hand. Every test in the class shares one stub
 * server, so setUp resets its shop flag, wallet and commodity list, while the pay order list keeps
 * growing and is compared by count before and after. The helpers poll the main looper instead of
 * blocking, because loads and payments complete asynchronously.
 */
package com.cymevo.m.hallhomemodule.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.huawei.HuaweiSdkPlugin;
import com.ct108.sdk.identity.IdentityManager;
import com.cymevo.m.cthttp.domain.DomainManager;
import com.cymevo.m.hallhomemodule.R;
import com.cymevo.m.hallhomemodule.logic.TurntableManagerTest;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.profile.bean.FoundModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import stubserver.WheelRoutes;

@RunWith(RobolectricTestRunner.class)
public class ShoppingMallActivityTest {
    /**
     * Started once when the class loads and reused by all tests; setUp resets the wallet, shop
     * flag and goods, but the pay orders are never cleared.
     */
    private static final StubServer server = TurntableManagerTest.start();
    private ShoppingMallActivity shop;

    @Before
    public void setUp() throws Exception {
        DomainManager.getInstance().init();
        server.wheel.shopOpen = true;
        server.wheel.silver = 12000;
        server.wheel.commodities.clear();
        // Cell 0 shows this first commodity and cell 1 the second.
        server.wheel.commodities.add(WheelRoutes.commodity(1, 6, 60000, 0, "com.uc108.gamecenter.tongbao6"));
        server.wheel.commodities.add(WheelRoutes.commodity(2, 30, 300000, 30000, ""));
        // Resets the pay result; answerPay sets the real outcome before each pay screen is
        // answered.
        HuaweiIdAuthManager.account = new AuthHuaweiId("openid-1001");
        IapClient.payResult = -1;
        // The double-tap guard remembers the last tap of the test before.
        Thread.sleep(1100);
    }

    @After
    public void tearDown() {
        // Signs out and clears the plugin's user so the next test starts without an account.
        IdentityManager.getInstance().signOut();
        HuaweiSdkPlugin.userID = null;
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 20 ms each round, so about 10 s
     * pass before the final assertion fails with the given message; it returns as soon as done
     * holds.
     */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** The shop's menu code opens it from the hall. */
    private void openShop() throws InterruptedException {
        Activity hall = Robolectric.buildActivity(Activity.class).setup().get();
        ApiManager.getHallApi().dealWithFunctionCode(hall, FoundModule.CODE_SHOP_RECHARGE);
        Intent started = shadowOf(hall).getNextStartedActivity();
        shop = Robolectric.buildActivity(ShoppingMallActivity.class, started).setup().get();
        // The load has finished either way: a hidden tips view means goods are listed, and
        // non-empty tips text means an empty or failed load.
        await("loaded", () -> shop.findViewById(R.id.tv_none_commodity_tips).getVisibility() == View.GONE
                || text(R.id.tv_none_commodity_tips).length() > 0);
    }

    private String text(int id) {
        return ((TextView) shop.findViewById(id)).getText().toString();
    }

    private View cell(int position) {
        RecyclerView grid = shop.findViewById(R.id.rv_commodity_list);
        // Measures and lays out the grid at a fixed 1080 by 1600 so its cells exist; position
        // indexes the attached children, which follow list order here because the grid is never
        // scrolled.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1600);
        return grid.getChildAt(position);
    }

    private void signIn() throws InterruptedException {
        // Starts the Huawei login, answers its sign-in screen (3000) with a zero result, then
        // waits until the identity manager reports a signed-in user.
        HuaweiSdkPlugin plugin = (HuaweiSdkPlugin) CT108SDKManager.getInstance().getPlugin();
        plugin.login();
        answerPay(3000, 0);
        await("own account", () -> IdentityManager.getInstance().hasSignedIn());
    }

    /** Answers the channel's sign-in (3000) or pay (3002) screen once the shop opened it. */
    private void answerPay(int requestCode, int payResult) throws InterruptedException {
        // A one-slot array, because the lambda can only capture effectively final locals.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        await("asked " + requestCode, () -> {
            // Each poll consumes the next started activity; one with another request code is
            // dropped and cannot be answered later.
            ShadowActivity.IntentForResult next = shadowOf(shop).getNextStartedActivityForResult();
            if (next != null && next.requestCode == requestCode) {
                started[0] = next;
            }
            return started[0] != null;
        });
        // Set before the result is delivered so the shop sees this outcome when it handles the
        // screen's return; 0 is the success case in these tests.
        IapClient.payResult = payResult;
        shadowOf(shop).receiveResult(started[0].intent, Activity.RESULT_OK, new Intent());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void shopListsTheGoodsAndAPaidItemAddsItsSilverOnce() throws Exception {
        openShop();
        await("wallet", () -> text(R.id.tv_wallet_silver_number).equals("12000两"));
        assertEquals(View.GONE, shop.findViewById(R.id.tv_none_commodity_tips).getVisibility());
        assertEquals("x30万两", ((TextView) cell(1).findViewById(R.id.tv_silver_number)).getText().toString());
        signIn();
        int orders = server.pay.orders.size();
        cell(1).performClick();
        // The second tap falls within the double-tap window, so only one order may be placed.
        cell(1).performClick();
        answerPay(3002, 0);
        await("credited", () -> !text(R.id.tv_wallet_silver_number).equals("12000两"));
        // 12000 plus the second commodity's 300000 and 30000 gives 342000, shown in units of 万
        // with two decimals.
        assertEquals("34.20万两", text(R.id.tv_wallet_silver_number));
        assertEquals(orders + 1, server.pay.orders.size());
        // Idling again and finding the same text shows the purchase is credited only once.
        ShadowLooper.idleMainLooper();
        assertEquals("34.20万两", text(R.id.tv_wallet_silver_number));
    }

    @Test
    public void anEmptyOrFailedLoadShowsItsMessageAndTipsAndBackWork() throws Exception {
        // Clearing after setUp's fill leaves the stub with no goods, which the shop must report as
        // empty, not as failed.
        server.wheel.commodities.clear();
        openShop();
        assertEquals("居然没有任何商品", text(R.id.tv_none_commodity_tips));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.tv_none_commodity_tips).getVisibility());
        shop.findViewById(R.id.img_tips).performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        tips.findViewById(R.id.iv_timed_reward_window_close_button).performClick();
        assertFalse(tips.isShowing());
        shop.findViewById(R.id.iv_shopping_mall_back_button).performClick();
        assertTrue(shop.isFinishing());

        // A closed shop makes the load fail; the failure message differs from the empty one and no
        // adapter is set on the grid.
        server.wheel.shopOpen = false;
        openShop();
        assertEquals("商品加载失败了，请重新打开商城吧", text(R.id.tv_none_commodity_tips));
        assertNull(((RecyclerView) shop.findViewById(R.id.rv_commodity_list)).getAdapter());
    }

    @Test
    public void aTapDuringAPayStartsNothingAndAFailedPayAddsNoSilver() throws Exception {
        openShop();
        signIn();
        int orders = server.pay.orders.size();
        cell(0).performClick();
        // Two pay screens are answered with a non-zero result, 1.1 s apart to clear the double-tap
        // guard: each places an order and neither changes the wallet.
        answerPay(3002, 60000);
        Thread.sleep(1100);
        cell(0).performClick();
        answerPay(3002, 60000);
        assertEquals(orders + 2, server.pay.orders.size());
        assertEquals("12000两", text(R.id.tv_wallet_silver_number));
        Thread.sleep(1100);
        // Cell 1 starts a pay; the tap on cell 0 while that screen is open starts nothing, so the
        // successful answer credits cell 1's goods and only one more order exists.
        cell(1).performClick();
        Thread.sleep(1100);
        cell(0).performClick();
        answerPay(3002, 0);
        await("credited", () -> !text(R.id.tv_wallet_silver_number).equals("12000两"));
        assertEquals("34.20万两", text(R.id.tv_wallet_silver_number));
        assertEquals(orders + 3, server.pay.orders.size());
    }
}
