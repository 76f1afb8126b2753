package com.ct108.sdk.identity;

import com.ct108.plugin.PluginProtocol;
import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.core.RequestHelper;
import com.ct108.sdk.identity.common.MemberInfo;
import com.ct108.sdk.identity.listener.MCallBack;
import com.ct108.sdk.profile.ProfileManager;
import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.uc108.mobile.sharedpreferences.CtSharedPreferencesHelper;

import org.json.JSONException;
import org.json.JSONObject;

/** The own-account session: who is signed in, with which access token; the last user is kept in the preferences. */
public class IdentityManager {
    /**
     * Created eagerly; a single session is shared by the whole process.
     */
    private static final IdentityManager instance = new IdentityManager();
    private static final String CHANNEL_LOGIN = "api/user/channellogin";
    private String accessToken;
    private String portrait;

    public static IdentityManager getInstance() {
        return instance;
    }

    /**
     * Each call makes a new helper over the "identity" preferences.
     */
    private static CtSharedPreferencesHelper sp() {
        return new CtSharedPreferencesHelper("identity");
    }

    /**
     * Both parts are needed: a token and a profile user id above 0. signOut clears both.
     */
    public boolean hasSignedIn() {
        return accessToken != null && ProfileManager.getInstance().getUserProfile().getUserId() > 0;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /** The signed-in user's portrait from the sign-in answer. */
    public String getPortrait() {
        return portrait;
    }

    /** The last signed-in user, also from an earlier start; null before the first sign-in. */
    public MemberInfo getLastUser() {
        String name = sp().getStringValue("key_last_user_name", null);
        // If only the name was kept, the password reads as "".
        return name == null ? null : new MemberInfo(name, sp().getStringValue("key_last_user_password", ""));
    }

    /** Whether the last user came from a one-key registration. */
    public boolean isLastUserRegistered() {
        return sp().getBooleanValue("key_last_user_registered");
    }

    /** Takes a sign-in answer's user: UserId, UserName, Password, NickName, AccessToken, IsRealName, PortraitUrl. */
    public void onSignedIn(JSONObject user) {
        keep(user, false);
    }

    public void onRegistered(JSONObject user) {
        keep(user, true);
    }

    /**
     * Missing fields read as 0, "", false, or null (for the token and portrait). A missing UserId
     * or AccessToken therefore leaves hasSignedIn false, while the name is still kept as "".
     */
    private void keep(JSONObject user, boolean registered) {
        ProfileManager.getInstance().setUserProfile(new ProfileManager.UserProfile(user.optInt("UserId"),
                user.optString("NickName"), user.optBoolean("IsRealName")));
        accessToken = user.optString("AccessToken", null);
        portrait = user.optString("PortraitUrl", null);
        CtSharedPreferencesHelper sp = sp();
        sp.setStringValue("key_last_user_name", user.optString("UserName"));
        sp.setStringValue("key_last_user_password", user.optString("Password"));
        sp.setBooleanValue("key_last_user_registered", registered);
    }

    /** Drops the signed-in account; the last user stays kept. */
    public void signOut() {
        accessToken = null;
        portrait = null;
        // User id 0 is what makes hasSignedIn false.
        ProfileManager.getInstance().setUserProfile(new ProfileManager.UserProfile(0, "", false));
    }

    /** Posts to the SDK user server; the user in its answer is signed in. Callback code 0 on success. */
    public void signIn(String path, JSONObject body, final MCallBack callBack) {
        // The callback always gets null data, on success as well as on failure.
        RequestHelper.getInstance().sendPriorityPostJsonRequest(body, RequestHelper.getInstance().getSdkBaseUrl() + path,
                new BaseListener.Listener<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject json, BaseResponse response) {
                        JSONObject user = json.optJSONObject("Data");
                        // A Code other than 0 (missing reads as -1), or an answer without Data, is
                        // passed on with the server's code and Message.
                        if (json.optInt("Code", -1) != 0 || user == null) {
                            callBack.onCompleted(json.optInt("Code", -1), json.optString("Message"), null);
                            return;
                        }
                        // The user is kept before the callback runs, so the callback already sees
                        // the signed-in state.
                        onSignedIn(user);
                        callBack.onCompleted(0, "", null);
                    }

                    @Override
                    public void onError(int code, Exception e, BaseResponse response) {
                        callBack.onCompleted(code, "登录失败", null);
                    }
                });
    }

    /** Signs in the own account of the channel's signed-in player. */
    public void signInByChannel(PluginProtocol plugin, MCallBack callBack) {
        // A failed put is only logged; the request still goes out with the fields put so far.
        JSONObject body = new JSONObject();
        try {
            body.put("GameId", CT108SDKManager.getInstance().getAppInfo().getGameId());
            body.put("Channel", plugin.getChannelCode());
            body.put("ChannelUserId", plugin.getUserId());
            body.put("SessionId", plugin.getSessionID());
            body.put("ExtraInfo", plugin.getLoginExtraUrl());
            body.put("IsRealName", plugin.isRealName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        signIn(CHANNEL_LOGIN, body, callBack);
    }
}
