/*
 * Reads and writes BarcodeElement rows through the DAO that the shared database helper returns for
 * that class, fetching the DAO again on each call. Every method catches SQLException and only
 * prints its stack trace, so callers never see the error: a failed write has no visible effect, a
 * list read comes back empty and a single lookup returns null.
 */
package com.galnovia.documentscanner.dal;

import com.galnovia.documentscanner.database.DocumentScannerDatabaseHelper;
import com.galnovia.documentscanner.model.BarcodeElement;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BarcodeElementRepository {
    private DocumentScannerDatabaseHelper mDocumentScannerDatabaseHelper;

    @Inject
    public BarcodeElementRepository(DocumentScannerDatabaseHelper documentScannerDatabaseHelper) {
        mDocumentScannerDatabaseHelper = documentScannerDatabaseHelper;
    }

    public void delete(BarcodeElement barcodeElement) {
        try {
            mDocumentScannerDatabaseHelper.getDao(BarcodeElement.class).delete(barcodeElement);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void save(BarcodeElement barcodeElement) {
        try {
            mDocumentScannerDatabaseHelper.getDao(BarcodeElement.class).createOrUpdate(barcodeElement);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<BarcodeElement> getBarcodeElementsForScanResultId(int scanResultId){
        List<BarcodeElement> barcodeElementList = new ArrayList<>();

        try {
            // Sorts ascending on the order column and keeps rows whose scanResult column equals
            // the given id, so elements come back in their stored order for one scan result; with
            // no match or on error the list is empty, never null.
            barcodeElementList.addAll(mDocumentScannerDatabaseHelper.getDao(BarcodeElement.class).queryBuilder().orderBy("order", true).where().eq("scanResult", scanResultId).query());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return barcodeElementList;
    }

    public BarcodeElement getBarcodeElementById(int id){
        BarcodeElement barcodeElement = null;
        try {
            // Null when no row has this id.
            barcodeElement = mDocumentScannerDatabaseHelper.getDao(BarcodeElement.class).queryBuilder().where().eq("id", id).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return barcodeElement;
    }

}
