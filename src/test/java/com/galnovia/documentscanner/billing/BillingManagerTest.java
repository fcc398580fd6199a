/*
 * Covers purchase checking in two parts. One is the static signature check, run against a key
 * generated for the test. The other is BillingManager refusing to grant or keep premium without a
 * verified purchase. The second test stores premium with the gold plan, then calls
 * onPurchasesUpdated directly. It counts listener calls to tell the store's own answer apart from
 * those direct calls.
 */
package com.galnovia.documentscanner.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.galnovia.documentscanner.TestHost;
import com.galnovia.documentscanner.dal.SettingsRepository;
import com.galnovia.documentscanner.view.activities.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    /**
     * A purchase in the JSON that the signature covers. The signed bytes are exactly its UTF-8
     * encoding, so changing any character breaks the signature.
     */
    private static final String GOLD_PURCHASE = "{\"productId\":\"premium_app_gold\",\"purchaseToken\":\"t\",\"purchaseState\":1}";

    private static String base64(byte[] bytes) {
        // NO_WRAP keeps the encoding on one line, with no line breaks inside the key or the
        // signature.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    @Test
    public void verifiesPurchasesWithTheKeyAndRefusesTheRest() throws Exception {
        // A key pair made on each run. Its public half, X.509-encoded and then base64-encoded, is
        // what verifyPurchase takes as its key.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        // The signature is made with SHA1withRSA; the first check passing below shows
        // verifyPurchase accepts it.
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(GOLD_PURCHASE.getBytes(StandardCharsets.UTF_8));
        byte[] signature = signer.sign();
        String key = base64(keys.getPublic().getEncoded());

        assertTrue(PurchaseSecurity.verifyPurchase(key, GOLD_PURCHASE, base64(signature)));
        // The same signature over different data fails.
        assertFalse(PurchaseSecurity.verifyPurchase(key, GOLD_PURCHASE.replace("gold", "platinum"), base64(signature)));
        // Flipping the lowest bit of the last byte corrupts the signature itself.
        signature[signature.length - 1] ^= 1;
        assertFalse(PurchaseSecurity.verifyPurchase(key, GOLD_PURCHASE, base64(signature)));
        // A key that does not parse is reported as an IOException, not as a false result.
        assertThrows(IOException.class, () -> PurchaseSecurity.verifyPurchase("bm90IGEga2V5", GOLD_PURCHASE, base64(signature)));
    }

    @Test
    public void grantsNothingWithoutAVerifiedPurchase() throws Exception {
        TestHost.installContentProviders();
        SettingsRepository settings = new SettingsRepository(RuntimeEnvironment.getApplication());
        // Premium and its plan are stored up front, so each call can be seen to keep or clear
        // them.
        settings.setAppPremium(true);
        settings.setCurrentPremiumPlanSku(BillingManager.GOLD_PLAN_SKU);

        BillingManager billing = new BillingManager(Robolectric.buildActivity(SettingsActivity.class).setup().get());
        // A one-slot array, because the listener must change a variable it has captured.
        int[] updates = {0};
        billing.setBillingUpdatesListener(new BillingManager.BillingUpdatesListener() {
            @Override
            public void onPurchasesUpdated() {
                updates[0]++;
            }

            @Override
            public void onBillingClientSetupFinished() {
            }
        });
        // A cancelled flow with no purchase list changes neither stored value.
        billing.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), null);
        assertTrue(settings.isAppPremium());
        assertEquals(BillingManager.GOLD_PLAN_SKU, settings.getCurrentPremiumPlanSku());

        // The store answers OK with no purchases: premium and its plan are cleared.
        TestHost.runUntil(() -> updates[0] == 1, 5);
        assertFalse(settings.isAppPremium());
        assertNull(settings.getCurrentPremiumPlanSku());

        // A purchase whose signature fails verification is ignored. Nothing is granted, and the
        // listener count stays at the store's single answer.
        billing.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), Collections.singletonList(new Purchase(GOLD_PURCHASE, "c2lnbmF0dXJl")));
        assertFalse(settings.isAppPremium());
        assertNull(settings.getCurrentPremiumPlanSku());
        assertEquals(1, updates[0]);
    }
}
