/*
 * Declares the hall services that other modules reach through ApiManager: an app cache, log SDK
 * parameters, the user id, patch checks, a once-per-version install report, a per-user newsletter
 * read flag, screens for newsletters, web events and gifts, and dispatch of a menu code to its
 * action.
 */
package com.uc108.mobile.api.hall;

import android.app.Activity;
import android.content.Context;

import com.uc108.mobile.api.gamelibrary.bean.AppBeanData;
import com.uc108.mobile.api.hall.bean.NewNewsLetter;

import java.util.HashMap;

public interface HallApi {

    //更新大厅缓存的游戏信息
    public void replaceAppCache(AppBeanData appBeanData);

    //日志sdk的初始化参数
    public HashMap<String, Object> getLogsdkHashMap();

    public int getUserId();

    //检查补丁
    public void requestTinkerPatch();

    //上报安装信息（每个版本一次）
    public void checkReport();

    /**
     * The read flag is stored per user, keyed by the given id string.
     */
    public boolean getKeyNewsletterIsAllRead(String userId);

    public void setKeyNewsletterIsAllRead(String userId, boolean isAllRead);

    public void resetActivityBg(Activity activity);

    public void openNewNewsLetterCenterActivity(Context context);

    public void showNewNewsletterActivity(Context context, NewNewsLetter newNewsLetter, boolean fromDialog);

    public void showEventWebActivity(Context context, String url, String title, boolean fromDialog);

    public void showEventWebActivity(Context context, String url, String title, String menuCode);

    public void showGiftWebActivity(Activity activity, String url, String title, String from);

    public void dealWithFunctionCode(Activity activity, String menuCode);
}
