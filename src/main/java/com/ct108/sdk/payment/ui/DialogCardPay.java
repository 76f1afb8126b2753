/*
 * Shows the game-card pay form and charges the card through PaymentManager by creating an order
 * with way "way_wap_gamecardall". onCreate wires the buttons and fetches a verify image with its
 * key. submit checks the fields, copies the shared pay data into a new order map and reports code
 * 8 once the server returns result_code 1. Any failure shows a toast and fetches a new image, so
 * the next attempt sends a new verifyCodeKey. The key passes from loadVerifyImage to submit
 * through a field.
 */
package com.ct108.sdk.payment.ui;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.ct108.sdk.R;
import com.ct108.sdk.identity.ui.Ct108Toast;
import com.ct108.sdk.payment.OldPayJsonResponse;
import com.ct108.sdk.payment.PaymentManager;
import com.ct108.sdk.payment.common.PayCardInfo;
import com.ct108.sdk.payment.common.PayMethod;
import com.cymevo.m.cthttp.response.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** Game-card pay: card number, password and the verify image's code charge the card in one order. */
public class DialogCardPay extends PayDialog {
    private static final String WAY_GAME_CARD = "way_wap_gamecardall";
    /**
     * Null until the first image arrives, and submit refuses to send while it is null. It is set
     * only in the image callback and replaced on every reload.
     */
    private String verifyCodeKey;

    public DialogCardPay(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_card_pay);
        // Tapping the image asks for a new image and key.
        findViewById(R.id.iv_verify_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadVerifyImage();
            }
        });
        // Has to come after setContentView, because setButtons looks the button ids up in this
        // layout.
        setButtons(R.id.btn_card_pay_submit, R.id.btn_card_pay_cancel);
        loadVerifyImage();
    }

    private void loadVerifyImage() {
        PaymentManager.getInstance().getPayVerifyImage(new OldPayJsonResponse() {
            @Override
            public void onSucceed(JSONObject json, BaseResponse response) {
                JSONObject data = json.optJSONObject("data");
                // A reply without data keeps the previous image and key.
                if (data == null) {
                    return;
                }
                verifyCodeKey = data.optString("verify_code_key");
                byte[] image = Base64.decode(data.optString("verify_image"), Base64.DEFAULT);
                ((ImageView) findViewById(R.id.iv_verify_code)).setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
            }

            @Override
            public void onFailed(int errorFrom, String msg) {
                Ct108Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    void submit() {
        String cardNo = ((EditText) findViewById(R.id.et_card_no)).getText().toString().trim();
        String cardPwd = ((EditText) findViewById(R.id.et_card_pwd)).getText().toString().trim();
        String verifyCode = ((EditText) findViewById(R.id.et_verify_code)).getText().toString().trim();
        // All three fields must be non-empty after trimming, and an image must have loaded.
        // Otherwise a toast asks for them and no request is sent.
        if (TextUtils.isEmpty(cardNo) || TextUtils.isEmpty(cardPwd) || TextUtils.isEmpty(verifyCode) || verifyCodeKey == null) {
            Ct108Toast.makeText(getContext(), "请填写卡号、密码和验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        PaymentManager.getInstance().setPayCardInfo(new PayCardInfo(cardNo, cardPwd));
        // A copy, so the card fields below are not written into the shared pay data.
        Map<String, Object> order = new HashMap<String, Object>(PaymentManager.getInstance().getPayInfo().getData());
        order.put("Way_Op", WAY_GAME_CARD);
        order.put("card_no", cardNo);
        order.put("card_pwd", cardPwd);
        order.put("verify_code_key", verifyCodeKey);
        order.put("verify_code", verifyCode);
        // Read before the request. If an earlier order was already marked unfinished, a failure
        // here leaves that mark alone; it is cleared only when it was not set beforehand.
        final boolean otherOrderPending = PaymentManager.getInstance().isPreOrderUnFinish();
        PaymentManager.getInstance().createOrder(order, new OldPayJsonResponse() {
            @Override
            public void onSucceed(JSONObject json, BaseResponse response) {
                // Any reply clears the pending mark, even one whose result_code is not 1.
                PaymentManager.getInstance().setPreOrderUnFinish(false);
                JSONObject data = json.optJSONObject("data");
                // Success needs data with result_code 1. For example, result_code 0 with
                // result_msg "x" goes to onFailed(0, "x"), which shows "x" in a toast and reloads
                // the image.
                if (data != null && data.optInt("result_code") == 1) {
                    PayMethod.proxyOrderNo = data.optString("order_no");
                    finish(8, "支付成功");
                } else {
                    onFailed(0, data == null ? null : data.optString("result_msg"));
                }
            }

            @Override
            public void onFailed(int errorFrom, String msg) {
                if (!otherOrderPending) {
                    PaymentManager.getInstance().setPreOrderUnFinish(false);
                }
                // A null message falls back to the generic failure text.
                Ct108Toast.makeText(getContext(), msg == null ? "充值失败" : msg, Toast.LENGTH_SHORT).show();
                // Reloads the image so the next try has a new image and key.
                loadVerifyImage();
            }
        });
    }

    @Override
    void cancelPay() {
        // Cancel reports code 9 to the game.
        finish(9, "支付取消");
    }

    @Override
    void finish(int code, String msg) {
        // Only the first finish reaches the game; later calls are ignored.
        if (!finished) {
            super.finish(code, msg);
        }
    }
}
