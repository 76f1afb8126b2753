/*
 * Forwards hall events to Umeng's MobclickAgent with the application context held by
 * CtGlobalDataCenter. onEventCustom also attaches a map of string attributes to the event.
 */
package com.uc108.mobile.basecontent.utils;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Counts the hall's user events through Umeng.
 */
public class EventUtil {

    public static void onEvent(String eventId) {
        MobclickAgent.onEvent(CtGlobalDataCenter.applicationContext, eventId);
    }

    public static void onEventCustom(String eventId, Map<String, String> values) {
        MobclickAgent.onEvent(CtGlobalDataCenter.applicationContext, eventId, values);
    }
}
