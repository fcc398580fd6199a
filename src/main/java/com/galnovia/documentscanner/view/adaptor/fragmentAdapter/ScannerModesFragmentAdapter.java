/*
 * Maps each page position to a fragment by comparing it with the scan-type constants on
 * ScanResult. The mode list is used only for the page count. This only works while the list's
 * order matches those constants.
 */
package com.galnovia.documentscanner.view.adaptor.fragmentAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galnovia.documentscanner.model.ScanResult;
import com.galnovia.documentscanner.view.fragment.ScanQrCodeFragment;
import com.galnovia.documentscanner.view.fragment.SearchTextFragment;
import com.galnovia.documentscanner.viewModel.ui.ScannerModeViewModel;

import java.util.List;

/**
 * The scanner's mode pages, in the order of the mode list: the search terms, an empty page for
 * extracting text, and the code scanner's page.
 */
public class ScannerModesFragmentAdapter extends FragmentPagerAdapter {

    private List<ScannerModeViewModel> mScannerModeViewModelList;

    public ScannerModesFragmentAdapter(FragmentManager fragmentManager, List<ScannerModeViewModel> scannerModeViewModelList) {
        // Only the visible page reaches RESUMED; the neighbouring pages the pager keeps stay at
        // STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mScannerModeViewModelList = scannerModeViewModelList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The search page receives its own position as its argument. Any position that matches
        // neither constant gets a plain, empty Fragment.
        if (position == ScanResult.SCAN_TYPE_SEARCH_TEXT) {
            return SearchTextFragment.newInstance(position);
        } else if (position == ScanResult.SCAN_TYPE_SCAN_BARCODE) {
            return new ScanQrCodeFragment();
        }
        return new Fragment();
    }

    @Override
    public int getCount() {
        return mScannerModeViewModelList.size();
    }
}
