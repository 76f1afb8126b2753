/*
 * Plain data for home cards: App describes one game with its icon and download address, and
 * CollectionRecommend groups games under a name.
 */
package com.uc108.mobile.api.hallhome.bean;

import java.util.List;

/**
 * 首页游戏卡片数据
 */
public class HomePageCardItem {

    public static class App {
        public String appName;
        public String packageName;
        public String iconUrl;
        /** Where the game's file is downloaded from. */
        public String downloadUrl;
    }

    public static class CollectionRecommend {
        public String name;
        public List<App> apps;
    }
}
