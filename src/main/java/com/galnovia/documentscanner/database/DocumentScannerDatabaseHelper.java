/*
 * Opens the app's SQLite database through ORMLite under a fixed file name and schema version. On
 * first creation it makes one table for each of four model classes, in a set order. On a version
 * rise it runs each migration step whose version range the change crosses. The helper is built by
 * constructor injection from an Android Context.
 */
package com.galnovia.documentscanner.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galnovia.documentscanner.model.BarcodeElement;
import com.galnovia.documentscanner.model.ScanResult;
import com.galnovia.documentscanner.model.SearchTerm;
import com.galnovia.documentscanner.model.TextElement;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import javax.inject.Inject;

public class DocumentScannerDatabaseHelper extends OrmLiteSqliteOpenHelper {

    public static final String DATABASE_NAME = "documentScannerDB";
    /**
     * Stored in the database file; raising it makes the next open call onUpgrade with the stored
     * and new numbers.
     */
    public static final int DATABASE_VERSION = 1;

    @Inject
    public DocumentScannerDatabaseHelper(Context context) {
        // A null cursor factory selects the default one.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            // Runs only when the database file is first created. A SQLException is printed and
            // rethrown, so the creation is rolled back and runs again, whole, on the next open.
            TableUtils.createTable(connectionSource, ScanResult.class);
            TableUtils.createTable(connectionSource, TextElement.class);
            TableUtils.createTable(connectionSource, SearchTerm.class);
            TableUtils.createTable(connectionSource, BarcodeElement.class);
        } catch (SQLException e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(
            SQLiteDatabase sqLiteDatabase,
            ConnectionSource connectionSource,
            int oldVersion,
            int newVersion
    ) {
        // Gated on the crossed range, so a version-1 file opened at version 2 or later runs this
        // step once, and a file already at 2 skips it.
        if (oldVersion < 2 && newVersion >= 2) {
            migrateToVersion2(sqLiteDatabase);
        }
    }

    private void migrateToVersion2(SQLiteDatabase sqLiteDatabase) {

    }
}
