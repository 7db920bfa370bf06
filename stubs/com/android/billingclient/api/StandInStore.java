/*
 * Stand-in for Play Billing 3.x (the store cannot be had here): a store that answers unpaid. It
 * connects, lists the three subscriptions of its own small catalogue, holds no purchase, and ends
 * a billing flow with no purchase. Only a test's own call (StandInStore.recordPurchase) may add one.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The stand-in store's catalogue and the purchases that tests record. */
public final class StandInStore {

    static final String[][] CATALOGUE = {
            // productId, price, micros, period, free trial
            {"1.month", "$2.99", "2990000", "P1M", ""},
            {"3.months", "$6.99", "6990000", "P3M", ""},
            {"1.year", "$19.99", "19990000", "P1Y", "P3D"},
    };

    private static final List<Purchase> PURCHASES = new ArrayList<>();

    private StandInStore() {
    }

    /** For tests only: the store holds a purchase of this product from now on. */
    public static synchronized Purchase recordPurchase(String sku, String obfuscatedAccountId) {
        String token = UUID.randomUUID().toString();
        Purchase purchase = new Purchase(sku, "GPA." + token.substring(0, 8), token, System.currentTimeMillis(), obfuscatedAccountId);
        PURCHASES.add(purchase);
        return purchase;
    }

    /** For tests only: forgets every recorded purchase. */
    public static synchronized void clear() {
        PURCHASES.clear();
    }

    static synchronized List<Purchase> purchases() {
        return new ArrayList<>(PURCHASES);
    }

    static synchronized Purchase purchaseOf(String sku) {
        for (Purchase purchase : PURCHASES)
            if (purchase.getSku().equals(sku)) return purchase;
        return null;
    }

    static SkuDetails details(String sku) {
        for (String[] row : CATALOGUE)
            if (row[0].equals(sku)) {
                try {
                    return new SkuDetails("{\"productId\":\"" + row[0] + "\",\"type\":\"subs\",\"price\":\"" + row[1]
                            + "\",\"price_amount_micros\":" + row[2] + ",\"price_currency_code\":\"USD\",\"subscriptionPeriod\":\""
                            + row[3] + "\",\"freeTrialPeriod\":\"" + row[4] + "\"}");
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        return null;
    }
}
