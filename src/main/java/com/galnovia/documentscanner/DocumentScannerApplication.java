/*
 * Sets up app-wide state when the process starts. It starts the mobile ads SDK, then keeps itself
 * and a dependency graph built from it in static fields, which the two static getters return.
 */
package com.galnovia.documentscanner;

import android.app.Application;

import com.galnovia.documentscanner.di.DocumentScannerComponent;
import com.galnovia.documentscanner.di.DocumentScannerGraph;
import com.google.android.gms.ads.MobileAds;

public class DocumentScannerApplication extends Application {

    private static DocumentScannerApplication mDocumentScannerApplicationInstance;
    private static DocumentScannerGraph mDocumentScannerGraph;

    public static DocumentScannerGraph getComponent() {
        return mDocumentScannerGraph;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, initializationStatus -> {
        });

        mDocumentScannerApplicationInstance = this;
        // Both getters return null until this line has run, so they must not be called before the
        // Application's onCreate.
        mDocumentScannerGraph = DocumentScannerComponent.Initializer.init(this);
    }


    public static synchronized DocumentScannerApplication getInstance() {
        return mDocumentScannerApplicationInstance;
    }
}
