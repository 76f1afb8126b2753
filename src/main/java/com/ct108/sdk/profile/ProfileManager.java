/*
 * Holds the process-wide current user profile in a singleton. It starts as user id 0 with an empty
 * nickname and no real-name flag until setUserProfile replaces it, and it forwards the app-type
 * and application-context queries to CT108SDKManager.
 */
package com.ct108.sdk.profile;

import android.content.Context;

import com.ct108.sdk.CT108SDKManager;

/** The signed-in user's profile; an empty profile (user id 0) until someone signs in. */
public class ProfileManager {
    private static final ProfileManager instance = new ProfileManager();
    /**
     * The default value, so callers get user id 0 before sign-in rather than null.
     */
    private UserProfile userProfile = new UserProfile(0, "", false);

    public static ProfileManager getInstance() {
        return instance;
    }

    public boolean isTcyApp() {
        return CT108SDKManager.getInstance().getAppInfo().isTcyApp();
    }

    public Context getApplicationContext() {
        return CT108SDKManager.getInstance().getApplicationContext();
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile) {
        // Swaps in the whole profile; UserProfile has no setters.
        this.userProfile = userProfile;
    }

    /**
     * Fixed at construction; changing a field means building a new one and passing it to
     * setUserProfile.
     */
    public static class UserProfile {
        private final int userId;
        private final String nickName;
        private final boolean realNameAuthention;

        public UserProfile(int userId, String nickName, boolean realNameAuthention) {
            this.userId = userId;
            this.nickName = nickName;
            this.realNameAuthention = realNameAuthention;
        }

        public int getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public boolean isRealNameAuthention() {
            return realNameAuthention;
        }
    }
}
