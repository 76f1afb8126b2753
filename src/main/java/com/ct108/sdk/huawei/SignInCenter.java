package com.ct108.sdk.huawei;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;

/**
 * This is a singleton object that will be used to save some user's information.
 */
public class SignInCenter {

    /**
     * Created eagerly, so get never returns null.
     */
    private static SignInCenter INS = new SignInCenter();

    public static SignInCenter get() {
        return INS;
    }

    /**
     * The field is static, so every instance shares one stored value; it is null until
     * updateAuthHuaweiId is called.
     */
    private static AuthHuaweiId currentAuthHuaweiId;


    public void updateAuthHuaweiId(AuthHuaweiId authHuaweiId) {
        currentAuthHuaweiId = authHuaweiId;
    }

    public AuthHuaweiId getAuthHuaweiId() {
        return currentAuthHuaweiId;
    }
}
