/*
 * Hides the soft keyboard for the window the given EditText is attached to, using the input method
 * service from that view's context.
 */
package com.uc108.gamecenter.commonutils.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class AndroidInputBoard {

    public static void dismissInputMethod(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
