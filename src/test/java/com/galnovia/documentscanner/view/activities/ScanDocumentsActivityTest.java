/*
 * Runs the scanner screen under Robolectric on pictures that TestPictures draws or that come from
 * test resources, and checks what the screen shows and saves. startScanner writes the picture to
 * the cache and names it in the camera.image property. It then grants the camera and waits for the
 * preview to show an image. tearDown winds the screen down and clears the property. The helpers
 * reach into the search-text page and its terms dialog, and count yellow pixels to find
 * highlights. capture waits for the review screen and returns the newest saved scan.
 */
package com.galnovia.documentscanner.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galnovia.documentscanner.R;
import com.galnovia.documentscanner.TestHost;
import com.galnovia.documentscanner.TestPictures;
import com.galnovia.documentscanner.constants.Constants;
import com.galnovia.documentscanner.dal.SettingsRepository;
import com.galnovia.documentscanner.model.BarcodeElement;
import com.galnovia.documentscanner.model.ScanResult;
import com.galnovia.documentscanner.model.SearchTerm;
import com.galnovia.documentscanner.view.fragment.EditSearchTermsDialogFragment;
import com.galnovia.documentscanner.view.fragment.SearchTextFragment;
import com.galnovia.documentscanner.viewModel.ScanDocumentsActivityViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The scanner run with the stand-in camera pointed at pictures the tests draw.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanDocumentsActivityTest {

    private Application mApplication;
    /**
     * Kept so tearDown can end the screen's lifecycle and a test can restart it with pause and
     * resume.
     */
    private ActivityController<ScanDocumentsActivity> mController;
    private ScanDocumentsActivity mActivity;

    @Before
    public void setUp() throws Exception {
        TestHost.installContentProviders();
        mApplication = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        if (mController != null) {
            // Ends the lifecycle in the order Android does, so the screen's stop and destroy work
            // runs after every test that built it.
            mController.pause().stop().destroy();
        }
        // System properties last for the whole JVM, so a picture left set would reach the next
        // test.
        System.clearProperty("camera.image");
    }

    private void startScanner(Bitmap picture) throws Exception {
        File file = TestPictures.save(picture, new File(mApplication.getCacheDir(), "camera.png"));
        // Set together with the permission before the screen is built, so both hold from its first
        // lifecycle call.
        System.setProperty("camera.image", file.getPath());
        shadowOf(mApplication).grantPermissions(Manifest.permission.CAMERA);
        mController = Robolectric.buildActivity(ScanDocumentsActivity.class).setup();
        mActivity = mController.get();
        ViewGroup preview = mActivity.findViewById(R.id.preview_view);
        // The preview's first child is an ImageView; once it holds a drawable, the picture has
        // reached the screen. Waits up to 10 s.
        TestHost.runUntil(() -> ((ImageView) preview.getChildAt(0)).getDrawable() != null, 10);
    }

    private <T extends View> T view(int id) {
        return mActivity.findViewById(id);
    }

    private SearchTextFragment searchTextFragment() {
        for (Fragment fragment : mActivity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SearchTextFragment) {
                return (SearchTextFragment) fragment;
            }
        }
        // Fails outright, not with a null, when the page is not among the screen's fragments.
        throw new AssertionError("no search text page");
    }

    private DialogFragment termsDialog() {
        // The dialog is a child of the search page and is found by its tag; null means it is
        // closed.
        return (DialogFragment) searchTextFragment().getChildFragmentManager().findFragmentByTag(EditSearchTermsDialogFragment.TAG);
    }

    /** Types the input into the open terms dialog and presses done. */
    private void enterTerm(String input) throws Exception {
        // The dialog lives in its own window, so its views are found through that window's decor
        // view.
        View dialog = termsDialog().getDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.edt_search_term)).setText(input);
        dialog.findViewById(R.id.btn_done).performClick();
        // The 400 ms let the click's work and the dialog update finish before the next step.
        TestHost.runFor(400);
    }

    private List<String> chips() {
        ViewGroup flowLayout = searchTextFragment().getView().findViewById(R.id.flow_layout);
        List<String> chips = new ArrayList<>();
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            // Each chip's label is its txt_search_term child, read in layout order.
            chips.add(((TextView) flowLayout.getChildAt(i).findViewById(R.id.txt_search_term)).getText().toString());
        }
        return chips;
    }

    private View chip(String text) {
        ViewGroup flowLayout = searchTextFragment().getView().findViewById(R.id.flow_layout);
        // A text that is not shown gives index -1, and getChildAt then returns null.
        return flowLayout.getChildAt(chips().indexOf(text));
    }

    private static int yellowPixels(Bitmap bitmap) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int pixel = bitmap.getPixel(x, y);
                // Yellow here means strong red and green, with blue at least 61 below red. So
                // (255, 255, 0) counts, white (255, 255, 255) fails on blue, and black fails on
                // red.
                if (Color.red(pixel) > 100 && Color.green(pixel) > 100 && Color.blue(pixel) < Color.red(pixel) - 60) {
                    count++;
                }
            }
        }
        return count;
    }

    private int yellowOnOverlay() {
        View overlay = view(R.id.graphic_overlay);
        // Draws the overlay at its laid-out size so the highlights it paints can be counted.
        Bitmap bitmap = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(bitmap));
        return yellowPixels(bitmap);
    }

    /** Presses capture and waits for the scan the review opens. */
    private ScanResult capture() throws Exception {
        view(R.id.btn_capture_image).performClick();
        // peek leaves the intent in place so the get below can still take it. Allows up to 30 s
        // for detection and saving.
        TestHost.runUntil(() -> shadowOf(mActivity).peekNextStartedActivity() != null, 30);
        Intent review = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(ScanResultDetailsActivity.class.getName(), review.getComponent().getClassName());
        ScanResult newest = new ScanDocumentsActivityViewModel(mApplication).getNewestScan();
        // The review opens for exactly the scan just saved.
        assertEquals(newest.getId(), review.getIntExtra(Constants.EXTRA_SCAN_RESULT_ID, -1));
        return newest;
    }

    @Test
    public void showsTheCameraWithModesGridLinesAndFlash() throws Exception {
        startScanner(TestPictures.text("HELLO"));

        RecyclerView modes = view(R.id.modes_list);
        // The modes list binds asynchronously, so the test waits for its three rows.
        TestHost.runUntil(() -> modes.getChildCount() == 3, 5);
        TextView qrMode = (TextView) modes.getChildAt(2).findViewById(R.id.txt_mode_name);
        assertEquals("Scan QR code", qrMode.getText().toString());
        qrMode.performClick();
        // The page index equals the mode's position, so the third mode opens page 2.
        assertEquals(2, ((ViewPager) view(R.id.view_pager)).getCurrentItem());
        assertNotNull(view(R.id.img_scan_qr_code));

        // With the camera granted and no scans yet, the grid lines are on, the permission panel is
        // hidden and there is no newest-scan thumbnail.
        assertEquals(View.VISIBLE, view(R.id.camera_grid_lines_view).getVisibility());
        assertEquals(View.GONE, view(R.id.container_camera_permissions_needed).getVisibility());
        assertEquals(View.GONE, view(R.id.img_preview_newest_scan).getVisibility());

        // The flash item both stores the setting and renames itself.
        shadowOf(mActivity).clickMenuItem(R.id.action_flash);
        assertTrue(new SettingsRepository(mApplication).isFlashEnabled());
        assertEquals("Flash on", ((Toolbar) view(R.id.toolbar)).getMenu().findItem(R.id.action_flash).getTitle().toString());

        new SettingsRepository(mApplication).setCameraShowGridLines(false);
        // The grid-lines setting is read again on resume, so pausing and resuming applies the
        // change.
        mController.pause().resume();
        assertEquals(View.GONE, view(R.id.camera_grid_lines_view).getVisibility());
    }

    @Test
    public void asksForTheCameraWhenItIsNotAllowed() {
        // There is no startScanner here, so the camera was never granted.
        mController = Robolectric.buildActivity(ScanDocumentsActivity.class).setup();
        mActivity = mController.get();
        assertEquals(View.VISIBLE, view(R.id.container_camera_permissions_needed).getVisibility());
        view(R.id.btn_enable_permissions).performClick();
        // The button asks for the camera permission itself.
        assertEquals(Manifest.permission.CAMERA, shadowOf(mActivity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void addsEditsAndRemovesSearchTerms() throws Exception {
        startScanner(TestPictures.text("HELLO"));
        searchTextFragment().getView().findViewById(R.id.btn_add_search_term).performClick();
        // Leading and trailing spaces are trimmed from the stored term.
        enterTerm("  invoice ");
        enterTerm("total");
        enterTerm("tax");
        // A blank entry adds nothing and closes the dialog, as the null below confirms.
        enterTerm(" ");
        assertNull(termsDialog());
        assertEquals(List.of("invoice", "total", "tax"), chips());

        // Tapping a chip reopens the dialog filled with that term; pressing done there replaces
        // it.
        chip("total").findViewById(R.id.root_view).performClick();
        EditText input = termsDialog().getDialog().findViewById(R.id.edt_search_term);
        assertEquals("total", input.getText().toString());
        enterTerm("amount");
        // The close button dismisses the dialog without adding a term.
        termsDialog().getDialog().findViewById(R.id.btn_close_dialog).performClick();
        TestHost.runFor(400);

        chip("tax").findViewById(R.id.btn_remove_search_term).performClick();
        TestHost.runFor(400);
        assertEquals(List.of("invoice", "amount"), chips());
    }

    @Test
    public void searchTextScanHighlightsTheTermsAndSavesThem() throws Exception {
        startScanner(TestPictures.text("INVOICE 2024", "TOTAL DUE 42", "THANK YOU"));
        searchTextFragment().getView().findViewById(R.id.btn_add_search_term).performClick();
        enterTerm("invoice");
        enterTerm("total");
        // An empty entry closes the dialog and leaves two terms.
        enterTerm("");

        // More than 200 yellow pixels on the live overlay shows that highlighting has started on
        // the preview before capture.
        TestHost.runUntil(() -> yellowOnOverlay() > 200, 30);

        ScanResult scan = capture();
        assertEquals(ScanResult.SCAN_TYPE_SEARCH_TEXT, scan.getScanType());
        List<String> terms = new ArrayList<>();
        for (SearchTerm searchTerm : scan.getSearchTermList()) {
            terms.add(searchTerm.getText());
        }
        assertEquals(List.of("invoice", "total"), terms);
        // Both words are highlighted on the saved picture, the rest is not.
        Bitmap saved = BitmapFactory.decodeFile(scan.getImagePath());
        // The cuts follow the drawn lines: 0-130 holds the first line, 130-220 the second
        // (baseline 190), and 220 to the bottom the third (baseline 280).
        Bitmap firstLine = Bitmap.createBitmap(saved, 0, 0, saved.getWidth(), 130);
        Bitmap secondLine = Bitmap.createBitmap(saved, 0, 130, saved.getWidth(), 90);
        Bitmap lastLine = Bitmap.createBitmap(saved, 0, 220, saved.getWidth(), saved.getHeight() - 220);
        assertTrue(yellowPixels(firstLine) > 1000);
        assertTrue(yellowPixels(secondLine) > 1000);
        assertEquals(0, yellowPixels(lastLine));

        // The newest-scan button shows that scan and opens it.
        mController.pause().resume();
        // After the pause and resume, the test waits up to 10 s for the thumbnail to appear.
        TestHost.runUntil(() -> ((ImageView) view(R.id.img_preview_newest_scan)).getDrawable() != null, 10);
        view(R.id.img_preview_newest_scan).performClick();
        // The thumbnail opens the same scan by its id.
        assertEquals(scan.getId(), shadowOf(mActivity).getNextStartedActivity().getIntExtra(Constants.EXTRA_SCAN_RESULT_ID, -1));
    }

    @Test
    public void extractTextScanSavesTheLines() throws Exception {
        startScanner(TestPictures.text("INVOICE 2024", "TOTAL DUE 42"));
        ((ViewPager) view(R.id.view_pager)).setCurrentItem(ScanResult.SCAN_TYPE_EXTRACT_TEXT);

        // The pager was moved straight to the extract-text page, since page index and scan type
        // are the same number.
        ScanResult scan = capture();
        assertEquals(ScanResult.SCAN_TYPE_EXTRACT_TEXT, scan.getScanType());
        // The lines come back in picture order, joined by a newline.
        assertEquals("INVOICE 2024\nTOTAL DUE 42", scan.getTextElement().getText());
    }

    @Test
    public void codeScanSavesEachCodeWithItsTypedDocument() throws Exception {
        // A card with no name and an event with no end are ordinary codes too.
        startScanner(TestPictures.qrCodes("https://example.com/invoice", "WIFI:S:HomeNet;T:WPA;P:secret123;;",
                "BEGIN:VCARD\nVERSION:3.0\nORG:Acme\nEND:VCARD", "BEGIN:VEVENT\nSUMMARY:Standup\nDTSTART:20270115T093000Z\nEND:VEVENT"));
        // With review off, the scan is saved without opening the details screen, as the null check
        // below confirms.
        new SettingsRepository(mApplication).setCameraReviewScans(false);
        ((ViewPager) view(R.id.view_pager)).setCurrentItem(ScanResult.SCAN_TYPE_SCAN_BARCODE);

        view(R.id.btn_capture_image).performClick();
        ScanDocumentsActivityViewModel viewModel = new ScanDocumentsActivityViewModel(mApplication);
        // The app has no scans before this capture, so the first non-null newest scan is this one.
        TestHost.runUntil(() -> viewModel.getNewestScan() != null, 30);
        assertNull(shadowOf(mActivity).getNextStartedActivity());

        List<BarcodeElement> codes = viewModel.getNewestScan().getBarcodeElementsList();
        // Keyed by type; four entries as well as four codes shows that no two codes share a type.
        Map<Integer, BarcodeElement> byType = new HashMap<>();
        for (BarcodeElement code : codes) {
            byType.put(code.getBarcodeType(), code);
        }
        assertEquals(4, codes.size());
        assertEquals(4, byType.size());
        // Type numbers are checked as stored: 8 holds the link and 9 the network credentials.
        BarcodeElement url = byType.get(8);
        BarcodeElement wifi = byType.get(9);
        assertEquals("https://example.com/invoice", url.getRawValue());
        assertEquals(256, url.getBarcodeFormat());
        assertEquals(BarcodeElement.BARCODE_DOCUMENT_TYPE_URL, url.getBarcodeDocumentType());
        // The document is stored as JSON keyed by the document's field names, so the test matches
        // field-value pairs.
        assertTrue(url.getBarcodeDocument().contains("\"mUrl\":\"https://example.com/invoice\""));
        assertEquals(9, wifi.getBarcodeType());
        assertEquals(BarcodeElement.BARCODE_DOCUMENT_TYPE_WIFI, wifi.getBarcodeDocumentType());
        assertTrue(wifi.getBarcodeDocument().contains("\"mSsid\":\"HomeNet\""));
        assertTrue(wifi.getBarcodeDocument().contains("\"mPassword\":\"secret123\""));
        assertEquals(BarcodeElement.BARCODE_DOCUMENT_TYPE_CONTACT_INFO, byType.get(1).getBarcodeDocumentType());
        assertTrue(byType.get(1).getBarcodeDocument().contains("\"mOrganization\":\"Acme\""));
        assertEquals(BarcodeElement.BARCODE_DOCUMENT_TYPE_CALENDAR_EVENT, byType.get(11).getBarcodeDocumentType());
        assertTrue(byType.get(11).getBarcodeDocument().contains("\"mSummary\":\"Standup\""));

        // Two QR codes side by side and an EAN-13 below: every code is saved.
        mController.pause().stop().destroy();
        // The first screen was destroyed, so a second one is built on a picture read from the test
        // resources.
        startScanner(BitmapFactory.decodeStream(getClass().getResourceAsStream("/pictures/two-qr-codes-and-ean13.png")));
        ((ViewPager) view(R.id.view_pager)).setCurrentItem(ScanResult.SCAN_TYPE_SCAN_BARCODE);
        // The earlier scan's id is kept so that the wait below ends only once a new scan is saved.
        int previousScan = viewModel.getNewestScan().getId();
        view(R.id.btn_capture_image).performClick();
        TestHost.runUntil(() -> viewModel.getNewestScan().getId() != previousScan, 30);
        List<String> documents = new ArrayList<>();
        for (BarcodeElement code : viewModel.getNewestScan().getBarcodeElementsList()) {
            documents.add(code.getBarcodeType() + " " + code.getRawValue() + " " + code.getBarcodeDocument());
        }
        // All three codes in the picture are saved, each found by type and content: 9 with its
        // network, 1 with its contact, and 5 with its number.
        assertEquals(3, documents.size());
        assertTrue(documents.stream().anyMatch(document -> document.startsWith("9 ") && document.contains("\"mSsid\":\"BarsNet\"")));
        assertTrue(documents.stream().anyMatch(document -> document.startsWith("1 ") && document.contains("Jane Doe")));
        assertTrue(documents.stream().anyMatch(document -> document.startsWith("5 ") && document.contains("4006381333931")));
    }
}
