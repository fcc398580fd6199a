package com.galnovia.documentscanner.view.activities;

import android.os.Bundle;
import android.view.View;

import com.galnovia.documentscanner.DocumentScannerApplication;
import com.galnovia.documentscanner.dal.SettingsRepository;
import com.galnovia.documentscanner.databinding.ActivityRateAppBinding;

import javax.inject.Inject;

/**
 * Asks whether the app is enjoyed. Yes leads to rating it in the store, not really leads to
 * sending feedback; maybe later closes the prompt at either step.
 */
public class RateAppActivity extends BaseActivity {

    @Inject
    SettingsRepository mSettingsRepository;

    private ActivityRateAppBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DocumentScannerApplication.getComponent().inject(this);
        mBinding = ActivityRateAppBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBinding.btnEnjoyAppYes.setOnClickListener(v -> showStep(mBinding.containerReviewSecondStep));
        mBinding.btnEnjoyAppNotReally.setOnClickListener(v -> showStep(mBinding.containerSendFeedback));

        // Once rated, the library no longer opens this prompt.
        mBinding.btnRateAppInGooglePlayYes.setOnClickListener(v -> {
            mSettingsRepository.setAppRated(true);
            openStorePage();
            finish();
        });
        mBinding.btnRateAppInGooglePlayMaybeLater.setOnClickListener(v -> finish());

        mBinding.btnSendFeedbackYes.setOnClickListener(v -> {
            sendFeedback();
            finish();
        });
        mBinding.btnSendFeedbackMaybeLater.setOnClickListener(v -> finish());
    }

    private void showStep(View step) {
        mBinding.containerReviewFirstStep.setVisibility(View.GONE);
        step.setVisibility(View.VISIBLE);
    }
}
