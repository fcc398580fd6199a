package com.android.billingclient.api;

/**
 * Stand-in for Play Billing v3 (served 4.x+ lack the v3 calls): receives an acknowledgement's
 * result.
 */
public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
