/*
 * Wraps a single ScanResult for the UI layer, exposing it unchanged through one getter with no
 * setter.
 */
package com.galnovia.documentscanner.viewModel.ui;

import com.galnovia.documentscanner.model.ScanResult;

public class ScanResultViewModel {
    private ScanResult mScanResult;

    public ScanResultViewModel(ScanResult scanResult) {
        mScanResult = scanResult;
    }

    public ScanResult getScanResult() {
        return mScanResult;
    }
}
