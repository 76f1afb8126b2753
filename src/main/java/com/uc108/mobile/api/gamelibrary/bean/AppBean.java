/*
 * Holds a game's name and its package name, the key of HallApiImpl's cache.
 */
package com.uc108.mobile.api.gamelibrary.bean;

/**
 * 游戏（应用）信息
 */
public class AppBean {
    public String appName;
    public String gamePackageName;
}
