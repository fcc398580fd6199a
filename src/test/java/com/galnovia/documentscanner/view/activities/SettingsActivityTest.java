/*
 * Tests the settings screen. The two camera switches start on, and tapping their rows turns them
 * off and saves that for the scanner's view model. The languages row opens a dialog listing the
 * recognized language names in order. Each link row starts the expected intent, and the version
 * text shows the build's version name.
 */
package com.galnovia.documentscanner.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.galnovia.documentscanner.BuildConfig;
import com.galnovia.documentscanner.R;
import com.galnovia.documentscanner.TestHost;
import com.galnovia.documentscanner.view.fragment.SupportedLanguagesDialogFragment;
import com.galnovia.documentscanner.viewModel.ScanDocumentsActivityViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private Application mApplication;

    @Before
    public void setUp() throws Exception {
        TestHost.installContentProviders();
        mApplication = RuntimeEnvironment.getApplication();
    }

    private SettingsActivity start() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * Casts to Checkable, so it works for any switch or checkbox with the given id.
     */
    private static boolean isOn(SettingsActivity settings, int switchId) {
        return ((Checkable) settings.findViewById(switchId)).isChecked();
    }

    /** Taps the row and checks the intent it started, the one inside a chooser where there is one. */
    private static Intent assertStarts(SettingsActivity settings, int rowId, String action, String data) {
        settings.findViewById(rowId).performClick();
        // Consumes the next started activity. Calls must follow the order of the clicks, or
        // intents get compared against the wrong rows.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            // Some rows wrap their intent in a chooser, so the inner intent is the one checked.
            intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        assertEquals(action, intent.getAction());
        assertEquals(data, intent.getDataString());
        return intent;
    }

    @Test
    public void keepsTheCameraSwitchesShowsTheLanguagesAndStartsEachLink() throws Exception {
        SettingsActivity settings = start();
        assertTrue(isOn(settings, R.id.switch_camera_grid_lines) && isOn(settings, R.id.switch_camera_review_scans));
        // Taps the rows, not the switches themselves, so each row must toggle its switch.
        settings.findViewById(R.id.btn_camera_grid_lines).performClick();
        settings.findViewById(R.id.btn_camera_review_scans).performClick();

        // A fresh screen must read the saved values back, not keep the first screen's state.
        settings = start();
        assertFalse(isOn(settings, R.id.switch_camera_grid_lines) || isOn(settings, R.id.switch_camera_review_scans));
        ScanDocumentsActivityViewModel scanner = new ScanDocumentsActivityViewModel(mApplication);
        // The scanner's view model reads the same stored values, so both flags are off there too.
        assertFalse(scanner.isCameraShowGridLines() || scanner.isCameraReviewScans());

        settings.findViewById(R.id.btn_recognized_languages).performClick();
        // Showing a dialog fragment commits a pending transaction, so it is run now to make the
        // fragment findable by tag.
        settings.getSupportFragmentManager().executePendingTransactions();
        DialogFragment languages = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag(SupportedLanguagesDialogFragment.TAG);
        assertTrue(languages.getDialog().isShowing());
        ViewGroup chips = languages.getView().findViewById(R.id.flow_layout);
        String[] names = mApplication.getResources().getStringArray(R.array.recognized_languages);
        // One chip per name in the string array, in the same order.
        assertEquals(names.length, chips.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) chips.getChildAt(i).findViewById(R.id.txt_search_term)).getText().toString());
        }

        // The store page is built from the package name, so the rate and share rows stay correct
        // if the package changes.
        String storePage = "https://play.google.com/store/apps/details?id=" + mApplication.getPackageName();
        assertStarts(settings, R.id.btn_privacy_policy, Intent.ACTION_VIEW, mApplication.getString(R.string.privacy_policy_url));
        assertStarts(settings, R.id.btn_rate_app, Intent.ACTION_VIEW, storePage);
        assertStarts(settings, R.id.btn_send_feedback, Intent.ACTION_SENDTO, "mailto:" + mApplication.getString(R.string.feedback_email));
        // Sharing sends plain text with no data URI, so null is expected for the data string.
        Intent share = assertStarts(settings, R.id.btn_spread_the_love, Intent.ACTION_SEND, null);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(storePage));
        assertStarts(settings, R.id.btn_view_more_apps, Intent.ACTION_VIEW,
                "https://play.google.com/store/apps/developer?id=" + mApplication.getString(R.string.developer_name));

        // Checks that the version name appears in the text, not that it is the whole text.
        assertTrue(((TextView) settings.findViewById(R.id.txt_app_version)).getText().toString().contains(BuildConfig.VERSION_NAME));
    }
}
