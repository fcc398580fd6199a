package com.galnovia.documentscanner.viewModel.ui;

/**
 * One entry of the scanner's mode list. Its index in the list is the scan type it takes.
 */
public class ScannerModeViewModel {
    private String mTitle;
    /**
     * True for the modes that recognise text, false for the code scanner.
     */
    private boolean mIsTextMode;

    public ScannerModeViewModel(String title, boolean isTextMode) {
        mTitle = title;
        mIsTextMode = isTextMode;
    }

    public String getTitle() {
        return mTitle;
    }
}
