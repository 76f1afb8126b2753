package com.ct108.sdk.payment.common;

import com.ct108.sdk.util.StringUtil;

import java.util.Map;
import java.util.UUID;

public class PayUtility {

    /**
     * 32 lowercase hex characters: a random UUID with its four hyphens removed.
     */
    public static String getNonceStr() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The cancel request's Sign: the pay proxy's signature over its fields. */
    public static String getCancleOrderSign(Map<String, Object> params) {
        return StringUtil.signedPaymentUrl(params);
    }
}
