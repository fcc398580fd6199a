package com.google.ads.consent;

/**
 * Stand-in for the consent SDK (not served): receives the answer of
 * ConsentInformation.requestConsentInfoUpdate.
 */
public interface ConsentInfoUpdateListener {

    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
