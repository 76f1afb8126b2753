package com.ct108.sdk.payment.common;

import android.content.Context;

import com.ct108.sdk.payment.config.PayConfigurationManager;

import java.util.List;

/** Picks the pay screen: 5 card pay, 7 the pay-way list, 0 straight to one way, -1 none. */
public class PayHelper {
    public static final int DIALOG_CARD_PAY = 5;
    public static final int DIALOG_COMMON_PAY = 7;
    public static final int QUICK_PAY = 0;
    /** The way last paid with; 0 until a payment has been made. */
    public static int CURRENT_QUICK_PAY_ID = 0;

    /**
     * Checked in order. A negative way or an empty way list means no screen. Then 5 gives card
     * pay; any other positive way, or an earlier payment, gives quick pay; only 0 with no earlier
     * payment gives the list.
     */
    public static int chooseDialog(int quickPayWay) {
        if (quickPayWay < 0 || PayConfigurationManager.getInstance().payConfigBean.payWays.isEmpty()) {
            return -1;
        }
        if (quickPayWay == DIALOG_CARD_PAY) {
            return DIALOG_CARD_PAY;
        }
        if (quickPayWay > 0 || CURRENT_QUICK_PAY_ID > 0) {
            return QUICK_PAY;
        }
        return DIALOG_COMMON_PAY;
    }

    /**
     * Null when no configured way has the id; with duplicate ids the first one in config order
     * wins.
     */
    public static PayWayInfo getQuickPayWayInfo(Context context, int payWayId) {
        List<PayWayInfo> ways = PayConfigurationManager.getInstance().payConfigBean.payWays;
        for (PayWayInfo way : ways) {
            if (way.id == payWayId) {
                return way;
            }
        }
        return null;
    }
}
