/*
 * Lists every class that can ask the component for its dependencies. Each method fills the given
 * object's fields in place and returns nothing.
 */
package com.galnovia.documentscanner.di;

import com.galnovia.documentscanner.view.activities.RateAppActivity;
import com.galnovia.documentscanner.view.activities.SettingsActivity;
import com.galnovia.documentscanner.viewModel.FragmentGetPremiumViewModel;
import com.galnovia.documentscanner.viewModel.ScanDocumentsActivityViewModel;
import com.galnovia.documentscanner.viewModel.ScanResultDetailsActivityViewModel;
import com.galnovia.documentscanner.viewModel.ScanResultDetailsFragmentViewModel;
import com.galnovia.documentscanner.viewModel.ScanResultsLibraryActivityViewModel;

public interface DocumentScannerGraph {
    /**
     * Used for view models that need both the scan-result manager and the settings repository.
     */
    void inject(ScanResultsLibraryActivityViewModel scanResultsLibraryActivityViewModel);

    void inject(ScanDocumentsActivityViewModel scanDocumentsActivityViewModel);

    void inject(ScanResultDetailsActivityViewModel scanResultDetailsActivityViewModel);

    void inject(ScanResultDetailsFragmentViewModel scanResultDetailsFragmentViewModel);

    /**
     * Used for targets that receive only the settings repository.
     */
    void inject(SettingsActivity settingsActivity);

    void inject(RateAppActivity rateAppActivity);

    void inject(FragmentGetPremiumViewModel fragmentGetPremiumViewModel);
}
