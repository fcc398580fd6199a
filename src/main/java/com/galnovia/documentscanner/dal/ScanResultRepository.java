/*
 * Stores, lists, finds and deletes ScanResult rows using the DAO the database helper gives for
 * ScanResult. Every method catches SQLException and prints it, so on failure a write has no effect
 * the caller can see, the list comes back empty and single lookups return null.
 */
package com.galnovia.documentscanner.dal;

import com.galnovia.documentscanner.database.DocumentScannerDatabaseHelper;
import com.galnovia.documentscanner.model.ScanResult;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ScanResultRepository {
    private DocumentScannerDatabaseHelper mDocumentScannerDatabaseHelper;

    @Inject
    public ScanResultRepository(DocumentScannerDatabaseHelper documentScannerDatabaseHelper) {
        mDocumentScannerDatabaseHelper = documentScannerDatabaseHelper;
    }

    public void save(ScanResult scanResult) {
        try {
            // createOrUpdate inserts a row that is new and updates one that already exists, so one
            // call serves both the first save and later edits.
            mDocumentScannerDatabaseHelper.getDao(ScanResult.class).createOrUpdate(scanResult);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<ScanResult> getAllSorted() {
        List<ScanResult> scanResultList = new ArrayList<>();
        try {
            // Passing false sorts descending, so the newest createdDate comes first.
            scanResultList.addAll(mDocumentScannerDatabaseHelper.getDao(ScanResult.class).queryBuilder().orderBy("createdDate", false).query());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return scanResultList;
    }

    public void delete(ScanResult scanResult) {
        try {
            mDocumentScannerDatabaseHelper.getDao(ScanResult.class).delete(scanResult);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public ScanResult getScanResultById(int id) {
        ScanResult scanResult = null;
        try {
            // Null when no row has this id.
            scanResult = mDocumentScannerDatabaseHelper.getDao(ScanResult.class).queryBuilder().where().eq("id", id).queryForFirst();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return scanResult;
    }

    public ScanResult getNewestScan() {
        ScanResult scanResult = null;

        try {
            // Uses the same descending sort as getAllSorted but keeps only the first row; null
            // when no scan exists.
            scanResult = mDocumentScannerDatabaseHelper.getDao(ScanResult.class).queryBuilder().orderBy("createdDate", false).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return scanResult;
    }
}
