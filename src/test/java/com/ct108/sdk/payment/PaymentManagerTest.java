/*
 * Exercises PaymentManager with Robolectric against StubServer: the guards of startPayment, the
 * pay dialog chosen by QuickPayWay, order creation, pay confirmation, card pay, cancellation,
 * plugin startPay result codes, and the after-pay queries and callbacks. PaymentManager is a
 * singleton and several pay values are static, so setUp and tearDown reset them before each test.
 * Plugin results reach the results list through the TcyPluginWrapper callback as "code:msg"
 * strings, and tests compare them in order. The static await helper, also used by
 * SmsCodeSenderTest, polls a condition while pumping the main looper so request threads and posted
 * UI work can both progress.
 */
package com.ct108.sdk.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ct108.plugin.TcyPlugin;
import com.ct108.plugin.TcyPluginWrapper;
import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.R;
import com.ct108.sdk.core.RequestHelper;
import com.ct108.sdk.huawei.HuaweiSdkPlugin;
import com.ct108.sdk.identity.IdentityManager;
import com.ct108.sdk.identity.logic.Register;
import com.ct108.sdk.payment.common.PayHelper;
import com.ct108.sdk.payment.common.PayMethod;
import com.ct108.sdk.payment.ui.DialogCardPay;
import com.ct108.sdk.payment.ui.DialogCommonPay;
import com.ct108.sdk.profile.ProfileManager;
import com.cymevo.m.cthttp.domain.DomainManager;
import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.response.BaseResponse;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PaymentManagerTest {
    private StubServer server;
    private Activity activity;
    private final List<String> results = new CopyOnWriteArrayList<>();
    /**
     * The shared singleton; its pending-order flag is reset in setUp and tearDown so one test's
     * unfinished order cannot block the next.
     */
    private final PaymentManager pm = PaymentManager.getInstance();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        DomainManager.getInstance().init();
        // These four resets clear the pending flag, remembered quick-pay choice, current order
        // number and stub maintenance mode left by earlier tests.
        pm.setPreOrderUnFinish(false);
        PayHelper.CURRENT_QUICK_PAY_ID = 0;
        PayMethod.proxyOrderNo = null;
        server.pay.maintenance = false;
        // A real Activity from buildActivity().setup(); startPayment rejects a non-Activity
        // context, as the first test shows.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The order number is appended only when data carries one, so a plugin-paid order reads
        // "8:<msg>:<order_no>" while guard failures stay "9:<msg>".
        TcyPluginWrapper.init(activity, (code, msg, data) -> results.add(code + ":" + msg
                + (data != null && data.get("order_no") != null ? ":" + data.get("order_no") : "")));
    }

    @After
    public void tearDown() {
        // Clears the plugin user id so later tests start without one.
        HuaweiSdkPlugin.userID = null;
        pm.setPreOrderUnFinish(false);
    }

    /**
     * Gives up after 5000 ms through fail, which throws. The condition is checked first, so a
     * condition that is already true returns without idling.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // The sleep lets request threads finish; idling then runs whatever they posted to the
            // main looper.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private int signIn() throws Exception {
        // A one-element array, because the lambda cannot assign a local variable.
        boolean[] done = {false};
        Register register = new Register(activity, 10000, "{}");
        register.setRegisterCompleted((code, msg, data) -> done[0] = true);
        // Registers a new account on the stub; once it completes the profile holds that user,
        // whose id is returned.
        register.register();
        await(() -> done[0]);
        return ProfileManager.getInstance().getUserProfile().getUserId();
    }

    /**
     * Fixed product data; Role_Id is the signed-in user's id. QuickPayWay picks the path: 5 opens
     * the card dialog, 0 the common dialog, and 3 and -1 end in a toast and a failure.
     */
    private Map<String, Object> payInfo(int quickPayWay) {
        Map<String, Object> map = new HashMap<>();
        map.put("Role_Id", ProfileManager.getInstance().getUserProfile().getUserId());
        map.put("Product_Id", "silver6");
        map.put("Product_Name", "6万两");
        map.put("Product_Price", "6");
        map.put("Client_Id", "100301");
        map.put("Game_Id", "915");
        map.put("GameCode", "yxhe");
        map.put("QuickPayWay", quickPayWay);
        return map;
    }

    private Dialog dialog() {
        // Idles first so a dialog shown through a main-looper post exists before getLatestDialog
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private void awaitResult(String result) throws InterruptedException {
        await(() -> results.contains(result));
    }

    @Test
    public void startPaymentGuardsAndPayScreens() throws Exception {
        // Three guards, each answered with code 9 in this order: an unfinished previous order, a
        // null map, and an Application instead of an Activity.
        pm.setPreOrderUnFinish(true);
        pm.startPayment(payInfo(0), activity);
        pm.setPreOrderUnFinish(false);
        pm.startPayment(null, activity);
        pm.startPayment(payInfo(0), RuntimeEnvironment.getApplication());
        // The failure results are checked only after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("9:上一订单正在进行中", "9:支付参数缺失", "9:当前非游戏Activity"), results);

        pm.startPayment(payInfo(5), activity);
        assertTrue(dialog() instanceof DialogCardPay);
        dialog().cancel();
        pm.startPayment(payInfo(0), activity);
        Dialog common = dialog();
        assertTrue(common instanceof DialogCommonPay);
        // The common dialog lists two pay ways.
        assertEquals(2, ((LinearLayout) common.findViewById(R.id.ll_pay_ways)).getChildCount());
        common.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling the common dialog reports code 9 as the newest result.
        assertEquals("9:支付取消", results.get(results.size() - 1));
        results.clear();

        // Ways 3 and -1 each show a different toast, and each also adds a code 9 failure.
        pm.startPayment(payInfo(3), activity);
        assertEquals("暂不支持该支付方式", ShadowToast.getTextOfLatestToast());
        pm.startPayment(payInfo(-1), activity);
        assertEquals("您的手机没有可用的支付方式", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("9:支付失败", "9:支付失败"), results);
    }

    @Test
    public void commonPayCreatesOrderOpensPayPageAndReportsThePay() throws Exception {
        // Signing in comes first because createOrder refuses when no user is signed in, as
        // createOrderGuards shows.
        signIn();
        server.pay.popTips.put("100001", "首充双倍");
        pm.startPayment(payInfo(0), activity);
        Dialog common = dialog();
        // The tips view is filled asynchronously from the popTips entry set above, so wait for it
        // to show.
        await(() -> common.findViewById(R.id.tv_pay_tips).isShown());
        ((LinearLayout) common.findViewById(R.id.ll_pay_ways)).getChildAt(0).performClick();
        // Clicking the first way creates an order; wait until the order number is set and the stub
        // holds that order.
        await(() -> PayMethod.proxyOrderNo != null && server.pay.orders.containsKey(PayMethod.proxyOrderNo));
        assertEquals("way_wap_alipay", server.pay.orders.get(PayMethod.proxyOrderNo).params.get("way_op"));
        // The pay page is opened as an ACTION_VIEW intent whose data string is the page URL.
        Intent payPage = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, payPage.getAction());

        // Pressing done before the page was visited gives a not-finished toast and leaves the
        // order pending.
        common.findViewById(R.id.btn_pay_done).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertTrue(pm.isPreOrderUnFinish());
        // DomainManager.url resolves the page URL against the stub; opening it is what lets the
        // next done press report success.
        HttpURLConnection page = (HttpURLConnection) new URL(DomainManager.getInstance().url(payPage.getDataString())).openConnection();
        assertEquals(200, page.getResponseCode());
        common.findViewById(R.id.btn_pay_done).performClick();
        awaitResult("8:支付成功");
        assertFalse(pm.isPreOrderUnFinish());
        // After a successful pay the first way is remembered as CURRENT_QUICK_PAY_ID 1, and
        // chooseDialog(0) returns 0.
        assertEquals(1, PayHelper.CURRENT_QUICK_PAY_ID);
        assertEquals(0, PayHelper.chooseDialog(0));
    }

    @Test
    public void cancellingACreatedOrderCancelsItAtTheServer() throws Exception {
        signIn();
        // With a remembered quick-pay id of 2 the order is created at once with the secure weixin
        // way, without clicking a way; the done button appearing signals it.
        PayHelper.CURRENT_QUICK_PAY_ID = 2;
        pm.startPayment(payInfo(0), activity);
        Dialog common = dialog();
        await(() -> common.findViewById(R.id.btn_pay_done).isShown());
        String orderNo = PayMethod.proxyOrderNo;
        assertEquals("way_wap_weixin_secure", server.pay.orders.get(orderNo).params.get("way_op"));
        // Cancelling marks the order cancelled on the stub, reports code 9 and clears the pending
        // flag.
        common.findViewById(R.id.btn_pay_cancel).performClick();
        await(() -> server.pay.orders.get(orderNo).status.equals("cancelled"));
        assertEquals(List.of("9:支付取消"), results);
        assertFalse(pm.isPreOrderUnFinish());
    }

    @Test
    public void cardPayChargesAKnownCardWithTheDrawnCode() throws Exception {
        signIn();
        // Registers card C100 with password P100; clearing verifyCodes leaves only the code drawn
        // for this dialog.
        server.pay.cards.put("C100", "P100");
        server.pay.verifyCodes.clear();
        pm.startPayment(payInfo(5), activity);
        Dialog card = dialog();
        // Wait until the first verify image is loaded.
        await(() -> ((ImageView) card.findViewById(R.id.iv_verify_code)).getDrawable() != null);
        ((EditText) card.findViewById(R.id.et_card_no)).setText("C100");
        // A wrong password with the right code, then the right password with a wrong code, each
        // give their own toast; the code is read from the stub again for the final submit.
        submitCard(card, "wrong", server.pay.verifyCodes.values().iterator().next(), "卡号或密码错误");
        submitCard(card, "P100", "0", "验证码错误");
        submitCard(card, "P100", server.pay.verifyCodes.values().iterator().next(), null);
        awaitResult("8:支付成功");
        assertEquals("paid", server.pay.orders.get(PayMethod.proxyOrderNo).status);
        // A charged card is removed from the stub, so it cannot be used twice.
        assertFalse(server.pay.cards.containsKey("C100"));
        assertFalse(pm.isPreOrderUnFinish());
    }

    /**
     * For an expected failure, waits until the toast matches and the verify image has been
     * replaced by a new one. With a null toast it returns at once, leaving the caller to await the
     * result.
     */
    private void submitCard(Dialog card, String pwd, String code, String toast) throws Exception {
        ImageView image = card.findViewById(R.id.iv_verify_code);
        Object shown = image.getDrawable();
        ((EditText) card.findViewById(R.id.et_card_pwd)).setText(pwd);
        ((EditText) card.findViewById(R.id.et_verify_code)).setText(code);
        card.findViewById(R.id.btn_card_pay_submit).performClick();
        if (toast != null) {
            await(() -> toast.equals(ShadowToast.getTextOfLatestToast()) && image.getDrawable() != shown);
        }
    }

    @Test
    public void createOrderGuards() throws Exception {
        List<String> failures = new CopyOnWriteArrayList<>();
        OldPayJsonResponse response = new OldPayJsonResponse() {
            public void onSucceed(JSONObject json, BaseResponse r) {
                failures.add("ok");
            }

            public void onFailed(int errorFrom, String msg) {
                failures.add(errorFrom + ":" + msg);
            }
        };
        // Signing in with empty JSON leaves no usable user, so the first createOrder fails as not
        // signed in.
        IdentityManager.getInstance().onSignedIn(new JSONObject());
        pm.createOrder(payInfo(0), response);
        signIn();
        pm.createOrder(new HashMap<>(), response);
        pm.setPreOrderUnFinish(true);
        pm.createOrder(payInfo(0), response);
        // All three refusals use errorFrom -1 and none reaches onSucceed: no user, an empty map,
        // then an order already pending.
        assertEquals(List.of("-1:用户未登录", "-1:创建订单参数异常", "-1:交易订单还未完成"), failures);
    }

    @Test
    public void pluginOrdersGiveCodesZeroMinusTwoMinusThreeAndOnlyOneAtATime() throws Exception {
        int userId = signIn();
        HuaweiSdkPlugin.userID = "player1";
        HuaweiSdkPlugin.isUserSM = true;
        List<String> created = new CopyOnWriteArrayList<>();
        // startPay takes a Hashtable of strings, so each payInfo value is converted with
        // String.valueOf.
        Hashtable<String, String> game = new Hashtable<>();
        for (Map.Entry<String, Object> e : payInfo(0).entrySet()) {
            game.put(e.getKey(), String.valueOf(e.getValue()));
        }
        CT108SDKManager.getInstance().getPlugin().startPay(game, (code, msg, data) ->
                created.add(code + ":" + msg + ":" + (data == null ? null : data.get("order_no") + "/" + data.get("Product_Name"))));
        // This second call, made while the first is in progress, is answered first with -2. It has
        // no data part, which tells it apart from the first call's three-part answer.
        CT108SDKManager.getInstance().getPlugin().startPay(game, (code, msg, data) -> created.add(code + ":" + msg));
        await(() -> created.size() == 2);
        assertEquals("-2:交易订单还未完成", created.get(0));
        // The order number is the text before "/" in the third field, e.g. "0::T5/6万两" splits to
        // "T5".
        String orderNo = created.get(1).split(":")[2].split("/")[0];
        assertEquals("0::" + orderNo + "/6万两", created.get(1));
        // Reporting the channel pay as done sends code 8 with this order number to the results
        // list.
        TcyPlugin.getInstance().onChannelPayed(1, "支付成功", null);
        awaitResult("8:支付成功:" + orderNo);

        // A platform order with payType 2; its answer echoes payType and an OrderSign of 32
        // characters.
        Hashtable<String, String> platform = new Hashtable<>();
        platform.put("payType", "2");
        platform.put("ChannelShopProductId", "com.uc108.gamecenter.tongbao6");
        platform.put("GameShopProductId", "1001");
        platform.put("Price", "6.0");
        platform.put("ProductName", "60000两银子");
        CT108SDKManager.getInstance().getPlugin().startPay(platform, (code, msg, data) ->
                created.add(code + ":" + msg + ":" + (data == null ? null : data.get("payType") + "/" + data.get("OrderSign").length())));
        await(() -> created.size() == 3);
        assertEquals("0::2/32", created.get(2));
        // The platform order takes the next number after the game order, e.g. T5 then T6, and the
        // stub stored the signed-in user as its user_id.
        assertEquals(String.valueOf(userId), server.pay.orders.get("T" + (Integer.parseInt(orderNo.substring(1)) + 1)).params.get("user_id"));

        // Role_Id 999 is no known user, so the order fails with -2.
        game.put("Role_Id", "999");
        CT108SDKManager.getInstance().getPlugin().startPay(game, (code, msg, data) -> created.add(code + ":" + msg));
        await(() -> created.size() == 4);
        assertEquals("-2:用户不存在", created.get(3));
        // In maintenance the game order fails with -3 and the platform order with -2, and neither
        // leaves an order pending.
        server.pay.maintenance = true;
        CT108SDKManager.getInstance().getPlugin().startPay(game, (code, msg, data) -> created.add(code + ":" + msg));
        await(() -> created.size() == 5);
        CT108SDKManager.getInstance().getPlugin().startPay(platform, (code, msg, data) -> created.add(code + ":" + msg));
        await(() -> created.size() == 6);
        assertEquals(List.of("-3:数据解析为空", "-2:系统维护中"), created.subList(4, 6));
        assertFalse(pm.isPreOrderUnFinish());
    }

    @Test
    public void afterPayRequestsAreAnsweredFromTheOrders() throws Exception {
        signIn();
        List<JSONObject> answers = new CopyOnWriteArrayList<>();
        BaseListener.Listener<JSONObject> listener = new BaseListener.Listener<JSONObject>() {
            public void onSuccess(JSONObject json, BaseResponse response) {
                answers.add(json);
            }

            public void onError(int code, Exception e, BaseResponse response) {
                answers.add(new JSONObject());
            }
        };
        pm.startPayment(payInfo(0), activity);
        dialog().dismiss();
        pm.createOrder(payInfo(0), new OldPayJsonResponse() {
            public void onSucceed(JSONObject json, BaseResponse r) {
                answers.add(json);
            }

            public void onFailed(int errorFrom, String msg) {
            }
        });
        await(() -> answers.size() == 1);
        // cancelOrder below takes no order number, yet the stub cancels this order, so it acts on
        // proxyOrderNo.
        PayMethod.proxyOrderNo = answers.get(0).optJSONObject("data").optString("order_no");
        HashMap<String, Object> channelReturn = new HashMap<>();
        channelReturn.put("order_no", PayMethod.proxyOrderNo);
        channelReturn.put("client_pay_status", 1);
        pm.onChannelPayReturn(channelReturn, listener);
        await(() -> answers.size() == 2);
        // The client claims status 1, but the stub answers pay_status 0 because this order was
        // never paid.
        assertEquals(0, answers.get(1).getJSONObject("data").getInt("pay_status"));
        PayJsonResponse cancelled = new PayJsonResponse() {
            public void onSucceed(JSONObject json) {
                answers.add(json);
            }

            public void onFailure(int errorFrom, String msg) {
            }
        };
        pm.cancelOrder(PaymentManager.CANCEL_TYPE_PAY_FAILED, cancelled);
        await(() -> answers.size() == 3);
        assertEquals(0, answers.get(2).getInt("Code"));
        assertEquals("cancelled", server.pay.orders.get(PayMethod.proxyOrderNo).status);
        // Cancelling the same order again gives Code 1002.
        pm.cancelOrder(PaymentManager.CANCEL_TYPE_PAY_FAILED, cancelled);
        await(() -> answers.size() == 4);
        assertEquals(1002, answers.get(3).getInt("Code"));

        server.pay.popTips.put("100001", "首充双倍");
        pm.getShowDialogConfig("100001", listener);
        await(() -> answers.size() == 5);
        assertEquals("首充双倍", answers.get(4).getJSONObject("Data").getString("Content"));
    }

    @Test
    public void platformCallbackTradeMarksThePlatformOrder() throws Exception {
        signIn();
        HuaweiSdkPlugin.userID = "player1";
        Hashtable<String, String> platform = new Hashtable<>();
        platform.put("payType", "2");
        platform.put("GameShopProductId", "1001");
        platform.put("Price", "6.0");
        List<Hashtable<String, String>> orders = new CopyOnWriteArrayList<>();
        CT108SDKManager.getInstance().getPlugin().startPay(platform, (code, msg, data) -> orders.add(data));
        await(() -> orders.size() == 1);
        List<Integer> codes = new CopyOnWriteArrayList<>();
        // A copy of the plugin's answer, so the callback carries the real OrderNo and OrderSign.
        Map<String, Object> result = new HashMap<>(orders.get(0));
        result.put("ClientPayStatus", 1);
        result.put("CallBackData", "purchase");
        PayJsonResponse traded = new PayJsonResponse() {
            public void onSucceed(JSONObject json) {
                codes.add(json.optInt("Code"));
            }

            public void onFailure(int errorFrom, String msg) {
                codes.add(errorFrom);
            }
        };
        pm.PlatformCallbackTrade(result, traded);
        // The second call changes only OrderSign.
        result.put("OrderSign", "forged");
        pm.PlatformCallbackTrade(result, traded);
        await(() -> codes.size() == 2);
        // Both requests run at once, so the codes are checked with contains rather than by
        // position: 0 for the real sign, 1003 for the forged one.
        assertTrue(codes.contains(0) && codes.contains(1003));
        assertEquals("paid", server.pay.orders.get(orders.get(0).get("OrderNo")).status);
    }

    @Test
    public void sdkStartSetsTheUrlSetOfTheConfiguredEnvironment() {
        RequestHelper urls = RequestHelper.getInstance();
        assertNotNull(CT108SDKManager.getInstance().getPlugin());
        // configure switches the whole base-URL set; the release set is restored afterwards
        // because RequestHelper is a shared singleton.
        urls.configure(RequestHelper.DEBUG_URL_1506);
        assertEquals("http://payproxy.gamedev.example:1506/", urls.getPaymentBaseUrl());
        urls.configure(RequestHelper.REALASE_URL);
    }
}
