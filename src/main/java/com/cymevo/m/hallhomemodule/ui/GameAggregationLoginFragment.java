package com.cymevo.m.hallhomemodule.ui;

import com.uc108.mobile.basecontent.BaseFragment;

/**
 * The aggregation's login page; it shows the channel privacy dialog by itself unless the home
 * screen's privacy dialog was just refused.
 */
public class GameAggregationLoginFragment extends BaseFragment {
    /**
     * Static, so one value holds for the whole process across all fragment instances until it is
     * changed.
     */
    public static boolean needAutoShowPrivacyDialog = true;
}
