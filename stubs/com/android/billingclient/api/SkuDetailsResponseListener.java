package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing v3 (served 4.x+ lack the v3 calls): receives queried product details.
 */
public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
