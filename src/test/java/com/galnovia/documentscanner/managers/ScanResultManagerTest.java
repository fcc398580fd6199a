/*
 * Saves scans through ScanResultManager into a database, then reads them back through the manager
 * and the child repositories. Each test instance builds its own helper and repositories on the
 * test application. save writes a real picture file, so deletion can be checked on disk. children
 * flattens what is read back, so one list comparison covers both kinds of child and their order.
 */
package com.galnovia.documentscanner.managers;

import static org.junit.Assert.*;

import android.app.Application;

import com.galnovia.documentscanner.TestPictures;
import com.galnovia.documentscanner.dal.*;
import com.galnovia.documentscanner.database.DocumentScannerDatabaseHelper;
import com.galnovia.documentscanner.model.*;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class ScanResultManagerTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final DocumentScannerDatabaseHelper mDatabase = new DocumentScannerDatabaseHelper(mApp);
    private final TextElementRepository mTexts = new TextElementRepository(mDatabase);
    private final SearchTermRepository mTerms = new SearchTermRepository(mDatabase);
    private final BarcodeElementRepository mBarcodes = new BarcodeElementRepository(mDatabase);
    /**
     * The manager gets the same repositories the test reads from, so the rows it writes are
     * visible to direct queries.
     */
    private final ScanResultManager mManager = new ScanResultManager(new ScanResultRepository(mDatabase), mTexts, mTerms, mBarcodes);

    /** A scan with its picture and text, and per value, in this order, a search term and a barcode. */
    private ScanResult save(String name, String... values) throws Exception {
        ScanResult scan = new ScanResult();
        scan.setCreatedDate(new DateTime());
        // The picture file is named after the scan, so the two scans in a test never share a file.
        scan.setImagePath(TestPictures.save(TestPictures.text(name), new File(mApp.getFilesDir(), name + ".png")).getPath());
        scan.setTextElement(new TextElement());
        scan.getTextElement().setText(name + " text");
        scan.getTextElement().setScanResult(scan);
        for (int i = 0; i < values.length; i++) {
            SearchTerm term = new SearchTerm();
            term.setText(values[i]);
            // Order is the value's position in the arguments, so reading back in stored order can
            // be told apart from reading back sorted by text.
            term.setOrder(i);
            term.setScanResult(scan);
            scan.getSearchTermList().add(term);
            BarcodeElement code = new BarcodeElement();
            code.setRawValue(values[i]);
            code.setOrder(i);
            code.setScanResult(scan);
            scan.getBarcodeElementsList().add(code);
        }
        mManager.save(scan);
        return scan;
    }

    /** The terms' texts, then the barcodes' values, as read back. */
    private List<String> children(int id) {
        ScanResult scan = mManager.getScanResultById(id);
        List<String> values = new ArrayList<>();
        scan.getSearchTermList().forEach(term -> values.add(term.getText()));
        // Order is appended to the raw value, so "zeta" at position 0 reads back as "zeta0".
        scan.getBarcodeElementsList().forEach(code -> values.add(code.getRawValue() + code.getOrder()));
        return values;
    }

    @Test
    public void savesAScanWithAllItsChildrenAndReadsThemBackById() throws Exception {
        ScanResult saved = save("invoice", "zeta", "alpha", "mid");

        // The scan row points at its text element, which gets its id only after the scan is saved.
        assertEquals("invoice text", mManager.getScanResultById(saved.getId()).getTextElement().getText());
        // zeta, alpha, mid is not alphabetical, so this result shows children come back by their
        // order, not by their text.
        assertEquals(Arrays.asList("zeta", "alpha", "mid", "zeta0", "alpha1", "mid2"), children(saved.getId()));
    }

    @Test
    public void deletesTheImageAndEveryRowOfOneScanOnly() throws Exception {
        ScanResult kept = save("kept", "one", "two");
        // A second scan with its own children catches a delete that reaches beyond one scan id.
        ScanResult gone = save("gone", "three");

        // Deleted as the screens hold it: read back from the database.
        mManager.deleteScanResult(mManager.getScanResultById(gone.getId()));

        // The ids and the path come from the objects saved earlier, which save filled in.
        assertFalse(new File(gone.getImagePath()).exists());
        assertNull(mManager.getScanResultById(gone.getId()));
        assertNull(mTexts.getTextElementById(gone.getTextElement().getId()));
        assertTrue(mTerms.getSearchTermsForScanResultId(gone.getId()).isEmpty());
        assertTrue(mBarcodes.getBarcodeElementsForScanResultId(gone.getId()).isEmpty());

        assertTrue(new File(kept.getImagePath()).exists());
        assertEquals("kept text", mManager.getScanResultById(kept.getId()).getTextElement().getText());
        assertEquals(Arrays.asList("one", "two", "one0", "two1"), children(kept.getId()));
    }
}
