package com.cymevo.m.hallhomemodule.util;

import com.cymevo.m.hallhomemodule.R;
import com.uc108.ctimageloader.view.CtSimpleDraweView;

/**
 * The home screen's background: the built-in picture stays behind the view's image, which shows a
 * downloaded background when there is one.
 */
public class HomePageBgManager {
    private static final HomePageBgManager instance = new HomePageBgManager();

    public static HomePageBgManager getInstance() {
        return instance;
    }

    public void loadHomePageImage(CtSimpleDraweView view) {
        // Only the background is set; an image the view loads is drawn over it.
        view.setBackgroundResource(R.drawable.home_bg);
    }
}
