/*
 * Checks the ad consent choice made on the settings screen. It covers the stored ads type and the
 * switch that shows it. It covers how the launcher brings the stored type back in line with the
 * consent status when it starts. It also covers the ad-free option that opens the plan list. setUp
 * stores PERSONALIZED before the settings screen is built, so each test starts with the switch
 * checked. Both tests pick an answer through chooseInConsentForm, which expects the form to be an
 * AlertDialog with a list of items.
 */
package com.galnovia.documentscanner.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovia.documentscanner.R;
import com.galnovia.documentscanner.TestHost;
import com.galnovia.documentscanner.dal.SettingsRepository;
import com.galnovia.documentscanner.dal.SettingsRepository.ADS_TYPE;
import com.galnovia.documentscanner.view.activities.ScanResultsLibraryActivity;
import com.galnovia.documentscanner.view.activities.SettingsActivity;
import com.galnovia.documentscanner.view.fragment.FragmentGetPremium;
import com.galnovia.documentscanner.viewModel.ScanDocumentsActivityViewModel;
import com.galnovia.documentscanner.viewModel.ScanResultDetailsActivityViewModel;
import com.galnovia.documentscanner.viewModel.ScanResultsLibraryActivityViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdsHelperTest {

    private Application mApplication;
    private SettingsRepository mSettingsRepository;
    private SettingsActivity mSettings;

    @Before
    public void setUp() throws Exception {
        // The manifest's providers are created first, as Android does before any screen starts.
        TestHost.installContentProviders();
        mApplication = RuntimeEnvironment.getApplication();
        mSettingsRepository = new SettingsRepository(mApplication);
        // Stored before the screen is built, so the switch reads as checked when the test begins.
        mSettingsRepository.setAdsType(ADS_TYPE.PERSONALIZED);
        mSettings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private void chooseInConsentForm(int option) {
        mSettings.findViewById(R.id.btn_ads_personalization).performClick();
        // Idling runs the click's work, so the consent form is showing before an item is picked;
        // the second idle applies the choice before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
        // The option is the item's position in the form's list: 1 stores NON_PERSONALIZED and 2
        // leads to the premium plans, as the two tests show.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void storesTheConsentChoiceAndTheLauncherFollowsIt() throws Exception {
        Checkable adsSwitch = mSettings.findViewById(R.id.switch_ads_personalization);
        assertTrue(adsSwitch.isChecked());
        chooseInConsentForm(1);
        assertEquals(ADS_TYPE.NON_PERSONALIZED, mSettingsRepository.getAdsType());
        assertFalse(adsSwitch.isChecked());

        // A stale stored type is replaced by the consent status at the launcher's start.
        mSettingsRepository.setAdsType(ADS_TYPE.PERSONALIZED);
        // The launcher is started with the same intent Android uses, then given up to 5 s to
        // overwrite the PERSONALIZED just stored.
        Intent launch = mApplication.getPackageManager().getLaunchIntentForPackage(mApplication.getPackageName());
        Robolectric.buildActivity(ScanResultsLibraryActivity.class, launch).setup();
        TestHost.runUntil(() -> mSettingsRepository.getAdsType() == ADS_TYPE.NON_PERSONALIZED, 5);
        // Each screen's view model reads the one stored value, so all three agree once the
        // launcher has written it.
        assertEquals(ADS_TYPE.NON_PERSONALIZED, new ScanResultsLibraryActivityViewModel(mApplication).getAdsType());
        assertEquals(ADS_TYPE.NON_PERSONALIZED, new ScanDocumentsActivityViewModel(mApplication).getAdsType());
        assertEquals(ADS_TYPE.NON_PERSONALIZED, new ScanResultDetailsActivityViewModel(mApplication).getAdsType());
    }

    @Test
    public void theAdFreeChoiceShowsThePlansByPriceAndChoosingOneLeavesTheAppNotPremium() throws Exception {
        // The ad-free option keeps the stored type and puts the premium fragment in the settings
        // screen's content.
        chooseInConsentForm(2);
        assertEquals(ADS_TYPE.PERSONALIZED, mSettingsRepository.getAdsType());
        FragmentGetPremium premium = (FragmentGetPremium) mSettings.getSupportFragmentManager().findFragmentById(android.R.id.content);
        RecyclerView plans = premium.getView().findViewById(R.id.purchase_plans_list);
        // The plans arrive asynchronously, so the list is polled until it holds all three.
        TestHost.runUntil(() -> plans.getAdapter().getItemCount() == 3, 5);

        // The extra 300 ms lets the rows bind before their views are read.
        TestHost.runFor(300);
        String[] prices = new String[3];
        for (int i = 0; i < 3; i++) {
            View plan = plans.findViewHolderForAdapterPosition(i).itemView;
            // Each row is flattened to its integer part, fractional part and currency joined by
            // "|", for example "1|.99|USD". The assertion also fixes the order as rising price.
            prices[i] = ((TextView) plan.findViewById(R.id.txt_price_integer_part)).getText() + "|"
                    + ((TextView) plan.findViewById(R.id.txt_price_fractional_part)).getText() + "|"
                    + ((TextView) plan.findViewById(R.id.txt_currency)).getText();
        }
        assertEquals(Arrays.asList("1|.99|USD", "4|.99|USD", "9|.99|USD"), Arrays.asList(prices));

        // The billing service answers a started purchase flow on the main looper.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        plans.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_buy_now).performClick();
        // Work left queued after the click shows that the flow was started and not finished inside
        // the click.
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        TestHost.runFor(300);
        // With no purchase completed, premium stays off and the not-premium panel is still shown.
        assertFalse(mSettingsRepository.isAppPremium());
        assertTrue(premium.getView().findViewById(R.id.container_app_not_premium).isShown());
    }
}
