/*
 * Declares the account operations the hall calls: the sign-out flag, opening login, real-name
 * verification, the last signed-in user's details and opening account upgrade. Verification
 * answers later through CardIDTrueNameListener.
 */
package com.uc108.mobile.api.account;

import android.app.Activity;
import android.content.Context;

import com.uc108.mobile.tcy.userlibrary.UserInfo;

import java.util.HashMap;

public interface AccountApi {

    public interface CardIDTrueNameListener {
        void onRealNameCompleted(int resultCode, String message, HashMap<String, Object> extra);
    }

    public void setLoginOutFlag(boolean isLoginOut);

    public void openLoginActivity(Activity activity, boolean isLoginOut);

    //实名认证
    public void cardIDTrueName(String name, String idCard, CardIDTrueNameListener listener);

    public boolean isRegisteredByOneKey();

    public UserInfo getLastUserInfo();

    public void openUpgradeAccountStep1(Context context);
}
