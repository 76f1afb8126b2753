/*
 * SmsCodeSender posts the mobile, code type and user id to the send-SMS-code path. When asked, it
 * runs a 60-second countdown alongside the request. The countdown is a self-reposting Runnable on
 * a main-looper Handler that decrements secondsLeft once a second; a failed send cancels it and a
 * successful one lets it run out. The optional send listener hears three steps in order: before
 * sending, just before the request goes out, and on completion.
 */
package com.ct108.sdk.identity.logic;

import android.os.Handler;
import android.os.Looper;

import com.ct108.sdk.R;
import com.ct108.sdk.core.RequestHelper;
import com.ct108.sdk.identity.listener.OnCountdownListener;
import com.ct108.sdk.identity.listener.OnSendSmsCodeListener;
import com.ct108.sdk.util.StringUtil;
import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.response.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks the user server to send an SMS code and counts the 60 s until another may be asked for. */
public class SmsCodeSender {
    private static final String SEND_SMS_CODE = "api/mobile/sendsmscode";
    private static final int COUNTDOWN_SECONDS = 60;
    private final OnCountdownListener countdownListener;
    /**
     * The main looper makes every tick, and so every countdown listener call, run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnSendSmsCodeListener sendSmsCodeListener;
    private int secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Trace from 60: the tick at 1 s shows 59, the tick at 59 s shows 1, and the tick at
            // 60 s reaches 0, calls onCountDownFinished and stops reposting. onCount therefore
            // sees 59 down to 1.
            secondsLeft--;
            if (secondsLeft > 0) {
                countdownListener.onCount(secondsLeft, secondsLeft + "秒后可重新获取");
                handler.postDelayed(this, 1000);
            } else {
                countdownListener.onCountDownFinished();
            }
        }
    };

    public SmsCodeSender(OnCountdownListener countdownListener) {
        this.countdownListener = countdownListener;
    }

    public void setOnSendSmsCodeListener(OnSendSmsCodeListener listener) {
        this.sendSmsCodeListener = listener;
    }

    /** Sends a code of the given type to the mobile; with countDown the 60 s countdown runs meanwhile. */
    public void sendSmsCode(boolean countDown, int codeType, String mobile, String userId) {
        if (sendSmsCodeListener != null) {
            sendSmsCodeListener.onBerforSendSms();
        }
        if (countDown) {
            // Removing the pending tick first keeps a repeated sendSmsCode from running two
            // chains, which would count down twice per second.
            handler.removeCallbacks(tick);
            secondsLeft = COUNTDOWN_SECONDS;
            // The first tick comes after one second, so 60 itself is never passed to onCount.
            handler.postDelayed(tick, 1000);
        }
        JSONObject body = new JSONObject();
        try {
            body.put("Mobile", mobile);
            body.put("CodeType", codeType);
            body.put("UserId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (sendSmsCodeListener != null) {
            sendSmsCodeListener.onRequestStartSendSms();
        }
        RequestHelper.getInstance().sendPriorityPostJsonRequest(body, RequestHelper.getInstance().getSdkBaseUrl() + SEND_SMS_CODE,
                new BaseListener.Listener<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject json, BaseResponse response) {
                        int code = json.optInt("Code", -1);
                        // Only Code 0 counts as success. A missing Code reads as -1, and the code
                        // is passed on as errorCode in both cases.
                        completed(code == 0, json.optString("Message"), code);
                    }

                    @Override
                    public void onError(int code, Exception e, BaseResponse response) {
                        completed(false, StringUtil.getString(R.string.network_error_task), code);
                    }
                });
    }

    private void completed(boolean success, String msg, int errorCode) {
        // A failure stops the countdown so the user may ask again at once. onCountDownFinished is
        // not called then, so the last shown second stays with the listener.
        if (!success) {
            handler.removeCallbacks(tick);
        }
        if (sendSmsCodeListener != null) {
            sendSmsCodeListener.onSendSmsCodeCompleted(success, msg, errorCode);
        }
    }
}
