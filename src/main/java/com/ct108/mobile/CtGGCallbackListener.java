/*
 * Subclasses implement only the two-argument callback; the three-argument form drops the type and
 * forwards.
 */
package com.ct108.mobile;

/**
 * 广告回调，渠道插件用带广告类型的三参数形式回调，转给两参数形式
 */
public abstract class CtGGCallbackListener {

    protected abstract void onAdCallBack(int action, String info);

    public void onAdCallBack(int action, int type, String info) {
        onAdCallBack(action, info);
    }
}
