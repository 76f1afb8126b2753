/*
 * Verifies SHA256-with-RSA signatures on payment data against a Base64 X.509 public key held in
 * the class, and builds a priced purchase request for the Huawei IAP SDK. doCheck returns true
 * only when the signature verifies. Each of the five checked exceptions it catches is logged and
 * yields false. createGetBuyIntentWithPriceReq wraps the caller's price in fixed currency,
 * country, type and catalog fields and reads no shared state.
 */
package com.ct108.sdk.huawei;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * 校验华为平台签名所用工具类和向Intent方式链接传递的参数类
 */
public class IAPSupport {
    private static final String TAG = "HMS_LOG_CipherUtil";

    // 用于校验支付签名的RSA公钥
    private static final String PUBLIC_KEY="MIIBojANBgkqhkiG9w0BAQEFAAOCAY8AMIIBigKCAYEA1qrBJ8zaJHAnjW48vf2SQeJo8oagFruJr0k9n4v6b3vU3Cq9kY7UHwuTXO+T1b3T4lmYFa730KPwmTFbYjYwWAyHNOLCShux1sfBEmAimbaQv8zxu/E75mX39yxbMRL74pt7Xc/STUVDZ7BHNGiTSoh5FWaJ4kEi1TMpbvBtQQb2jx6pKezeB9eDjyoTP+bJtG8ThKsJ/SrIYhkP4QBPWvoTBm7/LkGmD/WSrEvIVV18+PHEzLTJj9mKyz+pwaRUoF1HCxd9jjw9Ot2VFcnSQY86Che94DJZYwvj03r35tORadhwVwEEZ6CMh9i1XsyF2RseSE1dJmkzqjlOo9c1KyNc8TrdCtxDPiGsHRMaKI84VHgy/C/DpHLm6gEVvz/kq6JY34IfW2AAPZVl7yG49Gy0W5P9NNwiwO+oYsJWF4BHOEeFcVEyEwqLPudOgA9A52Siwzc8SCjr4JX4TQbsMbEv3En0cr6wxweiDT/4rVZ1k65oOVdvOA62Xa8QM+PHAgMBAAE=";

    // 签名算法
    private static final String SIGN_ALGORITHMS = "SHA256WithRSA";

    /**
     * RSA验签名检查
     *
     * @param content 待签名数据
     * @param sign 签名值
     * @return 布尔值
     */
    public static boolean doCheck(String content, String sign) {
        // An empty key string makes the check return false without trying to verify.
        if (TextUtils.isEmpty(PUBLIC_KEY)) {
            Log.e(TAG, "publicKey is null");
            return false;
        }

        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // The key text decodes to a DER X.509 SubjectPublicKeyInfo, which is the form
            // X509EncodedKeySpec expects when the key is rebuilt.
            byte[] encodedKey = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));

            java.security.Signature signature = java.security.Signature
                    .getInstance(SIGN_ALGORITHMS);

            signature.initVerify(pubKey);
            // The content is digested as its UTF-8 bytes, so the signer must have signed that same
            // encoding; any other encoding changes the digest and verify returns false.
            signature.update(content.getBytes("utf-8"));

            // The signature arrives as Base64 text and is decoded first; a signature that decodes
            // but does not match returns false here rather than throwing.
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));

        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "doCheck NoSuchAlgorithmException" + e);
        } catch (InvalidKeySpecException e) {
            Log.e(TAG, "doCheck InvalidKeySpecException" + e);
        } catch (InvalidKeyException e) {
            Log.e(TAG, "doCheck InvalidKeyException" + e);
        } catch (SignatureException e) {
            Log.e(TAG, "doCheck SignatureException" + e);
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "doCheck UnsupportedEncodingException" + e);
        }

        // Reached only after one of the caught exceptions, each of which counts as a failed check.
        return false;
    }

    /**
     * 创建带价格的订单信息
     */
    public static PurchaseIntentWithPriceReq createGetBuyIntentWithPriceReq(String productPrice) {
        // Only the amount comes from the caller and is passed through unchanged. Every other field
        // is set from a constant, apart from the product id, which is taken from the clock.
        PurchaseIntentWithPriceReq req = new PurchaseIntentWithPriceReq();
        req.setCurrency("CNY");

        // 透传参数
        req.setDeveloperPayload("test");

        // 商品类型
        req.setPriceType(0);

        req.setSdkChannel("1");
        req.setProductName("test: product");
        req.setAmount(productPrice);

        // 以当前时间戳作为商品ID
        req.setProductId(String.valueOf(System.currentTimeMillis()));

        // 商品类别
        req.setServiceCatalog("X6");

        // 商品所在的国家
        req.setCountry("CN");

        return req;
    }
}
