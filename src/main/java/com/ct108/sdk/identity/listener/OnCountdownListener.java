/*
 * Receives each remaining second with a tip text, then the countdown's end.
 */
package com.ct108.sdk.identity.listener;

public interface OnCountdownListener {
    void onCount(int second, String tips);

    void onCountDownFinished();
}
