/*
 * Saves, deletes and looks up SearchTerm rows through the DAO that the database helper returns for
 * SearchTerm. Each method catches SQLException and prints the stack trace rather than passing it
 * on, so a failed write has no effect the caller can see and failed reads yield an empty list or
 * null.
 */
package com.galnovia.documentscanner.dal;

import com.galnovia.documentscanner.database.DocumentScannerDatabaseHelper;
import com.galnovia.documentscanner.model.SearchTerm;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchTermRepository {
    private DocumentScannerDatabaseHelper mDocumentScannerDatabaseHelper;

    @Inject
    public SearchTermRepository(DocumentScannerDatabaseHelper documentScannerDatabaseHelper) {
        mDocumentScannerDatabaseHelper = documentScannerDatabaseHelper;
    }

    public void delete(SearchTerm searchTerm) {
        try {
            mDocumentScannerDatabaseHelper.getDao(SearchTerm.class).delete(searchTerm);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void save(SearchTerm searchTerm) {
        try {
            // createOrUpdate inserts a new row or updates the existing one with the same id.
            mDocumentScannerDatabaseHelper.getDao(SearchTerm.class).createOrUpdate(searchTerm);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<SearchTerm> getSearchTermsForScanResultId(int scanResultId){
        List<SearchTerm> searchTerms = new ArrayList<>();

        try {
            // Sorts ascending by the order column and filters on scanResult, so terms for one scan
            // come back in stored order; the list is empty, never null, on no match or error.
            searchTerms.addAll(mDocumentScannerDatabaseHelper.getDao(SearchTerm.class).queryBuilder().orderBy("order", true).where().eq("scanResult", scanResultId).query());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return searchTerms;
    }

    public SearchTerm getSearchTermById(int id){
        SearchTerm searchTerm = null;
        try {
            // Null when no row has this id.
            searchTerm = mDocumentScannerDatabaseHelper.getDao(SearchTerm.class).queryBuilder().where().eq("id", id).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return searchTerm;
    }

}
