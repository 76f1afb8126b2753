/*
 * Receives the user's answer from the channel privacy dialog.
 */
package com.uc108.mobile.api.hallhome;

public interface PrivacyDialogListener {
    void onCancel();

    void onComfirm();
}
