/*
 * Screen where a signed-in user enters a phone number, an SMS code and a password to upgrade the
 * account. The get-code button disables itself and starts an SmsCodeSender with the typed number
 * and the current user id. The countdown text shows on the button, which is enabled again when the
 * countdown ends or the send fails. Submitting builds a JSON body with user id, access token,
 * phone, code and password and passes it to IdentityManager.signIn with the upgrade path. A result
 * code of 0 shows a toast and closes the screen, and any other code shows the returned message.
 */
package com.uc108.mobile.gamecenter.accountmodule.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.sdk.identity.IdentityManager;
import com.ct108.sdk.identity.listener.MCallBack;
import com.ct108.sdk.identity.listener.OnCountdownListener;
import com.ct108.sdk.identity.listener.OnSendSmsCodeListener;
import com.ct108.sdk.identity.logic.SmsCodeSender;
import com.ct108.sdk.profile.ProfileManager;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.gamecenter.accountmodule.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号升级：一键注册的账号绑定手机号（短信验证码校验）并设置自己的密码，之后可用手机号登录
 */
public class UpgradeAccountActivity extends BaseActivity {
    private static final String UPGRADE = "api/user/upgrade";
    /**
     * Passed as the code type to sendSmsCode, next to the typed phone number and the user id as a
     * string.
     */
    private static final int CODE_TYPE_UPGRADE = 3;
    private EditText mobileEt;
    private EditText codeEt;
    private EditText passwordEt;
    private TextView tipsTv;
    private Button getCodeBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_account);
        mobileEt = (EditText) findViewById(R.id.et_mobile);
        codeEt = (EditText) findViewById(R.id.et_code);
        passwordEt = (EditText) findViewById(R.id.et_password);
        tipsTv = (TextView) findViewById(R.id.tv_errortips);
        getCodeBtn = (Button) findViewById(R.id.btn_get_code);
        getCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSmsCode();
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upgrade();
            }
        });
    }

    private void sendSmsCode() {
        // Disabling first stops repeated taps from starting a second sender while one runs. Only a
        // finished countdown or a failed send enables the button again.
        getCodeBtn.setEnabled(false);
        SmsCodeSender smsCodeSender = new SmsCodeSender(new OnCountdownListener() {
            @Override
            public void onCount(int second, String tips) {
                getCodeBtn.setText(tips);
            }

            @Override
            public void onCountDownFinished() {
                getCodeBtn.setEnabled(true);
                getCodeBtn.setText(R.string.upgrade_get_code);
            }
        });
        smsCodeSender.setOnSendSmsCodeListener(new OnSendSmsCodeListener() {
            @Override
            public void onBerforSendSms() {
            }

            @Override
            public void onSendSmsCodeCompleted(boolean success, String msg, int errorCode) {
                // A failed send shows its message and enables the button right away. A successful
                // send leaves the button to the countdown.
                if (!success) {
                    tipsTv.setText(msg);
                    getCodeBtn.setEnabled(true);
                }
            }

            @Override
            public void onRequestStartSendSms() {
            }
        });
        smsCodeSender.sendSmsCode(true, CODE_TYPE_UPGRADE, mobileEt.getText().toString(),
                String.valueOf(ProfileManager.getInstance().getUserProfile().getUserId()));
    }

    /** The server upgrades the signed-in account; its answer is the upgraded user, signed in and kept. */
    private void upgrade() {
        JSONObject body = new JSONObject();
        // A JSONException here is only printed. The request still goes out with whatever fields
        // were put before it.
        try {
            body.put("UserId", ProfileManager.getInstance().getUserProfile().getUserId());
            body.put("AccessToken", IdentityManager.getInstance().getAccessToken());
            body.put("Mobile", mobileEt.getText().toString());
            body.put("SmsCode", codeEt.getText().toString());
            body.put("Password", passwordEt.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        IdentityManager.getInstance().signIn(UPGRADE, body, new MCallBack() {
            @Override
            public void onCompleted(int resultCode, String msg, HashMap<String, Object> data) {
                // On any nonzero code the screen stays open with msg in the tips view, so the user
                // can correct the input and submit again.
                if (resultCode == 0) {
                    ToastUtils.showToast(getString(R.string.toast_upgrade_success), Toast.LENGTH_SHORT);
                    finish();
                } else {
                    tipsTv.setText(msg);
                }
            }
        });
    }
}
