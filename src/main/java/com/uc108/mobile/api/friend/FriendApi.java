/*
 * Single hook the hall calls when the user signs out of friend features.
 */
package com.uc108.mobile.api.friend;

public interface FriendApi {

    //好友模块退出登录
    public void friendLogout(boolean clearData);
}
