/*
 * An ORMLite entity for one scan, holding its title, image path, type code, creation time and a
 * foreign link to its text element. Search terms and barcode elements are not columns of this
 * table. Instead they are lazy foreign collections of the child rows whose scanResult column
 * points back here. On first use, each list getter copies its collection into an in-memory
 * ArrayList and caches it. Later calls return that same list, so rows added to the database after
 * the first call are not seen through it.
 */
package com.galnovia.documentscanner.model;

import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import org.joda.time.DateTime;

@DatabaseTable(tableName = ScanResult.COLUMN_TABLE_NAME)
public class ScanResult implements Serializable {

    /**
     * The type codes kept in mScanType and set through setScanType.
     */
    public static final int SCAN_TYPE_SEARCH_TEXT = 0;
    public static final int SCAN_TYPE_EXTRACT_TEXT = 1;
    public static final int SCAN_TYPE_SCAN_BARCODE = 2;

    public static final String COLUMN_TABLE_NAME = "ScanResult";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_IMAGE_FILE_PATH = "imageFilePath";
    public static final String COLUMN_SCAN_TYPE = "scanType";
    public static final String COLUMN_CREATED_DATE = "createdDate";
    public static final String COLUMN_TEXT_ELEMENT = "textElement";

    /**
     * The database fills this in on insert. It is zero for a scan that has not been saved yet.
     */
    @DatabaseField(columnName = COLUMN_ID, generatedId = true)
    private int mId;

    @DatabaseField(columnName = COLUMN_TITLE)
    private String mTitle;

    @DatabaseField(columnName = COLUMN_IMAGE_FILE_PATH)
    private String mImagePath;

    @DatabaseField(columnName = COLUMN_SCAN_TYPE)
    private int mScanType;

    @DatabaseField(columnName = COLUMN_CREATED_DATE)
    private DateTime mCreatedDate;

    /**
     * Only the text element's id is stored here. Its fields are loaded automatically when this
     * scan is read.
     */
    @DatabaseField(columnName = COLUMN_TEXT_ELEMENT, foreign = true, foreignAutoRefresh = true)
    private TextElement mTextElement;

    /**
     * With eager set to false, the collection queries the database only when it is iterated.
     * ORMLite sets it on scans read through a DAO, so it stays null on a scan built with new.
     */
    @ForeignCollectionField(eager = false, orderAscending = true)
    ForeignCollection<SearchTerm> mSearchTermsForeignCollection;
    /**
     * The cache used by getSearchTermList. It stays null until the first call, then holds a list
     * for the rest of the object's life.
     */
    private ArrayList<SearchTerm> mSearchTermsListInMemory;

    @ForeignCollectionField(eager = false, orderAscending = true)
    ForeignCollection<BarcodeElement> mBarcodeForeignCollection;
    private ArrayList<BarcodeElement> mBarcodeListInMemory;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public void setTitle(String title){
        mTitle = title;
    }

    public String getTitle(){
        return mTitle;
    }

    public String getImagePath() {
        return mImagePath;
    }

    public void setImagePath(String imagePath) {
        this.mImagePath = imagePath;
    }

    public int getScanType() {
        return mScanType;
    }

    public void setScanType(int scanType) {
        this.mScanType = scanType;
    }

    public DateTime getCreatedDate() {
        return mCreatedDate;
    }

    public void setCreatedDate(DateTime createdDate) {
        this.mCreatedDate = createdDate;
    }

    public TextElement getTextElement() {
        return mTextElement;
    }

    public void setTextElement(TextElement textElement) {
        this.mTextElement = textElement;
    }

    /**
     * A scan that did not come from the database has no collection, so it gets an empty list.
     * Anything a caller adds to the returned list is kept in the cache and is returned by later
     * calls.
     */
    public ArrayList<SearchTerm> getSearchTermList() {
        if (mSearchTermsListInMemory == null) {
            mSearchTermsListInMemory = new ArrayList<>();
            if (mSearchTermsForeignCollection != null){
                // A lazy collection iterator keeps a database cursor open. The finally block
                // closes it even if reading a row throws.
                CloseableIterator<SearchTerm> iterator = mSearchTermsForeignCollection.closeableIterator();
                try {
                    while (iterator.hasNext()) {
                        SearchTerm term = iterator.next();
                        mSearchTermsListInMemory.add(term);
                    }
                } finally {
                    try {
                        iterator.close();
                    } catch (IOException e) {
                        // A failed close is only printed. The terms read so far are still cached
                        // and returned.
                        e.printStackTrace();
                    }
                }
            }
        }
        return mSearchTermsListInMemory;
    }

    /**
     * Works the same way as getSearchTermList, but over the barcode collection and its own cache.
     */
    public ArrayList<BarcodeElement> getBarcodeElementsList() {
        if (mBarcodeListInMemory == null) {
            mBarcodeListInMemory = new ArrayList<>();
            if (mBarcodeForeignCollection != null){
                CloseableIterator<BarcodeElement> iterator = mBarcodeForeignCollection.closeableIterator();
                try {
                    while (iterator.hasNext()) {
                        BarcodeElement barcodeElement = iterator.next();
                        mBarcodeListInMemory.add(barcodeElement);
                    }
                } finally {
                    try {
                        iterator.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return mBarcodeListInMemory;
    }
}
