/*
 * Tests the scan details screen against three scans saved in setUp, one per scan type. Each test
 * opens the screen on one scan through open and reads the shown pages through page. It checks that
 * the pager, the centred thumbnail in the strip and the view model's selected position stay equal,
 * using assertShows. It also checks that edits are written back to the repository, that sharing
 * and deleting work, and how the scroll indicator shows. Every test needs setUp to have saved the
 * three scans before open is called.
 */
package com.galnovia.documentscanner.view.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.*;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galnovia.documentscanner.*;
import com.galnovia.documentscanner.constants.Constants;
import com.galnovia.documentscanner.dal.*;
import com.galnovia.documentscanner.database.DocumentScannerDatabaseHelper;
import com.galnovia.documentscanner.model.*;
import com.galnovia.documentscanner.viewModel.*;
import com.galnovia.documentscanner.viewModel.ui.SearchTermViewModel;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.*;
import com.google.mlkit.vision.common.InputImage;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class ScanResultDetailsActivityTest {

    private Application mApp;
    /**
     * Writes rows itself and is read directly to check what the screen deleted.
     */
    private DocumentScannerDatabaseHelper mDatabase;
    /**
     * Reads scans back by id to confirm edits and deletions reached the database.
     */
    private ScanResultRepository mScans;
    /** Newest first, as the pager shows them: codes (0), lines (1), terms (2). */
    private ScanResult mCodes, mLines, mTerms;
    /**
     * Codes found in the QR picture, in the order the screen is expected to label them "Code 1"
     * and "Code 2".
     */
    private List<Barcode> mBarcodes;
    /**
     * Replaced on each call to open, so lifecycle calls act on the latest screen only.
     */
    private ActivityController<ScanResultDetailsActivity> mController;
    private ScanResultDetailsActivity mActivity;
    private ViewPager mPager;
    private RecyclerView mStrip;

    @Before
    public void setUp() throws Exception {
        // Content providers are installed before anything else, so sharing an image can resolve
        // its content URI.
        TestHost.installContentProviders();
        mApp = RuntimeEnvironment.getApplication();
        mDatabase = new DocumentScannerDatabaseHelper(mApp);
        mScans = new ScanResultRepository(mDatabase);
        ScanDocumentsActivityViewModel scanner = new ScanDocumentsActivityViewModel(mApp);
        // Saved oldest first, so the newest-first list puts codes at 0, lines at 1 and terms at 2.
        mTerms = scanner.saveScanResult(0, picture(TestPictures.text("alpha"), "terms"), null,
                Arrays.asList(new SearchTermViewModel("alpha", "a", false), new SearchTermViewModel("beta", "b", false)), null);
        // Scans sort by creation time kept to the millisecond, so this pause keeps the first two
        // saves from sharing a timestamp.
        Thread.sleep(5);
        mLines = scanner.saveScanResult(1, picture(TestPictures.text("first"), "lines"),
                new ArrayList<>(Arrays.asList("first", "second")), null, null);
        Bitmap codes = TestPictures.qrCodes("https://example.com/a", "WIFI:S:Home;T:WPA;P:pw;;");
        // Runs real barcode detection on the generated picture, so the saved codes match what the
        // scanner reports.
        Task<List<Barcode>> found = BarcodeScanning.getClient().process(InputImage.fromBitmap(codes, 0));
        // Detection finishes in the background, and getResult would throw if the task were still
        // incomplete, so this waits up to the limit.
        TestHost.runUntil(found::isComplete, 20);
        mBarcodes = found.getResult();
        mCodes = scanner.saveScanResult(2, picture(codes, "codes"), null, null, mBarcodes);
    }

    private String picture(Bitmap bitmap, String name) throws Exception {
        // Saves the bitmap as a PNG in the app's files directory and returns its path, which is
        // stored as the scan's image path.
        return TestPictures.save(bitmap, new File(mApp.getFilesDir(), name + ".png")).getPath();
    }

    private void open(ScanResult scan) throws Exception {
        // The screen receives only the scan id; it loads the scan and its neighbours from the
        // database itself.
        Intent intent = new Intent(mApp, ScanResultDetailsActivity.class).putExtra(Constants.EXTRA_SCAN_RESULT_ID, scan.getId());
        mController = Robolectric.buildActivity(ScanResultDetailsActivity.class, intent).setup();
        mActivity = mController.get();
        mPager = mActivity.findViewById(R.id.view_pager);
        mStrip = mActivity.findViewById(R.id.mini_thumbnail_list);
        // Pages can only be looked up once the pager has an adapter, so later calls to page depend
        // on this wait.
        TestHost.runUntil(() -> mPager.getAdapter() != null, 10);
    }

    /** Once the strip has settled: pager, centred thumbnail and selected position agree. */
    private void assertShows(int position) throws Exception {
        // Gives smooth scrolls and snapping time to run first; checking right away could see the
        // strip in motion.
        TestHost.runFor(500);
        TestHost.runUntil(() -> mStrip.getScrollState() == RecyclerView.SCROLL_STATE_IDLE, 10);
        assertEquals(position, mPager.getCurrentItem());
        // The thumbnail under the strip's midpoint is the centred one. Its adapter position must
        // equal the pager's page.
        assertEquals(position, mStrip.getChildAdapterPosition(mStrip.findChildViewUnder(mStrip.getWidth() / 2f, mStrip.getHeight() / 2f)));
        // ViewModelProvider returns the instance already held for this activity, so this reads the
        // screen's own selection.
        assertEquals(position, new ViewModelProvider(mActivity).get(ScanResultDetailsActivityViewModel.class).getSelectedPosition());
    }

    private void tapThumbnail(int position) {
        // Works only for a thumbnail that is laid out; otherwise the view holder lookup returns
        // null and this throws.
        mStrip.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.container_img_scan_item).performClick();
    }

    private View page(ScanResult scan, int id) {
        // FragmentPagerAdapter tags each page as "android:switcher:<pager id>:<item id>". Building
        // the tag from the scan id relies on the adapter using scan ids as item ids.
        return mActivity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + scan.getId()).requireView().findViewById(id);
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private Intent share(View button) {
        // The click must start a chooser; the intent it wraps is returned. Each call consumes one
        // started activity.
        button.performClick();
        Intent chooser = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void showsEditsSharesAndPagesTheOpenedScan() throws Exception {
        open(mLines);
        assertShows(1);
        ((TextView) page(mLines, R.id.edt_title)).setText("Receipt");
        ((TextView) page(mLines, R.id.extracted_text)).setText("first\nedited");
        ScanResult saved = mScans.getScanResultById(mLines.getId());
        assertEquals("Receipt", saved.getTitle());
        assertEquals("first\nedited", saved.getTextElement().getText());
        // Stopped and started again, each field keeps as many watchers as before.
        TextView title = (TextView) page(mLines, R.id.edt_title), lines = (TextView) page(mLines, R.id.extracted_text);
        // Watcher counts are taken before a stop and restart. Equal counts afterwards show the
        // restart added no second set of listeners.
        int titleWatchers = shadowOf(title).getWatchers().size(), linesWatchers = shadowOf(lines).getWatchers().size();
        mController.pause().stop().restart().resume();
        assertEquals(titleWatchers, shadowOf(title).getWatchers().size());
        assertEquals(linesWatchers, shadowOf(lines).getWatchers().size());

        Intent image = share(page(mLines, R.id.btn_share_image));
        Uri uri = image.getParcelableExtra(Intent.EXTRA_STREAM);
        // 47 is the length of the expected provider prefix, so the URI must start with exactly
        // that authority.
        assertEquals("content://com.galnovia.documentscanner.provider", uri.toString().substring(0, 47));
        assertTrue((image.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream stream = mApp.getContentResolver().openInputStream(uri)) {
            // The shared content must match the saved image byte for byte.
            assertArrayEquals(Files.readAllBytes(new File(mLines.getImagePath()).toPath()), stream.readAllBytes());
        }

        mPager.setCurrentItem(2);
        assertShows(2);
        ViewGroup chips = (ViewGroup) page(mTerms, R.id.flow_layout);
        // One chip per search term saved with mTerms, in saved order, so "beta" is the second
        // child.
        assertEquals(2, chips.getChildCount());
        assertEquals("beta", text(chips.getChildAt(1), R.id.txt_search_term));

        // Tapping a thumbnail must also turn the pager, not only scrolling it.
        tapThumbnail(0);
        assertShows(0);
        ViewGroup codes = (ViewGroup) page(mCodes, R.id.container_fragments_barcode_scanner);
        assertEquals(2, codes.getChildCount());
        for (int i = 0; i < 2; i++) {
            View code = codes.getChildAt(i);
            String value = mBarcodes.get(i).getRawValue();
            // Labels count from 1 while the index i counts from 0.
            assertEquals("Code " + (i + 1), text(code, R.id.barcode_order));
            assertEquals(value, text(code, R.id.raw_text));
            Intent shared = share(code.findViewById(R.id.btn_share));
            assertEquals(Intent.ACTION_SEND, shared.getAction());
            // Sharing a code sends its raw value as plain text.
            assertEquals(value, shared.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    /** The first and last scans open centred too; settling the strip on a thumbnail turns the pager to it. */
    @Test
    public void keepsThePagerTheStripAndTheSelectionInStep() throws Exception {
        open(mCodes);
        assertShows(0);
        open(mTerms);
        assertShows(2);
        // Scrolls left by one thumbnail's width, assuming thumbnails are equally wide, so the
        // strip settles one position lower, from 2 to 1.
        mStrip.smoothScrollBy(-mStrip.getChildAt(0).getWidth(), 0);
        assertShows(1);
    }

    @Test
    public void deletesTheSelectedScanAfterConfirmationAndClosesWhenNoneIsLeft() throws Exception {
        open(mLines);
        // Selects terms, at position 2, while the screen was opened on lines, so deletion must act
        // on the selection and not on the opened scan.
        tapThumbnail(2);
        assertShows(2);
        shadowOf(mActivity).clickMenuItem(R.id.action_delete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancelling closes the dialog and leaves the scan in the database.
        assertNotNull(mScans.getScanResultById(mTerms.getId()));

        // Deletes terms, then lines, then codes. After each deletion the selection has to land on
        // the next scan in this order.
        for (ScanResult scan : new ScanResult[]{mTerms, mLines, mCodes}) {
            assertFalse(mActivity.isFinishing());
            shadowOf(mActivity).clickMenuItem(R.id.action_delete);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_delete).performClick();
            // Deleting a scan also removes its image file.
            assertFalse(new File(scan.getImagePath()).exists());
            assertNull(mScans.getScanResultById(scan.getId()));
            if (scan == mTerms) {
                // terms was the only scan with search terms, so an empty table shows they were
                // deleted with it.
                assertEquals(0, mDatabase.getDao(SearchTerm.class).countOf());
                assertEquals(2, mScans.getAllSorted().size());
                // With position 2 gone, codes and lines remain at 0 and 1, and the selection moves
                // back to 1.
                assertShows(1);
            }
        }
        // The screen finishes only once the last scan is deleted.
        assertTrue(mActivity.isFinishing());
        for (Class<?> table : new Class<?>[]{ScanResult.class, TextElement.class, BarcodeElement.class}) {
            assertEquals(table.getSimpleName(), 0, mDatabase.getDao(table).countOf());
        }
    }

    @Test
    public void showsTheScrollIndicatorOnTheOpenedPageFewerThanTwentyTimes() throws Exception {
        // Shares stored settings with the screen, so the counter it bumps can be read and set
        // here.
        SettingsRepository settings = new SettingsRepository(mApp);
        open(mLines);
        TestHost.runFor(200);
        assertEquals(View.VISIBLE, page(mLines, R.id.scroll_indicator_view).getVisibility());
        // Only the opened page shows the indicator, even though the terms page is also created.
        assertEquals(View.GONE, page(mTerms, R.id.scroll_indicator_view).getVisibility());
        // Each showing adds one to the stored counter, starting from zero.
        assertEquals(1, settings.getNumberOfTimesScrollIndicatorWasShown());

        // Once the counter reaches 20, the indicator stays hidden.
        settings.setNumberOfTimesScrollIndicatorWasShown(20);
        open(mLines);
        TestHost.runFor(200);
        assertEquals(View.GONE, page(mLines, R.id.scroll_indicator_view).getVisibility());
    }
}
