/*
 * Wraps the Play Billing client for three one-time premium plans and keeps the premium flag and
 * current plan SKU in SettingsRepository in step with what the store reports. Once the
 * constructor's connection succeeds, it notifies the listener, reloads owned purchases and fetches
 * product details. Every request passes through executeServiceRequest, which reconnects first when
 * the connection flag is false. Owned purchases reach onPurchasesUpdated whether they come from
 * queryPurchases or from a new purchase flow. That method checks each signature, grants premium
 * for known SKUs, acknowledges them and then tells the listener.
 */
package com.galnovia.documentscanner.billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.galnovia.documentscanner.dal.SettingsRepository;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Handles all the interactions with Play Store (via Billing library), maintains connection to
 * it through BillingClient and caches temporary states/data if needed
 */
public class BillingManager implements PurchasesUpdatedListener {

    private static final String TAG = "BillingManager";
    /**
     * Passed to PurchaseSecurity.verifyPurchase together with each purchase's JSON and signature.
     */
    private final static String BASE_64_ENCODED_PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    public static final String SILVER_PLAN_SKU = "premium_app_silver";
    public static final String GOLD_PLAN_SKU = "premium_app_gold";
    public static final String PLATINUM_PLAN_SKU = "premium_app_platinum";

    private BillingUpdatesListener mBillingUpdatesListener;
    private BillingClient mBillingClient;
    private Activity mActivity;
    /**
     * Written only by the connection callbacks; executeServiceRequest reads it to decide whether
     * to reconnect first.
     */
    private boolean mIsBillingClientConnected;

    /**
     * Tokens already sent for consumption, created on the first consumeAsync call. Entries are
     * never removed, so a token is sent at most once per instance.
     */
    private HashSet<Object> mTokensToBeConsumed;
    private SettingsRepository mSettingsRepository;

    /**
     * Holds the details from the last successful query, in the order the store returned them.
     */
    private List<SkuDetails> mAvailableProducts;

    public BillingManager(Activity activity) {
        mActivity = activity;
        mAvailableProducts = new ArrayList<>();

        // Because this object is registered as the listener, results of launchBillingFlow arrive
        // at onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(mActivity).enablePendingPurchases().setListener(this).build();
        mSettingsRepository = new SettingsRepository(activity);

        // Runs only when setup reports OK, after the constructor has returned. Whichever listener
        // has been set by then is the one notified.
        startServiceConnection(() -> {
            if (mBillingUpdatesListener != null) {
                mBillingUpdatesListener.onBillingClientSetupFinished();
            }

            queryUserPurchasesFromCache();
            queryPossiblePurchases();
        });
    }

    public void startServiceConnection(final Runnable executeOnSuccess) {
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Any other response code leaves the flag false and drops executeOnSuccess;
                // nothing retries here.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    mIsBillingClientConnected = true;
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // After a disconnect, the next request made through executeServiceRequest
                // reconnects before running.
                mIsBillingClientConnected = false;
            }
        });
    }

    private void executeServiceRequest(Runnable runnable) {
        if (mIsBillingClientConnected) {
            // When connected the request runs on the calling thread. Otherwise it runs from the
            // setup callback after reconnecting, and is dropped if that setup fails.
            runnable.run();
        } else {
            // If billing service was disconnected, try to reconnect first.
            startServiceConnection(runnable);
        }
    }

    public void queryUserPurchasesFromCache() {
        executeServiceRequest(() -> {
            // queryPurchases answers synchronously from the store's cache. Passing its result to
            // onPurchasesUpdated reuses the grant logic used for new purchases, so an empty list
            // revokes premium.
            Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
            onPurchasesUpdated(purchasesResult.getBillingResult(), purchasesResult.getPurchasesList());
        });
    }

    public void queryPossiblePurchases() {
        executeServiceRequest(() -> {
            List<String> skuList = new ArrayList<>();
            skuList.add(SILVER_PLAN_SKU);
            skuList.add(GOLD_PLAN_SKU);
            skuList.add(PLATINUM_PLAN_SKU);

            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            // All three plans are queried as in-app products in a single request.
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
            mBillingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                    // Cleared and refilled only on success, so a failed query keeps the previous
                    // list.
                    mAvailableProducts.clear();
                    mAvailableProducts.addAll(skuDetailsList);
                    mBillingUpdatesListener.onSkuDetailsRetrieved(mAvailableProducts);
                }
            });
        });
    }

    /**
     * Null details are ignored; the purchase outcome arrives later at onPurchasesUpdated.
     */
    public void launchPurchase(final SkuDetails productSkuDetails) {
        if (productSkuDetails != null) {
            executeServiceRequest(() -> {
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(productSkuDetails).build();
                mBillingClient.launchBillingFlow(mActivity, billingFlowParams);
            });
        }
    }

    /**
     * Handle a callback that purchases were updated from the Billing library
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // A non-OK result, such as a cancelled flow, changes no stored state and does not notify
        // the listener.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // An OK result with nothing owned clears both the premium flag and the stored plan
            // SKU.
            if (purchases == null || purchases.isEmpty()) {
                mSettingsRepository.setAppPremium(false);
                mSettingsRepository.setCurrentPremiumPlanSku(null);

                if (mBillingUpdatesListener != null) {
                    mBillingUpdatesListener.onPurchasesUpdated();
                }
                return;
            }
            // Each purchase updates the stored plan in turn, so with two verified plans owned the
            // later one's SKU ends up stored, and the listener is notified once per handled
            // purchase.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        }
    }


    /**
     * Handle a purchase delivery and alert the UI.
     *
     * @param purchase Contains the details of the purchase which has just succeeded.
     */
    private void handlePurchase(Purchase purchase) {
        Log.e(TAG, "handlePurchase: " + purchase.getSku());
        // A purchase that fails verification is skipped without notifying the listener and without
        // changing stored premium state.
        if (!verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
            Log.i(TAG, "Got a purchase: " + purchase.getSku() + "; but signature is bad. Skipping...");
            return;
        }

        Log.d(TAG, "Got a verified purchase: " + purchase.getSku());

        // Grant entitlement to the user.
        if (purchase.getSku().equalsIgnoreCase(SILVER_PLAN_SKU)
                || purchase.getSku().equalsIgnoreCase(GOLD_PLAN_SKU)
                || purchase.getSku().equalsIgnoreCase(PLATINUM_PLAN_SKU)) {

            // The SKU match ignores case. A verified purchase of any other SKU grants nothing but
            // still notifies the listener.
            mSettingsRepository.setAppPremium(true);
            mSettingsRepository.setCurrentPremiumPlanSku(purchase.getSku());

            // Acknowledge the purchase if it hasn't already been acknowledged.
            acknowledgePurchase(purchase);
        }

        if (mBillingUpdatesListener != null) {
            mBillingUpdatesListener.onPurchasesUpdated();
        }
    }

    private void acknowledgePurchase(Purchase purchase) {
        // Only purchases that are unacknowledged and in the PURCHASED state are acknowledged; all
        // others are left as they are.
        if (!purchase.isAcknowledged()) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
                builder.setPurchaseToken(purchase.getPurchaseToken());

                mBillingClient.acknowledgePurchase(builder.build(), billingResult -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        String debugMessage = billingResult.getDebugMessage();
                    }
                });
            }
        }
    }

    /**
     * Verifies that the purchase was signed correctly for this developer's public key.
     * <p>
     * Note: It's strongly recommended to perform such check on your backend since hackers can
     * replace this method with "constant true" if they decompile/rebuild your app.
     * </p>
     */
    private boolean verifyValidSignature(String signedData, String signature) {
        try {
            // An IOException from the check counts as a bad signature, so handlePurchase skips
            // that purchase.
            return PurchaseSecurity.verifyPurchase(BASE_64_ENCODED_PUBLIC_KEY, signedData, signature);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    public void setBillingUpdatesListener(BillingUpdatesListener billingUpdatesListener) {
        mBillingUpdatesListener = billingUpdatesListener;
    }


    /**
     * Returns the first product from the last successful details query, or null before one has
     * succeeded.
     */
    public SkuDetails getRemoveAdsSku() {
        if (mAvailableProducts != null && !mAvailableProducts.isEmpty()) {
            return mAvailableProducts.get(0);
        }

        return null;
    }

    public void consumeAsync(final String purchaseToken) {
        // If we've already scheduled to consume this token - no action is needed
        if (mTokensToBeConsumed == null) {
            mTokensToBeConsumed = new HashSet<>();
        } else if (mTokensToBeConsumed.contains(purchaseToken)) {
            Log.i(TAG, "Token was already scheduled to be consumed - skipping...");
            return;
        }
        mTokensToBeConsumed.add(purchaseToken);

        ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String consumedPurchaseToken) {
                // The response is only logged; the token stays in the set whatever the result.
                Log.e(TAG, "onConsumeResponse: " + billingResult.getResponseCode());
            }
        };


        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                ConsumeParams consumeParams =
                        ConsumeParams.newBuilder()
                                .setPurchaseToken(purchaseToken)
                                .build();

                mBillingClient.consumeAsync(consumeParams, consumeResponseListener);
            }
        });
    }

    /* Callbacks for billing client setup, purchase updates and retrieved SKU details */
    public interface BillingUpdatesListener {
        /**
         * A default no-op, so implementers only have to handle the purchase and setup callbacks.
         */
        default void onSkuDetailsRetrieved(List<SkuDetails> skuDetailsList) {
        }

        void onPurchasesUpdated();

        void onBillingClientSetupFinished();
    }

}
