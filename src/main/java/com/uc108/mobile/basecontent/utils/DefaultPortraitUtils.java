package com.uc108.mobile.basecontent.utils;

import android.text.TextUtils;

import com.ct108.tcysdk.data.struct.PortraitData;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.gamecenter.R;

/**
 * Loads a user's portrait, or the default portrait when there is no picture.
 */
public class DefaultPortraitUtils {

    /** defaultResId: the picture to show without a url; -1 for the hall's default portrait. */
    public static void loadPortrait(CtSimpleDraweView view, String url, int defaultResId) {
        if (TextUtils.isEmpty(url)) {
            HallFrescoImageLoader.loadImage(view, "res:///" + (defaultResId == -1 ? R.drawable.hall_default_portrait : defaultResId));
        } else {
            HallFrescoImageLoader.loadImage(view, url);
        }
    }

    public static void loadPortrait(CtSimpleDraweView view, PortraitData data) {
        // data must not be null. A null or empty portraiturl shows the default portrait.
        loadPortrait(view, data.portraiturl, -1);
    }
}
