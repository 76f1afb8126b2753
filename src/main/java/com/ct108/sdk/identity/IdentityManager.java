package com.ct108.sdk.identity;

import com.ct108.sdk.identity.common.MemberInfo;
import com.ct108.sdk.profile.ProfileManager;

import org.json.JSONObject;

/** The own-account session: who is signed in, with which access token. */
public class IdentityManager {
    private static final IdentityManager instance = new IdentityManager();
    private String accessToken;
    private MemberInfo lastUser;
    private boolean lastUserRegistered;

    public static IdentityManager getInstance() {
        return instance;
    }

    public boolean hasSignedIn() {
        return accessToken != null && ProfileManager.getInstance().getUserProfile().getUserId() > 0;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public MemberInfo getLastUser() {
        return lastUser;
    }

    /** Whether the last user came from a one-key registration. */
    public boolean isLastUserRegistered() {
        return lastUserRegistered;
    }

    /** Takes a sign-in answer's user: UserId, UserName, Password, NickName, AccessToken, IsRealName. */
    public void onSignedIn(JSONObject user) {
        ProfileManager.getInstance().setUserProfile(new ProfileManager.UserProfile(user.optInt("UserId"),
                user.optString("NickName"), user.optBoolean("IsRealName")));
        lastUser = new MemberInfo(user.optString("UserName"), user.optString("Password"));
        accessToken = user.optString("AccessToken", null);
        lastUserRegistered = false;
    }

    public void onRegistered(JSONObject user) {
        onSignedIn(user);
        lastUserRegistered = true;
    }
}
