/*
 * Declares the calls the hall uses for the aggregation channel. Some open screens: search, shop,
 * turntable, welfare tasks, login and a privacy dialog. The rest are yes/no flags and settings a
 * caller can check before choosing a path.
 */
package com.uc108.mobile.api.hallhome;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.hallhome.bean.AggregationType;

public interface GameAggregationApi {

    //跳转聚合发现页的方法
    public void openAggregationSearch(Context context,int type);

    //跳转商城的方法
    public void showShopActivity(Activity context);


    //展示转盘方法
    public void showTurntable();

    //展示福利任务
    public void showWealTask(Activity activity,boolean isDisplayLoginDialog);

    //跳出登录页面
    public void showGameAggregationLoginActivity(Activity activity);

    //添加游戏到我的游戏列表
    public boolean addItemToMygame(AppBean newItem);

    /**
     * Returns the Dialog it shows, so the caller keeps a handle to it next to the listener it
     * passes in.
     */
    public Dialog showChannelPrivacyDialog(Activity activity, PrivacyDialogListener dialogListener);

    //是否是聚合渠道
    public boolean isOpenGameAggregation();

    //是否支持转盘，商城
    public boolean isUseChannelChargeRatio();

    //是否第一次打开
    public boolean isFirstOpenGameAggregation();

    //记录已打开过聚合
    public void setHasOpenGameAggregation();

    //聚合首页用的code
    public String getGameAggregationCode();

    public void getBindPhoneConfig(Activity context);

    //渠道商品是否可见
    public boolean isShowTips();
    /**
     * Write side of isShowTips just above.
     */
    public void setShowTips(boolean showTips);

    public boolean isTcyChannel();

    //聚合渠道的类型（贴纸链接，原app）
    public  AggregationType getAggregationType();

    //是否是贴纸的app
    public boolean isTcyAppAggregation();
}
