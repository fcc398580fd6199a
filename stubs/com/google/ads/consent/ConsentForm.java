package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the consent SDK (not served): a plain dialog listing the options the form was
 * built with. A choice is stored in ConsentInformation and reported to the listener.
 */
public class ConsentForm {

    private final Context mContext;
    private final ConsentFormListener mListener;
    private final List<String> mOptionLabels = new ArrayList<>();
    /** Status stored for each option, in the order of mOptionLabels; null for ad-free. */
    private final List<ConsentStatus> mOptionStatuses = new ArrayList<>();

    private ConsentForm(Builder builder) {
        mContext = builder.mContext;
        mListener = builder.mListener;
        if (builder.mPersonalizedAdsOption) {
            mOptionLabels.add("Personalized ads");
            mOptionStatuses.add(ConsentStatus.PERSONALIZED);
        }
        if (builder.mNonPersonalizedAdsOption) {
            mOptionLabels.add("Non-personalized ads");
            mOptionStatuses.add(ConsentStatus.NON_PERSONALIZED);
        }
        if (builder.mAdFreeOption) {
            mOptionLabels.add("Ad-free (premium)");
            mOptionStatuses.add(null);
        }
    }

    /**
     * Reports onConsentFormLoaded, posted on the main thread.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(mListener::onConsentFormLoaded);
    }

    /**
     * Shows the dialog. Choosing an option stores its status (UNKNOWN for ad-free) and closes the
     * form with it; cancelling closes it with the current status.
     */
    public void show() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(mContext);
        new AlertDialog.Builder(mContext)
                .setItems(mOptionLabels.toArray(new String[0]), (dialog, which) -> {
                    ConsentStatus status = mOptionStatuses.get(which);
                    boolean adFree = status == null;
                    if (adFree) {
                        status = ConsentStatus.UNKNOWN;
                    }
                    consentInformation.setConsentStatus(status);
                    dialog.dismiss();
                    mListener.onConsentFormClosed(status, adFree);
                })
                .setOnCancelListener(dialog -> mListener.onConsentFormClosed(consentInformation.getConsentStatus(), false))
                .show();
        mListener.onConsentFormOpened();
    }

    public static class Builder {
        private final Context mContext;
        private ConsentFormListener mListener;
        private boolean mPersonalizedAdsOption;
        private boolean mNonPersonalizedAdsOption;
        private boolean mAdFreeOption;

        /**
         * The privacy policy URL is not shown by the stand-in.
         */
        public Builder(Context context, URL privacyUrl) {
            mContext = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            mListener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            mPersonalizedAdsOption = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            mNonPersonalizedAdsOption = true;
            return this;
        }

        public Builder withAdFreeOption() {
            mAdFreeOption = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
