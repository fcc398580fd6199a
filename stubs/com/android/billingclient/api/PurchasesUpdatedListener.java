package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing v3 (served 4.x+ lack the v3 calls): receives the outcome of a
 * purchase flow.
 */
public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
