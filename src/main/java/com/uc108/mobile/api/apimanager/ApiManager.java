/*
 * Holds one instance of each module API, created when the class is first loaded, and hands it out
 * through static getters, so every caller shares the same object and its state, such as the share
 * URL in ProfileApiImpl or the tips flag in GameAggregationApiImpl. HallApiImpl and
 * GameAggregationApiImpl call back into these getters to reach the other modules.
 */
package com.uc108.mobile.api.apimanager;

import com.uc108.mobile.api.account.AccountApi;
import com.uc108.mobile.api.account.AccountApiImpl;
import com.uc108.mobile.api.friend.FriendApi;
import com.uc108.mobile.api.friend.FriendApiImpl;
import com.uc108.mobile.api.hall.HallApi;
import com.uc108.mobile.api.hall.HallApiImpl;
import com.uc108.mobile.api.hallhome.GameAggregationApi;
import com.uc108.mobile.api.hallhome.GameAggregationApiImpl;
import com.uc108.mobile.api.hallhome.HallHomeApi;
import com.uc108.mobile.api.hallhome.HallHomeApiImpl;
import com.uc108.mobile.api.profile.ProfileApi;
import com.uc108.mobile.api.profile.ProfileApiImpl;

/**
 * 各模块接口的入口
 */
public class ApiManager {
    //应用启动时间，Application创建时记录
    public static long startTime;

    /**
     * These initialisers run in order on class load; none of these constructors touches another
     * API, so the order has no effect.
     */
    private static final HallApi hallApi = new HallApiImpl();
    private static final HallHomeApi hallHomeApi = new HallHomeApiImpl();
    private static final AccountApi accountApi = new AccountApiImpl();
    private static final FriendApi friendApi = new FriendApiImpl();
    private static final GameAggregationApi gameAggregationApi = new GameAggregationApiImpl();
    private static final ProfileApi profileApi = new ProfileApiImpl();

    public static HallApi getHallApi() {
        return hallApi;
    }

    public static HallHomeApi getHallHomeApi() {
        return hallHomeApi;
    }

    public static AccountApi getAccountApi() {
        return accountApi;
    }

    public static FriendApi getFriendApi() {
        return friendApi;
    }

    public static GameAggregationApi getGameAggregationApi() {
        return gameAggregationApi;
    }

    public static ProfileApi getProfileApi() {
        return profileApi;
    }
}
