package com.ct108.sdk.utils;

import android.text.TextUtils;

import com.ct108.sdk.CT108SDKManager;

public class GameAggregationUtil {

    /** The hall runs as a game aggregation when the channel configuration names its aggregation code. */
    public static boolean isOpenGameAggregation() {
        // A null code and an empty code both mean off.
        return !TextUtils.isEmpty(CT108SDKManager.getInstance().getAppInfo().getGameAggregationCode());
    }
}
