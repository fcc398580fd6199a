/*
 * Settings screen built once in onCreate: the two camera switches are loaded from
 * SettingsRepository, and tapping either row toggles its switch. The ads personalization switch
 * mirrors the stored ads type and is refreshed after the consent form closes; if the user prefers
 * no ads, the premium plans open on top. The remaining rows only launch outside screens: the
 * supported-languages dialog, the privacy policy, the store pages, the feedback action and a share
 * sheet. Injection must run before setupUI, because setupUI reads the repository.
 */
package com.galnovia.documentscanner.view.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import com.galnovia.documentscanner.BuildConfig;
import com.galnovia.documentscanner.DocumentScannerApplication;
import com.galnovia.documentscanner.R;
import com.galnovia.documentscanner.ads.AdsHelper;
import com.galnovia.documentscanner.dal.SettingsRepository;
import com.galnovia.documentscanner.databinding.ActivitySettingsBinding;
import com.galnovia.documentscanner.view.fragment.FragmentGetPremium;
import com.galnovia.documentscanner.view.fragment.SupportedLanguagesDialogFragment;

import javax.inject.Inject;

/**
 * The camera switches, the ads choice and the app's links. Each switch writes its setting as soon
 * as it changes, so the scanner reads it the next time it resumes.
 */
public class SettingsActivity extends BaseActivity {

    @Inject
    SettingsRepository mSettingsRepository;

    private ActivitySettingsBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills mSettingsRepository; without this, setupUI would read a null field.
        DocumentScannerApplication.getComponent().inject(this);
        mBinding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        setSupportActionBar(mBinding.toolbar);
        // Not null here, because the toolbar was just installed as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setupUI();
    }

    private void setupUI() {
        // The stored value is applied before the listener is attached, so this first setChecked
        // does not write the same value back.
        mBinding.switchCameraGridLines.setChecked(mSettingsRepository.isCameraShowGridLines());
        mBinding.switchCameraGridLines.setOnCheckedChangeListener((view, checked) -> mSettingsRepository.setCameraShowGridLines(checked));
        // toggle() fires the switch's listener, so a tap on the row saves the setting exactly as a
        // tap on the switch does.
        mBinding.btnCameraGridLines.setOnClickListener(v -> mBinding.switchCameraGridLines.toggle());

        mBinding.switchCameraReviewScans.setChecked(mSettingsRepository.isCameraReviewScans());
        mBinding.switchCameraReviewScans.setOnCheckedChangeListener((view, checked) -> mSettingsRepository.setCameraReviewScans(checked));
        mBinding.btnCameraReviewScans.setOnClickListener(v -> mBinding.switchCameraReviewScans.toggle());

        // The switch only shows the stored choice; the consent form is where it is changed.
        updateAdsPersonalizationSwitch();
        // Without this, a tap would flip the switch while the stored ads type stayed the same.
        mBinding.switchAdsPersonalization.setClickable(false);
        mBinding.btnAdsPersonalization.setOnClickListener(v ->
                AdsHelper.showConsentForm(this, mSettingsRepository, userPrefersAdFree -> {
                    // The form may have changed the stored ads type, so the switch is read again
                    // from the repository.
                    updateAdsPersonalizationSwitch();
                    if (userPrefersAdFree) {
                        showGetPremium();
                    }
                }));

        mBinding.btnRecognizedLanguages.setOnClickListener(v ->
                SupportedLanguagesDialogFragment.newInstance().show(getSupportFragmentManager(), SupportedLanguagesDialogFragment.TAG));

        mBinding.btnPrivacyPolicy.setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url)))));
        mBinding.btnRateApp.setOnClickListener(v -> openStorePage());
        mBinding.btnSendFeedback.setOnClickListener(v -> sendFeedback());
        mBinding.btnSpreadTheLove.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_message, STORE_APP_URL + getPackageName()));
            // The chooser gets a null title, so it shows its default title.
            startActivity(Intent.createChooser(intent, null));
        });
        mBinding.btnViewMoreApps.setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_DEVELOPER_URL + getString(R.string.developer_name)))));

        mBinding.txtAppVersion.setText(getString(R.string.app_version, BuildConfig.VERSION_NAME));
    }

    private void updateAdsPersonalizationSwitch() {
        // Only PERSONALIZED shows as checked; every other ads type leaves the switch off.
        mBinding.switchAdsPersonalization.setChecked(mSettingsRepository.getAdsType() == SettingsRepository.ADS_TYPE.PERSONALIZED);
    }

    /**
     * Shows the premium plans over the settings; back closes them.
     */
    private void showGetPremium() {
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new FragmentGetPremium())
                .addToBackStack(null)
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow just finishes this activity, returning to whatever screen opened
        // it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
