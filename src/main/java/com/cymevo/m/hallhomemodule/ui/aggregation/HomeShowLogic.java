/*
 * One shared instance, made when the class loads, keeps the animation layout and the two image
 * views that setAnimView last passed.
 */
package com.cymevo.m.hallhomemodule.ui.aggregation;

import android.widget.RelativeLayout;

import com.uc108.ctimageloader.view.CtSimpleDraweView;

/**
 * Holds the home screen's animation layer.
 */
public class HomeShowLogic {
    private static final HomeShowLogic instance = new HomeShowLogic();
    private RelativeLayout animLayout;
    private CtSimpleDraweView animView;
    private CtSimpleDraweView iconBgView;

    public static HomeShowLogic getInstance() {
        return instance;
    }

    public void setAnimView(RelativeLayout animLayout, CtSimpleDraweView animView, CtSimpleDraweView iconBgView) {
        // Each call replaces all three references at once.
        this.animLayout = animLayout;
        this.animView = animView;
        this.iconBgView = iconBgView;
    }
}
