/*
 * Stand-in for Play Billing 3.x (the store cannot be had here): a store that answers unpaid. It
 * connects, lists the three subscriptions of its own small catalogue, holds no purchase, and ends
 * a billing flow with no purchase. Only a test's own call (StandInStore.recordPurchase) may add one.
 */
package com.android.billingclient.api;

public class BillingResult {

    private final int responseCode;
    private final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
