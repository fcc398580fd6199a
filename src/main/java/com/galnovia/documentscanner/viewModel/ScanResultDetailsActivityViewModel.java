/*
 * Backs a screen that pages through all stored scan results and keeps track of which one is
 * selected. reloadDataFromDb reads the sorted results, wraps each in a ScanResultViewModel,
 * records the index of the result whose id matches the set scan result id, and swaps the new items
 * into the shared list. setScanResultID has to be called before reloading for that match to find
 * the right page, and deleteCurrentPosition removes the item at the selected index from both
 * storage and the list.
 */
package com.galnovia.documentscanner.viewModel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.galnovia.documentscanner.DocumentScannerApplication;
import com.galnovia.documentscanner.dal.SettingsRepository;
import com.galnovia.documentscanner.managers.ScanResultManager;
import com.galnovia.documentscanner.model.ScanResult;
import com.galnovia.documentscanner.viewModel.ui.ScanResultViewModel;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ScanResultDetailsActivityViewModel extends AndroidViewModel {
    @Inject
    ScanResultManager mScanResultManager;
    @Inject
    SettingsRepository mSettingsRepository;

    /**
     * Id of the result to select; it defaults to 0 until setScanResultID is called.
     */
    private int mScanResultId;
    private List<ScanResultViewModel> mScanResultViewModelList;
    /**
     * Index into the view model list; stays 0 or its last value when no loaded result has the
     * matching id.
     */
    private int mSelectedPosition;

    public ScanResultDetailsActivityViewModel(@NonNull Application application) {
        super(application);
        DocumentScannerApplication.getComponent().inject(this);
    }

    public SettingsRepository.ADS_TYPE getAdsType(){
        return mSettingsRepository.getAdsType();
    }

    public boolean isAppPremium(){
        return mSettingsRepository.isAppPremium();
    }

    public void setScanResultID(int scanResultId) {
        mScanResultId = scanResultId;
    }

    public int getScanResultId() {
        return mScanResultId;
    }

    public List<ScanResultViewModel> getScanResultViewModelList() {
        if (mScanResultViewModelList == null) {
            mScanResultViewModelList = new ArrayList<>();
        }
        return mScanResultViewModelList;
    }

    /**
     * Nothing runs until the Completable is subscribed, and the database read happens on whatever
     * scheduler the subscriber supplies. For ids 7, 3, 5 in sorted order with mScanResultId 3, the
     * selected position becomes 1; with duplicate ids the last match wins.
     */
    public Completable reloadDataFromDb() {
        return Completable.fromObservable(Observable.fromCallable(() -> {
            return mScanResultManager.getAllSorted();
        }).map(scanResultList -> {
            List<ScanResultViewModel> scanResultViewModelList = new ArrayList<>();

            for (int i = 0; i < scanResultList.size(); i++) {
                ScanResult scanResult = scanResultList.get(i);
                if (scanResult.getId() == mScanResultId) {
                    this.mSelectedPosition = i;
                }
                ScanResultViewModel viewModel = new ScanResultViewModel(scanResult);
                scanResultViewModelList.add(viewModel);
            }
            return scanResultViewModelList;
        }).doOnNext(scanResultViewModelList -> {
            // The existing list is cleared and refilled rather than replaced, so any adapter
            // holding this list reference sees the new items.
            getScanResultViewModelList().clear();
            getScanResultViewModelList().addAll(scanResultViewModelList);
        }));
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * Requires a loaded list and an in-range selected position, or get throws
     * IndexOutOfBoundsException. The entity is deleted through the manager first, then its wrapper
     * is removed from the list; the selected position itself is left unchanged.
     */
    public void deleteCurrentPosition(){
        ScanResultViewModel viewModel = getScanResultViewModelList().get(getSelectedPosition());
        ScanResult scanResult = viewModel.getScanResult();

        mScanResultManager.deleteScanResult(scanResult);

        getScanResultViewModelList().remove(viewModel);
    }

    public void setSelectedPosition(int selectedPosition) {
        Log.e("DEBUGGGG","setSelectedPosition: " + selectedPosition);
        this.mSelectedPosition = selectedPosition;
    }
}
