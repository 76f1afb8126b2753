/*
 * Signing out of friends here means signing the identity SDK's current user out.
 */
package com.uc108.mobile.api.friend;

import com.ct108.sdk.identity.IdentityManager;

/**
 * 好友接口的实现：本应用不含好友模块，登出时丢弃自有账号的登录状态
 */
public class FriendApiImpl implements FriendApi {

    @Override
    public void friendLogout(boolean clearData) {
        IdentityManager.getInstance().signOut();
    }
}
