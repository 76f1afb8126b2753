/*
 * Hooks called around an SMS code request: before it, at request start, and on completion.
 */
package com.ct108.sdk.identity.listener;

public interface OnSendSmsCodeListener {
    void onBerforSendSms();

    void onSendSmsCodeCompleted(boolean success, String msg, int errorCode);

    void onRequestStartSendSms();
}
