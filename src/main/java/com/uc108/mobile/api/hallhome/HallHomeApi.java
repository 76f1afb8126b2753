/*
 * Home page hooks: background image path and card edit mode.
 */
package com.uc108.mobile.api.hallhome;

public interface HallHomeApi {

    //首页背景图的本地路径
    public String getHomePageBg();

    //退出游戏卡片的编辑状态
    public void clearGamecardOperateMode();
}
