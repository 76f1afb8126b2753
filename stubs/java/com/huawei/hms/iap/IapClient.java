// Stand-in for HMS IAP (billing): the pay screen answers unpaid (-1) unless a test sets payResult
// (0 paid, 60000 cancelled) for the next answer; paid purchases stay owned until consumed. Without
// termsAgreed the pay intent fails with a resolution to the terms screen.
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class IapClient {
    public static int payResult = -1;
    public static boolean termsAgreed = true;
    public static final List<String> ownedData = new ArrayList<>();
    public static final List<String> ownedSignatures = new ArrayList<>();
    private static String pendingProductId;

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        if (!termsAgreed) {
            return new Task<>(null, new IapApiException(new Status(60051, new Intent("com.huawei.hms.iap.AGREEMENT"))));
        }
        pendingProductId = req.productId;
        Intent pay = new Intent("com.huawei.hms.iap.PAY").putExtra("productId", req.productId);
        return new Task<>(new PurchaseIntentResult(new Status(0, pay)), null);
    }

    /**
     * This stub ignores the intent and answers from payResult, resetting it to -1 after each call;
     * the real client parses the result from the returned intent.
     */
    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        int code = payResult;
        payResult = -1;
        if (code != 0) {
            return new PurchaseResultInfo(code, null, null);
        }
        try {
            String purchase = new JSONObject().put("productId", pendingProductId)
                    .put("purchaseToken", UUID.randomUUID().toString()).put("purchaseState", 0).toString();
            ownedData.add(purchase);
            // The signature is left empty here, while the real service signs each purchase.
            ownedSignatures.add("");
            return new PurchaseResultInfo(0, purchase, "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        return new Task<>(new OwnedPurchasesResult(new ArrayList<>(ownedData), new ArrayList<>(ownedSignatures)), null);
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        for (int i = 0; i < ownedData.size(); i++) {
            if (ownedData.get(i).contains("\"" + req.purchaseToken + "\"")) {
                ownedData.remove(i);
                ownedSignatures.remove(i);
                return new Task<>(new ConsumeOwnedPurchaseResult(), null);
            }
        }
        return new Task<>(null, new IapApiException(new Status(60052, null)));
    }
}
