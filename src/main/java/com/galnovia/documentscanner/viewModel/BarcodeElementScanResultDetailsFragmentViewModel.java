/*
 * Holds the BarcodeElement for a scan result details screen so that it survives configuration
 * changes; it is null until setBarcodeElement is called, and the getter returns the same reference
 * that was set.
 */
package com.galnovia.documentscanner.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.galnovia.documentscanner.model.BarcodeElement;

public class BarcodeElementScanResultDetailsFragmentViewModel extends AndroidViewModel {
    private BarcodeElement mBarcodeElement;

    public BarcodeElementScanResultDetailsFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    public void setBarcodeElement(BarcodeElement barcodeElement) {
        mBarcodeElement = barcodeElement;
    }

    public BarcodeElement getBarcodeElement() {
        return mBarcodeElement;
    }
}
