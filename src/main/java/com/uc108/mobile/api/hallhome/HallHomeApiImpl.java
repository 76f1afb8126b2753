/*
 * Reads the home background path from the "hall_home" preferences, empty when unset; leaving card
 * edit mode has no effect.
 */
package com.uc108.mobile.api.hallhome;

import com.uc108.mobile.sharedpreferences.CtSharedPreferencesHelper;

/**
 * 首页接口的实现
 */
public class HallHomeApiImpl implements HallHomeApi {
    @Override
    public String getHomePageBg() {
        return new CtSharedPreferencesHelper("hall_home").getStringValue("home_page_bg", "");
    }

    @Override
    public void clearGamecardOperateMode() {
    }
}
