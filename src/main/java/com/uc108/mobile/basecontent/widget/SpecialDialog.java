/*
 * Sizes both the content view and the dialog window to the same width. PxUtils.dip2px converts
 * that width from dp to pixels, while the height wraps the content.
 */
package com.uc108.mobile.basecontent.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.uc108.gamecenter.commonutils.utils.PxUtils;

/**
 * A dialog of a fixed width (in dp) around the caller's own view.
 */
public class SpecialDialog extends Dialog {
    private final int widthDp;

    public SpecialDialog(int widthDp, Context context) {
        super(context);
        this.widthDp = widthDp;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setMyContent(View view) {
        setContentView(view, new ViewGroup.LayoutParams(PxUtils.dip2px(widthDp), ViewGroup.LayoutParams.WRAP_CONTENT));
        // The window gets the same width as the view, so the dialog frame neither clips nor pads
        // it; call setMyContent after construction.
        getWindow().setLayout(PxUtils.dip2px(widthDp), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
