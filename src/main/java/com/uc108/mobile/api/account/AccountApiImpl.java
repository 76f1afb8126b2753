/*
 * Implements AccountApi on top of the channel plugin, the identity SDK and the profile store.
 * Login and logout go to TcyPluginWrapper's plugin only when one is present, so without a plugin
 * they do nothing beyond storing the flag. Real-name verification posts the user id, name and ID
 * number as JSON. On a zero Code it rebuilds the stored profile with the same id and nickname and
 * its flag set to true, then reports to the listener. The last user's details combine the identity
 * SDK's stored member with the profile's user id.
 */
package com.uc108.mobile.api.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ct108.plugin.TcyPluginWrapper;
import com.ct108.sdk.identity.IdentityManager;
import com.ct108.sdk.identity.common.MemberInfo;
import com.ct108.sdk.identity.ui.LoginActivity;
import com.ct108.sdk.profile.ProfileManager;
import com.cymevo.m.cthttp.RequestManager;
import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.listener.JsonListener;
import com.cymevo.m.cthttp.request.JsonRequest;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.uc108.mobile.gamecenter.accountmodule.ui.UpgradeAccountActivity;
import com.uc108.mobile.sharedpreferences.CtSharedPreferencesHelper;
import com.uc108.mobile.tcy.userlibrary.UserInfo;

import org.json.JSONObject;

/**
 * 账号接口的实现：登录走渠道插件，实名认证请求大厅服务，账号升级在 UpgradeAccountActivity
 */
public class AccountApiImpl implements AccountApi {
    private static final String REAL_NAME_URL = "http://api.hall.example/api/RealName/Auth";

    /**
     * A fresh helper is built on every call, so this object caches nothing between calls.
     */
    private CtSharedPreferencesHelper sp() {
        return new CtSharedPreferencesHelper("account");
    }

    /** Signing out also ends the channel's session; the own account is dropped by FriendApi.friendLogout. */
    @Override
    public void setLoginOutFlag(boolean isLoginOut) {
        // The flag is stored for both true and false; only true also triggers the plugin logout.
        sp().setBooleanValue("key_login_out_flag", isLoginOut);
        if (isLoginOut && TcyPluginWrapper.getPlugin() != null) {
            TcyPluginWrapper.getPlugin().logout();
        }
    }

    @Override
    public void openLoginActivity(Activity activity, boolean isLoginOut) {
        // Without a channel plugin no login screen opens and the call has no effect.
        if (TcyPluginWrapper.getPlugin() != null) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    @Override
    public void cardIDTrueName(String name, String idCard, final CardIDTrueNameListener listener) {
        JSONObject data = new JSONObject();
        try {
            // UserId is read from the current profile, so a profile must exist before verification
            // starts.
            data.put("UserId", ProfileManager.getInstance().getUserProfile().getUserId());
            data.put("TrueName", name);
            data.put("IdCard", idCard);
        } catch (Exception e) {
        }
        // Each of the two paths below calls the listener exactly once, and extra is null on both.
        JsonRequest request = new JsonRequest(REAL_NAME_URL, new JsonListener(new BaseListener.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result, BaseResponse response) {
                ProfileManager.UserProfile profile = ProfileManager.getInstance().getUserProfile();
                // A missing Code reads as -1 and counts as failure; e.g. {"Code":0} updates the
                // profile, while {"Code":3} only reports 3 to the listener.
                if (result.optInt("Code", -1) == 0) {
                    ProfileManager.getInstance().setUserProfile(new ProfileManager.UserProfile(profile.getUserId(), profile.getNickName(), true));
                }
                listener.onRealNameCompleted(result.optInt("Code", -1), result.optString("Message"), null);
            }

            @Override
            public void onError(int code, Exception e, BaseResponse response) {
                // Errors report -1, with the exception's message, or the error code as text when
                // there is no exception; e.g. code 500 and no exception gives the message "500".
                listener.onRealNameCompleted(-1, e == null ? "" + code : e.getMessage(), null);
            }
        }));
        request.setRequestData(data);
        request.setRequestMethod("POST");
        // The request is sent asynchronously, so this method returns before the listener runs.
        RequestManager.getInstance().sendAsyncRequest(request);
    }

    @Override
    public boolean isRegisteredByOneKey() {
        return IdentityManager.getInstance().isLastUserRegistered();
    }

    @Override
    public UserInfo getLastUserInfo() {
        MemberInfo user = IdentityManager.getInstance().getLastUser();
        // The id comes from the profile, not the member; the name and password come from the
        // identity SDK's last user.
        return new UserInfo(ProfileManager.getInstance().getUserProfile().getUserId(), user.getName(), user.getPassword());
    }

    @Override
    public void openUpgradeAccountStep1(Context context) {
        context.startActivity(new Intent(context, UpgradeAccountActivity.class));
    }
}
