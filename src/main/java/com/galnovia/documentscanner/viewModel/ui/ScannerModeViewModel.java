package com.galnovia.documentscanner.viewModel.ui;

/**
 * One entry of the scanner's mode list. Its index in the list is the scan type it takes.
 */
public class ScannerModeViewModel {
    private String mTitle;

    /**
     * isTextMode is true for the modes that recognise text, false for the code scanner; nothing
     * reads it.
     */
    public ScannerModeViewModel(String title, boolean isTextMode) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }
}
