/*
 * Base of the pay dialogs. A subclass calls setButtons after setting its layout. The submit button
 * then goes to submit, and the cancel button, the back key and any other cancel go through the
 * cancel listener to cancelPay. finish marks the dialog done, dismisses it and hands the code and
 * message to TcyListenerWrapper.
 */
package com.ct108.sdk.payment.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.ct108.plugin.TcyListenerWrapper;

/** What the pay dialogs share: a submit and a cancel button, and reporting the pay's end to the game. */
abstract class PayDialog extends Dialog {
    /**
     * Set by finish. Subclasses check it so the game gets one result; finish itself does not check
     * it.
     */
    boolean finished;

    PayDialog(Activity activity) {
        super(activity);
    }

    abstract void submit();

    abstract void cancelPay();

    void setButtons(int submitId, int cancelId) {
        findViewById(submitId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        findViewById(cancelId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() fires the cancel listener, so this button and the back key both end in
                // cancelPay.
                cancel();
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelPay();
            }
        });
    }

    void finish(int code, String msg) {
        finished = true;
        // Dismisses only when showing, but the callback is sent either way.
        if (isShowing()) {
            dismiss();
        }
        TcyListenerWrapper.getInstance().onCallback(code, msg, null);
    }
}
