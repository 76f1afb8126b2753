package com.uc108.ctimageloader.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The hall's image view. lastSetPicture is the url of the last load started on it.
 */
public class CtSimpleDraweView extends SimpleDraweeView {
    /**
     * Set by HallImageLoader.load on every call; a finished load whose url no longer matches is
     * dropped.
     */
    public String lastSetPicture;

    public CtSimpleDraweView(Context context) {
        super(context);
    }

    public CtSimpleDraweView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CtSimpleDraweView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
