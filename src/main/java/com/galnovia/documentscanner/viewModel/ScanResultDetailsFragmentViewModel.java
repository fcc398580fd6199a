/*
 * Backs the detail view of one scan result: it holds the result, reads and edits its title and
 * extracted text, and decides whether the scroll indicator should appear. setScanResult must be
 * called before the text and update methods, since they dereference the held result. Edits are
 * saved through ScanResultManager right away. The indicator is shown only while a persisted show
 * count in SettingsRepository stays below SCROLL_INDICATOR_LIMIT.
 */
package com.galnovia.documentscanner.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.galnovia.documentscanner.DocumentScannerApplication;
import com.galnovia.documentscanner.dal.SettingsRepository;
import com.galnovia.documentscanner.managers.ScanResultManager;
import com.galnovia.documentscanner.model.ScanResult;

import javax.inject.Inject;

public class ScanResultDetailsFragmentViewModel extends AndroidViewModel {
    @Inject
    ScanResultManager mScanResultManager;
    @Inject
    SettingsRepository mSettingsRepository;

    private boolean mShouldShowScrollIndicator;
    private ScanResult mScanResult;

    public static final int SCROLL_INDICATOR_LIMIT = 20;

    public ScanResultDetailsFragmentViewModel(@NonNull Application application) {
        super(application);

        DocumentScannerApplication.getComponent().inject(this);
    }

    public ScanResult getScanResult() {
        return mScanResult;
    }

    public void setScanResult(ScanResult scanResult) {
        this.mScanResult = scanResult;
    }

    /**
     * Returns an empty string when the result has no TextElement, for example a search or barcode
     * scan, so callers never get null from this path.
     */
    public String getExtractedText(){
        if(mScanResult.getTextElement() !=null) {
            return mScanResult.getTextElement().getText();
        }
        return "";
    }

    public void updateTitle(String title){
        mScanResult.setTitle(title);

        mScanResultManager.save(mScanResult);
    }

    /**
     * Does nothing and saves nothing when there is no TextElement; text is never created here.
     */
    public void updateTextElement(String text){
        if(mScanResult.getTextElement() !=null) {
            mScanResult.getTextElement().setText(text);

            mScanResultManager.save(mScanResult);
        }
    }

    /**
     * Needs both the local flag and a stored count under 20. With a stored count of 19, set(true)
     * stores 20 and this then returns false.
     */
    public boolean isShouldShowScrollIndicator() {
        return mShouldShowScrollIndicator && mSettingsRepository.getNumberOfTimesScrollIndicatorWasShown() < SCROLL_INDICATOR_LIMIT;
    }

    /**
     * Each call with true raises the persisted count by one, even when the flag was already true;
     * false leaves the count alone.
     */
    public void setShouldShowScrollIndicator(boolean shouldShowScrollIndicator) {
        this.mShouldShowScrollIndicator = shouldShowScrollIndicator;

        if(shouldShowScrollIndicator){
            mSettingsRepository.setNumberOfTimesScrollIndicatorWasShown(mSettingsRepository.getNumberOfTimesScrollIndicatorWasShown() + 1);
        }
    }
}
