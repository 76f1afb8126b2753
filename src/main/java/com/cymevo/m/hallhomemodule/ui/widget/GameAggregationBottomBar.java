/*
 * Loads the signed-in user's portrait, taken from the profile API, into the bar's igv_portrait
 * child whenever showPortrait is called.
 */
package com.cymevo.m.hallhomemodule.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cymevo.m.hallhomemodule.R;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.BaseActivity;

/**
 * The home screen's bottom bar with the user's portrait.
 */
public class GameAggregationBottomBar extends LinearLayout {
    public BaseActivity activity;

    public GameAggregationBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showPortrait() {
        // The portrait is read again on each call, so calling this after the user changes shows
        // the new portrait.
        HallFrescoImageLoader.loadImage((CtSimpleDraweView) findViewById(R.id.igv_portrait), ApiManager.getProfileApi().getUserPortrait());
    }
}
