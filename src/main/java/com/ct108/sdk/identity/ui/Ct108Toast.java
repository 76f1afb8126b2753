/*
 * Passes straight through to Toast.makeText for a string resource id or a text; the caller still
 * has to call show().
 */
package com.ct108.sdk.identity.ui;

import android.content.Context;
import android.widget.Toast;

public class Ct108Toast {

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
