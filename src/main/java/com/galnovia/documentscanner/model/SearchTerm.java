/*
 * An ORMLite entity for one search term text of a scan, stored in the SearchTerm table. Its
 * scanResult foreign column is the link that ScanResult's search term collection uses to find its
 * terms.
 */
package com.galnovia.documentscanner.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = SearchTerm.COLUMN_TABLE_NAME)
public class SearchTerm implements Serializable {

    public static final String COLUMN_TABLE_NAME = "SearchTerm";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_ORDER = "order";
    public static final String COLUMN_SCAN_RESULT = "scanResult";
    public static final String COLUMN_SEARCH_TERM_TEXT = "searchTermText";

    /**
     * The database assigns this on insert, and it stays zero before then.
     */
    @DatabaseField(columnName = COLUMN_ID, generatedId = true)
    private int mId;

    @DatabaseField(columnName = COLUMN_SEARCH_TERM_TEXT)
    private String mText;

    /**
     * The term's position within its scan, taken only from setOrder.
     */
    @DatabaseField(columnName = COLUMN_ORDER)
    private int mOrder;

    /**
     * Only the parent's id is stored. The parent's fields are loaded automatically when the term
     * is read.
     */
    @DatabaseField(columnName = COLUMN_SCAN_RESULT, foreign = true, foreignAutoRefresh = true)
    private ScanResult mScanResult;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public int getOrder() {
        return mOrder;
    }

    public void setOrder(int order) {
        this.mOrder = order;
    }

    public ScanResult getScanResult() {
        return mScanResult;
    }

    public void setScanResult(ScanResult scanResult) {
        this.mScanResult = scanResult;
    }
}
