// Stand-in for the HMS account: the sign-in screen's result comes from this stand-in's own account
// (a minor by default) and error code (0 = signed in); 7021 when the account is not real-name verified.
package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

public class HuaweiIdAuthManager {
    public static AuthHuaweiId account = new AuthHuaweiId("openid-1001");
    public static int errorCode = 0;

    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService();
    }

    /**
     * Ignores data, unlike HMS, which reads the sign-in result from it.
     */
    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) {
        if (errorCode != 0) {
            return new Task<>(null, new ApiException(errorCode));
        }
        if (!account.realName) {
            return new Task<>(null, new ApiException(7021));
        }
        return new Task<>(account, null);
    }
}
