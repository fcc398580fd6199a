/*
 * Tests the library screen started from the app's launch intent, using scans saved through the
 * same view model the scanner uses. It checks that the grid shows scans newest first with their
 * type labels and opens each one. It checks that the empty view and ad banner depend on the
 * premium flag. It also checks that the rate prompt opens on certain open counts until the app is
 * rated.
 */
package com.galnovia.documentscanner.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovia.documentscanner.R;
import com.galnovia.documentscanner.TestHost;
import com.galnovia.documentscanner.TestPictures;
import com.galnovia.documentscanner.constants.Constants;
import com.galnovia.documentscanner.dal.SettingsRepository;
import com.galnovia.documentscanner.model.ScanResult;
import com.galnovia.documentscanner.viewModel.ScanDocumentsActivityViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScanResultsLibraryActivityTest {

    private Application mApplication;
    /**
     * Writes premium and rated flags before a launch and reads the open counter after it.
     */
    private SettingsRepository mSettingsRepository;

    @Before
    public void setUp() throws Exception {
        TestHost.installContentProviders();
        mApplication = RuntimeEnvironment.getApplication();
        mSettingsRepository = new SettingsRepository(mApplication);
    }

    private Library launch() {
        // Uses the package's launch intent, so the test also depends on the library being the
        // launcher activity.
        Intent intent = mApplication.getPackageManager().getLaunchIntentForPackage(mApplication.getPackageName());
        return new Library((ScanResultsLibraryActivity) Robolectric
                .buildActivity(ScanResultsLibraryActivity.class, intent).setup().get());
    }

    /** The launched library and its views. */
    private static class Library {
        final ScanResultsLibraryActivity mActivity;
        final RecyclerView mScansList;

        Library(ScanResultsLibraryActivity activity) {
            mActivity = activity;
            mScansList = activity.findViewById(R.id.scans_list);
        }

        View view(int id) {
            return mActivity.findViewById(id);
        }
    }

    private ScanResult saveScan(int type) throws Exception {
        // Each type gets its own picture file and a label drawn into it.
        File picture = TestPictures.save(TestPictures.text("Scan " + type), new File(mApplication.getFilesDir(), "scan" + type + ".png"));
        // Saved with one text line and an empty search term list, whatever the type.
        ScanResult scanResult = new ScanDocumentsActivityViewModel(mApplication).saveScanResult(type, picture.getPath(),
                new ArrayList<>(Arrays.asList("line")), new ArrayList<>(), null);
        // Scans are sorted by their creation time, kept to the millisecond.
        Thread.sleep(5);
        return scanResult;
    }

    @Test
    public void showsScansNewestFirstInThreeColumnsAndOpensThem() throws Exception {
        saveScan(ScanResult.SCAN_TYPE_SEARCH_TEXT);
        saveScan(ScanResult.SCAN_TYPE_EXTRACT_TEXT);
        ScanResult newest = saveScan(ScanResult.SCAN_TYPE_SCAN_BARCODE);

        Library library = launch();
        // Rows are bound after the screen starts, so this waits until all three are present.
        TestHost.runUntil(() -> library.mScansList.getChildCount() == 3, 10);

        assertEquals(3, ((GridLayoutManager) library.mScansList.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, library.view(R.id.empty_view).getVisibility());
        String[] labels = new String[3];
        for (int i = 0; i < 3; i++) {
            labels[i] = ((TextView) library.mScansList.getChildAt(i).findViewById(R.id.txt_scan_type)).getText().toString();
        }
        // Saved as search, extract, then barcode, so newest first gives these labels in reverse
        // order of saving.
        assertEquals(Arrays.asList("Scan QR code", "Extract text", "Search text"), Arrays.asList(labels));
        ImageView thumbnail = library.mScansList.getChildAt(0).findViewById(R.id.img_scan_item);
        // The thumbnail loads after its row is bound, so the drawable is checked only after
        // waiting.
        TestHost.runUntil(() -> thumbnail.getDrawable() != null, 10);

        library.mScansList.getChildAt(0).findViewById(R.id.root_view).performClick();
        Intent details = shadowOf(library.mActivity).getNextStartedActivity();
        assertEquals(ScanResultDetailsActivity.class.getName(), details.getComponent().getClassName());
        // A default of -1 makes a missing extra fail the comparison.
        assertEquals(newest.getId(), details.getIntExtra(Constants.EXTRA_SCAN_RESULT_ID, -1));

        library.view(R.id.btn_scan_documents).performClick();
        assertEquals(ScanDocumentsActivity.class.getName(), shadowOf(library.mActivity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(library.mActivity).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(library.mActivity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsTheEmptyViewAndTheBannerOnlyWhileNotPremium() throws Exception {
        Library library = launch();
        // With no scans, the empty view appears only after loading, hence the wait.
        TestHost.runUntil(() -> library.view(R.id.empty_view).getVisibility() == View.VISIBLE, 10);
        assertEquals(View.VISIBLE, library.view(R.id.container_ad_banner).getVisibility());

        // The setting is read at launch, so a second launch is needed to see its effect.
        mSettingsRepository.setAppPremium(true);
        Library premium = launch();
        assertEquals(View.GONE, premium.view(R.id.adView).getVisibility());
        assertEquals(View.GONE, premium.view(R.id.container_ad_banner).getVisibility());
    }

    /**
     * The prompt opens on the 5th open and every 15th after it, until the app is rated.
     */
    @Test
    public void opensTheRatePromptOnTheFifthAndEveryFifteenthOpenUntilRated() throws Exception {
        // Open numbers paired with whether a prompt is expected: prompts on opens 5 and 15, none
        // on 4 or 6.
        int[] opens = {4, 5, 6, 15};
        boolean[] prompted = {false, true, false, true};
        for (int i = 0; i < opens.length; i++) {
            // The stored count is the opens before this launch, one less than the open number
            // checked.
            assertEquals("open " + opens[i], prompted[i], openWithCount(opens[i] - 1) != null);
        }
        mSettingsRepository.setAppRated(true);
        // Once the app is rated, opens 5 and 15, which prompted before, must not.
        assertNull(openWithCount(4));
        assertNull(openWithCount(14));
    }

    private Intent openWithCount(int previousOpens) throws Exception {
        // Writes the counter straight into default shared preferences under the repository's key.
        // commit makes it visible before the launch reads it.
        PreferenceManager.getDefaultSharedPreferences(mApplication).edit()
                .putInt(SettingsRepository.COUNT_APP_OPENED, previousOpens).commit();
        Library library = launch();
        // Lets work the launch posts, including delayed work, run before the counter and started
        // activities are checked.
        TestHost.runFor(1300);
        // Each launch adds exactly one to the counter.
        assertEquals(previousOpens + 1, mSettingsRepository.getAppOpenedCount());
        Intent started;
        // Other activities may be started before the prompt, so every started intent is drained
        // until the prompt is found or none are left.
        while ((started = shadowOf(library.mActivity).getNextStartedActivity()) != null) {
            if (RateAppActivity.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }
}
