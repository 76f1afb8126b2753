package com.uc108.mobile.basecontent.utils;

import android.app.Activity;
import android.graphics.Point;

public class ScreenAdapter {

    /** The display's full size in pixels, system bars included. */
    public static Point getRealScreenSize(Activity activity) {
        Point size = new Point();
        // Unlike getSize, which leaves out system decorations such as the navigation bar.
        activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        return size;
    }
}
