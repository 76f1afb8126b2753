// Stand-in for HMS IAP: a priced pay request.
package com.huawei.hms.iap.entity;

public class PurchaseIntentWithPriceReq {
    public String currency, developerPayload, sdkChannel, productName, amount, productId, serviceCatalog, country;
    public int priceType;

    public void setCurrency(String v) { currency = v; }

    public void setDeveloperPayload(String v) { developerPayload = v; }

    public void setPriceType(int v) { priceType = v; }

    public void setSdkChannel(String v) { sdkChannel = v; }

    public void setProductName(String v) { productName = v; }

    public void setAmount(String v) { amount = v; }

    public void setProductId(String v) { productId = v; }

    public void setServiceCatalog(String v) { serviceCatalog = v; }

    public void setCountry(String v) { country = v; }
}
