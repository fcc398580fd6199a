/*
 * An ORMLite entity that holds the text of a scan in one row of the TextElement table. It links
 * back to its scan through a scanResult foreign column, while ScanResult points here through its
 * own textElement column.
 */
package com.galnovia.documentscanner.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = TextElement.COLUMN_TABLE_NAME)
public class TextElement implements Serializable {

    public static final String COLUMN_TABLE_NAME = "TextElement";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_SCAN_RESULT = "scanResult";
    public static final String COLUMN_TEXT = "text";

    /**
     * The database assigns this on insert. ScanResult's textElement column stores this value.
     */
    @DatabaseField(columnName = COLUMN_ID, generatedId = true)
    private int mId;

    @DatabaseField(columnName = COLUMN_TEXT)
    private String mText;

    /**
     * Together with ScanResult's textElement column, this forms a link in both directions, and
     * both sides use foreignAutoRefresh.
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

    public ScanResult getScanResult() {
        return mScanResult;
    }

    public void setScanResult(ScanResult scanResult) {
        this.mScanResult = scanResult;
    }
}
