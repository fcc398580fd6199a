package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Billing v3 (served 4.x+ lack the v3 calls): a billing service that sells the
 * products of catalogue.json beside this class. It holds no purchases and every purchase flow
 * ends unpaid, so it never issues a purchase token.
 */
public class BillingClient {

    private static final String CATALOGUE = "catalogue.json";

    private final PurchasesUpdatedListener mPurchasesUpdatedListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        mPurchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Reports a successful setup, posted on the main thread.
     */
    public void startConnection(BillingClientStateListener listener) {
        BillingResult result = result(BillingResponseCode.OK, "");
        mMainHandler.post(() -> listener.onBillingSetupFinished(result));
    }

    /**
     * The service holds no purchases, so the list is always empty.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), new ArrayList<>());
    }

    /**
     * Answers, posted on the main thread, with the catalogue products whose sku was asked for and
     * whose type matches; unknown skus are left out.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails skuDetails : readCatalogue()) {
            if (params.getSkusList().contains(skuDetails.getSku()) && skuDetails.getType().equals(params.getSkuType())) {
                found.add(skuDetails);
            }
        }
        BillingResult result = result(BillingResponseCode.OK, "");
        mMainHandler.post(() -> listener.onSkuDetailsResponse(result, found));
    }

    /**
     * Starts the flow; it ends without payment, reported as USER_CANCELED with no purchases,
     * posted on the main thread.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult cancelled = result(BillingResponseCode.USER_CANCELED,
                "Purchase of " + params.getSkuDetails().getSku() + " ended without payment");
        mMainHandler.post(() -> mPurchasesUpdatedListener.onPurchasesUpdated(cancelled, null));
        return result(BillingResponseCode.OK, "");
    }

    /**
     * The service issued no token, so any token is not owned.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult result = notOwned(params.getPurchaseToken());
        mMainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    /**
     * The service issued no token, so any token is not owned.
     */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        BillingResult result = notOwned(params.getPurchaseToken());
        mMainHandler.post(() -> listener.onConsumeResponse(result, params.getPurchaseToken()));
    }

    private static BillingResult notOwned(String purchaseToken) {
        return result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase has token " + purchaseToken);
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    private static List<SkuDetails> readCatalogue() {
        try (InputStream in = BillingClient.class.getResourceAsStream(CATALOGUE)) {
            JSONArray products = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            List<SkuDetails> catalogue = new ArrayList<>();
            for (int i = 0; i < products.length(); i++) {
                catalogue.add(new SkuDetails(products.getJSONObject(i).toString()));
            }
            return catalogue;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Billing stand-in cannot read " + CATALOGUE, e);
        }
    }

    public static class Builder {
        private PurchasesUpdatedListener mPurchasesUpdatedListener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            mPurchasesUpdatedListener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(mPurchasesUpdatedListener);
        }
    }

    /** Play's documented response codes. */
    public interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }
}
