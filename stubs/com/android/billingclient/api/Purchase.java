/*
 * Stand-in for Play Billing 3.x (the store cannot be had here): one purchase of a product, as the
 * stand-in store (StandInStore) records it.
 */
package com.android.billingclient.api;

public class Purchase {

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    public static class PurchasesResult {
        private final BillingResult billingResult;
        private final java.util.List<Purchase> purchases;

        public PurchasesResult(BillingResult billingResult, java.util.List<Purchase> purchases) {
            this.billingResult = billingResult;
            this.purchases = purchases;
        }

        public BillingResult getBillingResult() {
            return billingResult;
        }

        public int getResponseCode() {
            return billingResult.getResponseCode();
        }

        public java.util.List<Purchase> getPurchasesList() {
            return purchases;
        }
    }

    private final String sku;
    private final String orderId;
    private final String purchaseToken;
    private final long purchaseTime;
    private final String accountId;
    private boolean acknowledged;

    Purchase(String sku, String orderId, String purchaseToken, long purchaseTime, String accountId) {
        this.sku = sku;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
        this.accountId = accountId;
    }

    public String getSku() {
        return sku;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    /**
     * Always reports purchased, unlike Play Billing, where a purchase can also be pending.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    void acknowledge() {
        acknowledged = true;
    }

    /**
     * Always true in this stub, whereas in Play Billing it follows whether the subscription will
     * renew.
     */
    public boolean isAutoRenewing() {
        return true;
    }

    public String getObfuscatedAccountId() {
        return accountId;
    }

    public String getOriginalJson() {
        return "{\"orderId\":\"" + orderId + "\",\"productId\":\"" + sku + "\",\"purchaseTime\":" + purchaseTime
                + ",\"purchaseState\":0,\"purchaseToken\":\"" + purchaseToken + "\",\"autoRenewing\":true,\"acknowledged\":" + acknowledged + "}";
    }

    /**
     * Returns no signature here, unlike Play Billing, which returns the store's signature over the
     * purchase JSON.
     */
    public String getSignature() {
        return "";
    }
}
