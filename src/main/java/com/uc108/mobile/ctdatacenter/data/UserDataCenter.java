package com.uc108.mobile.ctdatacenter.data;

import android.text.TextUtils;

import com.ct108.sdk.profile.ProfileManager;
import com.ct108.tcysdk.data.struct.PortraitData;
import com.uc108.mobile.api.apimanager.ApiManager;

/**
 * The signed-in user's data as the hall screens read it.
 */
public class UserDataCenter {
    private static final UserDataCenter instance = new UserDataCenter();

    public static UserDataCenter getInstance() {
        return instance;
    }

    /** The signed-in user's id, from the SDK's profile. */
    public int getUserID() {
        return ProfileManager.getInstance().getUserProfile().getUserId();
    }

    /** The user's own portrait, or null while the user has none. */
    public PortraitData getPortraitData() {
        // Null and empty urls both give null, so callers must check before loadPortrait(view,
        // data).
        String url = ApiManager.getProfileApi().getUserPortrait();
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // A new object on each call, carrying only the url.
        PortraitData data = new PortraitData();
        data.portraiturl = url;
        return data;
    }
}
