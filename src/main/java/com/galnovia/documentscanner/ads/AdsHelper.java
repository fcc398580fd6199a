/*
 * Links the app's ad display to the user's ad-consent choice, which it keeps as an ads type in
 * SettingsRepository. checkConsent asks the consent SDK for the current status on a one-thread
 * executor and maps it to PERSONALIZED, NON_PERSONALIZED or UNKNOWN. showConsentForm lets the user
 * choose directly and then reports the close to an optional listener. showAds loads a banner and
 * takes a flag telling it whether to ask for non-personalized ads.
 */
package com.galnovia.documentscanner.ads;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.galnovia.documentscanner.R;
import com.galnovia.documentscanner.dal.SettingsRepository;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdsHelper {

    public interface OnConsentFormEventListener {
        void onConsentFormClosed(boolean reviewAndSupportBtnClicked);
    }

    /**
     * Static so that the load callback can reach the form built in the same statement; each
     * showConsentForm call replaces it with a new form.
     */
    public static ConsentForm mConsentForm;

    public static void showAds(AdView adView, Context context, boolean nonPersonalizedAds) {
        // The view is made visible before the load, and the listener below does nothing, so it
        // stays visible even when no ad arrives.
        adView.setVisibility(View.VISIBLE);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        if (nonPersonalizedAds) {
            Bundle extras = new Bundle();
            // The "npa" extra set to "1" asks AdMob for non-personalized ads; without it the
            // request is a default one.
            extras.putString("npa", "1");
            adRequest.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        adView.loadAd(adRequest.build());
        // Every callback is empty, so load results, clicks and impressions change nothing here.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdImpression() {
            }
        });
    }

    public static boolean isRequestLocationInEeaOrUnknown(Context context) {
        // The answer comes from the consent SDK's state, so it reflects the most recent consent
        // info update.
        return ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown();
    }

    public static void checkConsent(Context context, SettingsRepository settingsRepository) throws InterruptedException {
        // checkConsent returns before the status arrives; the result only shows up later, through
        // the setAdsType calls in the listener.
        ExecutorService executor = Executors.newFixedThreadPool(1);
        executor.submit(() -> {
            // The SDK takes an array of publisher IDs; here it holds one, read from resources.
            String[] publisherIds = {context.getResources().getString(R.string.publisher_id)};
            ConsentInformation.getInstance(context).requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
                @Override
                public void onConsentInfoUpdated(ConsentStatus consentStatus) {

                    if (consentStatus == ConsentStatus.PERSONALIZED) {
                        settingsRepository.setAdsType(SettingsRepository.ADS_TYPE.PERSONALIZED);
                    } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                        settingsRepository.setAdsType(SettingsRepository.ADS_TYPE.NON_PERSONALIZED);
                    } else if (consentStatus == ConsentStatus.UNKNOWN) {
                        settingsRepository.setAdsType(SettingsRepository.ADS_TYPE.UNKNOWN);
                    }

                    // Outside the EEA the stored type is overwritten whatever status came back,
                    // e.g. status UNKNOWN with a known non-EEA location ends as PERSONALIZED.
                    if (AdsHelper.isRequestLocationInEeaOrUnknown(context) == false) {
                        settingsRepository.setAdsType(SettingsRepository.ADS_TYPE.PERSONALIZED);
                    }
                }

                @Override
                public void onFailedToUpdateConsentInfo(String errorDescription) {
                    // On failure UNKNOWN is stored without checking the location.
                    settingsRepository.setAdsType(SettingsRepository.ADS_TYPE.UNKNOWN);
                }
            });
        });
        // The submitted request still runs; the thread ends once it is done.
        executor.shutdown();
    }

    public static void showConsentForm(Context context, SettingsRepository settingsRepository, AdsHelper.OnConsentFormEventListener onConsentFormEventListener) {
        try {
            // A malformed URL string throws here, is caught below, and the form is never built or
            // shown.
            URL privacyUrl = new URL(context.getString(R.string.privacy_policy_url));
            mConsentForm = new ConsentForm.Builder(context, privacyUrl)
                    .withListener(new ConsentFormListener() {
                        @Override
                        public void onConsentFormLoaded() {
                            // The form is shown only once loading finishes. By then the field has
                            // been assigned, because the assignment completes before load()
                            // starts.
                            mConsentForm.show();
                        }

                        @Override
                        public void onConsentFormOpened() {
                        }

                        @Override
                        public void onConsentFormClosed(
                                ConsentStatus consentStatus, Boolean userPrefersAdFree) {

                            if (consentStatus == ConsentStatus.PERSONALIZED) {
                                settingsRepository.setAdsType(SettingsRepository.ADS_TYPE.PERSONALIZED);
                            } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                                settingsRepository.setAdsType(SettingsRepository.ADS_TYPE.NON_PERSONALIZED);
                            } else if (consentStatus == ConsentStatus.UNKNOWN) {
                                // An UNKNOWN status with the ad-free option chosen leaves the
                                // stored ads type as it was.
                                if (!userPrefersAdFree) {
                                    settingsRepository.setAdsType(SettingsRepository.ADS_TYPE.UNKNOWN);
                                }
                            }

                            // The listener is told after the stored type has been updated and
                            // receives the ad-free choice.
                            if (onConsentFormEventListener != null) {
                                onConsentFormEventListener.onConsentFormClosed(userPrefersAdFree);
                            }
                        }

                        @Override
                        public void onConsentFormError(String errorDescription) {
                        }
                    })
                    .withPersonalizedAdsOption()
                    .withNonPersonalizedAdsOption()
                    .withAdFreeOption()
                    .build();

            // Loading is asynchronous; the form appears from onConsentFormLoaded, not here.
            mConsentForm.load();
        } catch (Exception ex) {
            // Any exception while building or loading is printed and swallowed, so the caller gets
            // no error and the listener is never called.
            ex.printStackTrace();
        }
    }


}
