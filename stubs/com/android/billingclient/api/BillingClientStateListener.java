package com.android.billingclient.api;

/**
 * Stand-in for Play Billing v3 (served 4.x+ lack the v3 calls): receives the connection state.
 */
public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
