/*
 * Reads each field from the purchase JSON on every call; getPurchaseState returns purchaseState as
 * stored, or UNSPECIFIED_STATE, unlike Play Billing, which gives PENDING for a stored 4, else
 * PURCHASED.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Stand-in for Play Billing v3 (served 4.x+ lack Purchase.getSku): a purchase, read from its
 * signed JSON (productId, purchaseToken, purchaseState as a PurchaseState value, acknowledged).
 */
public class Purchase {

    private final String mOriginalJson;
    private final String mSignature;
    private final JSONObject mPurchase;

    public Purchase(String originalJson, String signature) throws JSONException {
        mOriginalJson = originalJson;
        mSignature = signature;
        mPurchase = new JSONObject(originalJson);
    }

    public String getSku() {
        return mPurchase.optString("productId");
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    public String getSignature() {
        return mSignature;
    }

    public String getPurchaseToken() {
        return mPurchase.optString("purchaseToken");
    }

    public int getPurchaseState() {
        return mPurchase.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE);
    }

    public boolean isAcknowledged() {
        return mPurchase.optBoolean("acknowledged");
    }

    public interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    /**
     * The answer of BillingClient.queryPurchases.
     */
    public static class PurchasesResult {
        private final BillingResult mBillingResult;
        private final List<Purchase> mPurchasesList;

        public PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            mBillingResult = billingResult;
            mPurchasesList = purchasesList;
        }

        public BillingResult getBillingResult() {
            return mBillingResult;
        }

        public List<Purchase> getPurchasesList() {
            return mPurchasesList;
        }
    }
}
