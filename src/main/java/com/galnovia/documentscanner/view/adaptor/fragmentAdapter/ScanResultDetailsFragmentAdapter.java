package com.galnovia.documentscanner.view.adaptor.fragmentAdapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galnovia.documentscanner.model.ScanResult;
import com.galnovia.documentscanner.view.fragment.ScanResultDetailsFragment;
import com.galnovia.documentscanner.viewModel.ui.ScanResultViewModel;

import java.util.List;

/**
 * One details page per scan result. Pages are keyed by the scan's id, so after a delete the
 * remaining pages keep their fragments and only the removed one goes. The list is held by
 * reference.
 */
public class ScanResultDetailsFragmentAdapter extends FragmentPagerAdapter {

    private List<ScanResultViewModel> mScanResultViewModelList;
    private int mScanResultId;

    /**
     * scanResultId is the scan the screen was opened for; only its page shows the scroll
     * indicator. The context is not needed by the pages.
     */
    public ScanResultDetailsFragmentAdapter(Context context, FragmentManager fragmentManager, int behavior,
                                            List<ScanResultViewModel> scanResultViewModelList, int scanResultId) {
        super(fragmentManager, behavior);
        mScanResultViewModelList = scanResultViewModelList;
        mScanResultId = scanResultId;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        ScanResult scanResult = mScanResultViewModelList.get(position).getScanResult();
        return ScanResultDetailsFragment.newInstance(scanResult, scanResult.getId() == mScanResultId);
    }

    @Override
    public long getItemId(int position) {
        return mScanResultViewModelList.get(position).getScanResult().getId();
    }

    /**
     * Makes the pager ask again for every page after notifyDataSetChanged, so a deleted scan's
     * page is dropped.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mScanResultViewModelList.size();
    }
}
