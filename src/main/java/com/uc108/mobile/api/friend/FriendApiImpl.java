package com.uc108.mobile.api.friend;

/**
 * 好友接口的实现（本应用不含好友模块，登出时没有要清理的好友状态）
 */
public class FriendApiImpl implements FriendApi {

    @Override
    public void friendLogout(boolean clearData) {
    }
}
