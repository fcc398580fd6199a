/*
 * Saves, deletes and looks up TextElement rows through the helper's TextElement DAO. delete and
 * save return at once on a null element, so no DAO call is made for it. Every method catches
 * SQLException and prints it, so failures are not passed to callers and lookups then return null.
 */
package com.galnovia.documentscanner.dal;

import com.galnovia.documentscanner.database.DocumentScannerDatabaseHelper;
import com.galnovia.documentscanner.model.TextElement;

import java.sql.SQLException;

import javax.inject.Inject;

public class TextElementRepository {
    private DocumentScannerDatabaseHelper mDocumentScannerDatabaseHelper;

    @Inject
    public TextElementRepository(DocumentScannerDatabaseHelper documentScannerDatabaseHelper) {
        mDocumentScannerDatabaseHelper = documentScannerDatabaseHelper;
    }

    public void delete(TextElement textElement) {
        try {
            if(textElement == null){
                return;
            }

            mDocumentScannerDatabaseHelper.getDao(TextElement.class).delete(textElement);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void save(TextElement textElement) {
        try {
            if(textElement == null){
                return;
            }

            mDocumentScannerDatabaseHelper.getDao(TextElement.class).createOrUpdate(textElement);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public TextElement getTextElementForScanResultId(int scanResultId){

        try {
            // Takes only the first row whose scanResult column matches, so one text element is
            // read per scan result even if more exist; no ordering is applied, so which row comes
            // first is left to the database.
            return mDocumentScannerDatabaseHelper.getDao(TextElement.class).queryBuilder().where().eq("scanResult", scanResultId).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    public TextElement getTextElementById(int id){
        TextElement textElement = null;
        try {
            // Null when no row has this id.
            textElement = mDocumentScannerDatabaseHelper.getDao(TextElement.class).queryBuilder().where().eq("id", id).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return textElement;
    }
}
