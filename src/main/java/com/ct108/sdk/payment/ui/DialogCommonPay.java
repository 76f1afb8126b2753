/*
 * Lists the configured pay ways except the card way. Choosing one creates an order, hides the
 * list, shows the done button and opens the order's pay_url through an ACTION_VIEW intent. On
 * done, submit asks onPayReturn about the order and finishes with 8 only when both result_code and
 * pay_status are 1; otherwise the dialog stays open for another try. startPay's success fills
 * payWay, orderNo and nonceStr, and submit and cancelPay read them. Cancelling after an order
 * exists also clears the pending mark and cancels the order on the server.
 */
package com.ct108.sdk.payment.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.sdk.R;
import com.ct108.sdk.identity.ui.Ct108Toast;
import com.ct108.sdk.payment.OldPayJsonResponse;
import com.ct108.sdk.payment.PayJsonResponse;
import com.ct108.sdk.payment.PaymentManager;
import com.ct108.sdk.payment.common.PayHelper;
import com.ct108.sdk.payment.common.PayMethod;
import com.ct108.sdk.payment.common.PayUtility;
import com.ct108.sdk.payment.common.PayWayInfo;
import com.ct108.sdk.payment.config.PayConfigurationManager;
import com.uc108.mobile.channelsdk.CtChannelInfoSDK;
import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.response.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The pay-way list. A way creates the order, opens the pay page of the order, and after the user's
 * "paid" asks the pay proxy for the result; cancelling cancels the order. Codes: 8 paid, 9 not.
 */
public class DialogCommonPay extends PayDialog {
    /**
     * Kept so the pay page is started from the host activity.
     */
    private final Activity activity;
    private PayWayInfo payWay;
    private String orderNo;
    private String nonceStr;

    public DialogCommonPay(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_pay);
        // The shared pay data supplies the product name and price shown at the top.
        Map<String, Object> data = PaymentManager.getInstance().getPayInfo().getData();
        ((TextView) findViewById(R.id.tv_pay_product)).setText(data.get("Product_Name") + "  " + data.get("Product_Price") + "元");
        LinearLayout ways = findViewById(R.id.ll_pay_ways);
        // One button per configured way, in configuration order.
        for (final PayWayInfo way : PayConfigurationManager.getInstance().payConfigBean.payWays) {
            // The card way gets no button in this list.
            if (way.id == PayHelper.DIALOG_CARD_PAY) {
                continue;
            }
            Button button = new Button(getContext());
            button.setText(way.name);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPay(way);
                }
            });
            ways.addView(button);
        }
        setButtons(R.id.btn_pay_done, R.id.btn_pay_cancel);
        // Fetches a tip for the current channel. It is shown only when Data.IsShow is true; on
        // error the tip stays hidden.
        PaymentManager.getInstance().getShowDialogConfig(CtChannelInfoSDK.getInstance().getTcyChannel(), new BaseListener.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json, BaseResponse response) {
                JSONObject config = json.optJSONObject("Data");
                if (config != null && config.optBoolean("IsShow")) {
                    TextView tips = findViewById(R.id.tv_pay_tips);
                    tips.setText(config.optString("Content"));
                    tips.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, Exception e, BaseResponse response) {
            }
        });
    }

    /** Creates the order for the way and opens its pay page. */
    public void startPay(final PayWayInfo info) {
        // startPay is public and may run before the dialog is shown, so it shows the dialog first.
        if (!isShowing()) {
            show();
        }
        // Stored before the request because submit reads its wayOp and wayVersionNo.
        payWay = info;
        PaymentManager.getInstance().setPayWayInfo(info);
        Map<String, Object> order = new HashMap<String, Object>(PaymentManager.getInstance().getPayInfo().getData());
        order.put("Way_Op", info.wayOp);
        // Way_Version_No is sent only when it is non-empty.
        if (info.wayVersionNo != null && info.wayVersionNo.length() > 0) {
            order.put("Way_Version_No", info.wayVersionNo);
        }
        // Read before the request. As in the card dialog, a failure clears the pending mark only
        // if it was not already set.
        final boolean otherOrderPending = PaymentManager.getInstance().isPreOrderUnFinish();
        PaymentManager.getInstance().createOrder(order, new OldPayJsonResponse() {
            @Override
            public void onSucceed(JSONObject json, BaseResponse response) {
                JSONObject data = json.optJSONObject("data");
                if (data == null || data.optInt("result_code") != 1) {
                    // For example, result_code 3 with a message becomes onFailed(3, msg), then
                    // finish(9, msg). Missing data gives code 0 and a null message.
                    onFailed(data == null ? 0 : data.optInt("result_code"), data == null ? null : data.optString("result_msg"));
                    return;
                }
                orderNo = data.optString("order_no");
                // A new nonce for each order, sent back later with the pay-return query.
                nonceStr = PayUtility.getNonceStr();
                PayMethod.proxyOrderNo = orderNo;
                PayHelper.CURRENT_QUICK_PAY_ID = info.id;
                // Hides the list so no second order starts, and shows the button that triggers
                // submit.
                findViewById(R.id.ll_pay_ways).setVisibility(View.GONE);
                findViewById(R.id.btn_pay_done).setVisibility(View.VISIBLE);
                // Opens pay_url with whatever app handles ACTION_VIEW for it.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.optString("pay_url"))));
            }

            @Override
            public void onFailed(int errorFrom, String msg) {
                if (!otherOrderPending) {
                    PaymentManager.getInstance().setPreOrderUnFinish(false);
                }
                // A failed order closes the dialog with code 9.
                finish(9, msg);
            }
        });
    }

    @Override
    void submit() {
        // Expects startPay to have succeeded, since it reads payWay, orderNo and nonceStr.
        HashMap<String, Object> payMap = new HashMap<String, Object>();
        payMap.put("way_op", payWay.wayOp);
        payMap.put("app_client_id", PaymentManager.getInstance().getPayInfo().getData().get("Client_Id"));
        payMap.put("order_no", orderNo);
        // Status 1 tells the server the user says they paid; the callback data is empty.
        payMap.put("client_pay_status", 1);
        payMap.put("call_back_data", "");
        payMap.put("way_version_no", payWay.wayVersionNo);
        payMap.put("nonce_str", nonceStr);
        PaymentManager.getInstance().onPayReturn(payMap, new BaseListener.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json, BaseResponse response) {
                JSONObject data = json.optJSONObject("data");
                // Finished only when the query succeeded and pay_status is 1.
                if (data != null && data.optInt("result_code") == 1 && data.optInt("pay_status") == 1) {
                    PaymentManager.getInstance().setPreOrderUnFinish(false);
                    finish(8, "支付成功");
                } else {
                    // If the query succeeded but pay_status is not 1, or there is no data, the
                    // toast shows "not completed"; otherwise it shows the server's result_msg. The
                    // dialog stays open either way.
                    String msg = data == null || data.optInt("result_code") == 1 ? "支付未完成" : data.optString("result_msg");
                    Ct108Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(int code, Exception e, BaseResponse response) {
                // A network or parse error shows a generic toast and keeps the dialog open.
                Ct108Toast.makeText(getContext(), R.string.REQUEST_FAILED, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    void cancelPay() {
        // Ignored after finish so the game is not told twice.
        if (finished) {
            return;
        }
        // With no order there is nothing to cancel on the server.
        if (orderNo == null) {
            finish(9, "支付取消");
            return;
        }
        // The cancel request's result is ignored; the dialog finishes at once without waiting for
        // it.
        PaymentManager.getInstance().setPreOrderUnFinish(false);
        PaymentManager.getInstance().cancelOrder(PaymentManager.CANCEL_TYPE_PAY_CANCEL, new PayJsonResponse() {
            @Override
            public void onSucceed(JSONObject json) {
            }

            @Override
            public void onFailure(int errorFrom, String msg) {
            }
        });
        finish(9, "支付取消");
    }
}
