package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Play Billing v3 (served 4.x+ lack the v3 calls): a product's details, read from
 * its JSON (productId, type, title, description, price, price_amount_micros, price_currency_code).
 */
public class SkuDetails {

    private final JSONObject mDetails;

    public SkuDetails(String originalJson) throws JSONException {
        mDetails = new JSONObject(originalJson);
    }

    public String getSku() {
        return mDetails.optString("productId");
    }

    public String getType() {
        return mDetails.optString("type");
    }

    public String getTitle() {
        return mDetails.optString("title");
    }

    public String getDescription() {
        return mDetails.optString("description");
    }

    public String getPrice() {
        return mDetails.optString("price");
    }

    public long getPriceAmountMicros() {
        return mDetails.optLong("price_amount_micros");
    }

    public String getPriceCurrencyCode() {
        return mDetails.optString("price_currency_code");
    }
}
