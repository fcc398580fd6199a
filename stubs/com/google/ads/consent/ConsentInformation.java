package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the consent SDK (not served): a consent service that reports the status last
 * chosen in ConsentForm (UNKNOWN at first), kept in a private preferences file of the app, and an
 * unknown request location.
 */
public class ConsentInformation {

    private static final String PREFERENCES_NAME = "consent_stand_in";
    private static final String KEY_CONSENT_STATUS = "consentStatus";

    private final SharedPreferences mPreferences;

    private ConsentInformation(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    /**
     * May be called from any thread; the listener is called on the main thread.
     */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        ConsentStatus consentStatus = getConsentStatus();
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(consentStatus));
    }

    /**
     * The stand-in cannot locate the request, so the location is always unknown.
     */
    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }

    ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(mPreferences.getString(KEY_CONSENT_STATUS, ConsentStatus.UNKNOWN.name()));
    }

    void setConsentStatus(ConsentStatus consentStatus) {
        mPreferences.edit().putString(KEY_CONSENT_STATUS, consentStatus.name()).apply();
    }
}
