/*
 * An ORMLite entity for one barcode found in a scan, stored as a row of the BarcodeElement table.
 * The scanResult foreign column links each row to its parent ScanResult, whose barcode collection
 * is filled through that link. Column name constants feed the field annotations, so other code can
 * refer to the same column names. The integer constants are the codes kept in the document type
 * column.
 */
package com.galnovia.documentscanner.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = BarcodeElement.COLUMN_TABLE_NAME)
public class BarcodeElement implements Serializable {

    /**
     * These codes are written to mBarcodeDocumentType through setBarcodeDocumentType. Zero, the
     * int default, means no document type.
     */
    public static final int BARCODE_DOCUMENT_TYPE_NONE = 0;
    public static final int BARCODE_DOCUMENT_TYPE_CONTACT_INFO = 1;
    public static final int BARCODE_DOCUMENT_TYPE_CALENDAR_EVENT = 2;
    public static final int BARCODE_DOCUMENT_TYPE_EMAIL = 3;
    public static final int BARCODE_DOCUMENT_TYPE_GEOPOINT = 4;
    public static final int BARCODE_DOCUMENT_TYPE_PHONE = 5;
    public static final int BARCODE_DOCUMENT_TYPE_SMS = 6;
    public static final int BARCODE_DOCUMENT_TYPE_URL = 7;
    public static final int BARCODE_DOCUMENT_TYPE_WIFI = 8;

    public static final String COLUMN_TABLE_NAME = "BarcodeElement";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_ORDER = "order";
    public static final String COLUMN_SCAN_RESULT = "scanResult";
    public static final String COLUMN_BARCODE_TYPE = "barcodeType";
    public static final String COLUMN_BARCODE_FORMAT = "barcodeFormat";
    public static final String COLUMN_BARCODE_RAW_VALUE = "barcodeRawValue";
    public static final String COLUMN_BARCODE_DOCUMENT_TYPE = "barcodeDocumentType";
    public static final String COLUMN_BARCODE_DOCUMENT = "barcodeDocument";

    /**
     * ORMLite assigns the id when the row is inserted. Until then it keeps the int default of
     * zero.
     */
    @DatabaseField(columnName = COLUMN_ID, generatedId = true)
    private int mId;

    @DatabaseField(columnName = COLUMN_BARCODE_RAW_VALUE)
    private String mRawValue;

    /**
     * Stored as a plain int. No mapping to named formats is defined in this class.
     */
    @DatabaseField(columnName = COLUMN_BARCODE_FORMAT)
    private int mBarcodeFormat;

    /**
     * Paired with mBarcodeDocumentType, which records which kind of content this string holds.
     */
    @DatabaseField(columnName = COLUMN_BARCODE_DOCUMENT)
    private String mBarcodeDocument;

    @DatabaseField(columnName = COLUMN_BARCODE_DOCUMENT_TYPE)
    private int mBarcodeDocumentType;

    @DatabaseField(columnName = COLUMN_BARCODE_TYPE)
    private int mBarcodeType;

    /**
     * Only the parent's id is stored in this column. foreignAutoRefresh makes ORMLite load the
     * parent's fields whenever this row is read.
     */
    @DatabaseField(columnName = COLUMN_SCAN_RESULT, foreign = true, foreignAutoRefresh = true)
    private ScanResult mScanResult;

    /**
     * This is the barcode's position among its scan's barcodes. Its value comes only from
     * setOrder.
     */
    @DatabaseField(columnName = COLUMN_ORDER)
    private int mOrder;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public String getRawValue() {
        return mRawValue;
    }

    public int getBarcodeFormat() {
        return mBarcodeFormat;
    }

    public String getBarcodeDocument() {
        return mBarcodeDocument;
    }

    public void setBarcodeDocument(String barcodeDocument) {
        this.mBarcodeDocument = barcodeDocument;
    }

    public int getBarcodeDocumentType() {
        return mBarcodeDocumentType;
    }

    public void setBarcodeDocumentType(int barcodeDocumentType) {
        this.mBarcodeDocumentType = barcodeDocumentType;
    }

    public void setBarcodeFormat(int barcodeFormat) {
        this.mBarcodeFormat = barcodeFormat;
    }

    public void setRawValue(String rawValue) {
        this.mRawValue = rawValue;
    }

    public int getBarcodeType() {
        return mBarcodeType;
    }

    public void setBarcodeType(int barcodeType) {
        this.mBarcodeType = barcodeType;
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
