/*
 * Backs the library screen that lists every stored scan result and reads the app-open, rating,
 * premium and ad settings. reloadDataFromDb reads all results in the manager's sorted order, wraps
 * each in a ScanResultViewModel and swaps them into a list that is created once and then refilled
 * in place. The settings methods pass straight through to SettingsRepository, and
 * incrementCountAppOpened is the only one here that writes.
 */
package com.galnovia.documentscanner.viewModel;

import android.app.Application;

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

public class ScanResultsLibraryActivityViewModel extends AndroidViewModel {
    @Inject
    ScanResultManager mScanResultManager;
    @Inject
    SettingsRepository mSettingsRepository;

    /**
     * Built lazily and kept; reloads clear and refill it, so a reference taken earlier stays valid
     * and shows the current items.
     */
    private List<ScanResultViewModel> mScanResultViewModelList;

    public ScanResultsLibraryActivityViewModel(@NonNull Application application) {
        super(application);
        DocumentScannerApplication.getComponent().inject(this);
    }

    public List<ScanResultViewModel> getScanResultViewModelList() {
        if (mScanResultViewModelList == null) {
            mScanResultViewModelList = new ArrayList<>();
        }
        return mScanResultViewModelList;
    }

    /**
     * Runs only when subscribed, on the subscriber's chosen scheduler; the item order follows
     * getAllSorted unchanged. An empty database leaves the list empty rather than null.
     */
    public Completable reloadDataFromDb(){
        return Completable.fromObservable(Observable.fromCallable(() -> {
            return mScanResultManager.getAllSorted();
        }).map(scanResultList -> {
            List<ScanResultViewModel> scanResultViewModelList = new ArrayList<>();

            for(ScanResult scanResult: scanResultList){
                ScanResultViewModel viewModel = new ScanResultViewModel(scanResult);
                scanResultViewModelList.add(viewModel);
            }
            return scanResultViewModelList;
        }).doOnNext(scanResultViewModelList ->{
                // Clearing and refilling keeps the same list object, so an adapter bound to it
                // sees the new contents after it is notified.
                getScanResultViewModelList().clear();
                getScanResultViewModelList().addAll(scanResultViewModelList);
        }));
    }

    public boolean isAppPremium(){
        return mSettingsRepository.isAppPremium();
    }

    public SettingsRepository.ADS_TYPE getAdsType(){
        return mSettingsRepository.getAdsType();
    }

    /**
     * Writes to the persisted counter, so each call raises the value getAppOpenedCount returns by
     * one, assuming the repository stores it as given.
     */
    public void incrementCountAppOpened() {
        mSettingsRepository.incrementCountAppOpened();
    }

    public boolean isAppRated(){
        return mSettingsRepository.getAppRated();
    }

    public int getAppOpenedCount() {
        return mSettingsRepository.getAppOpenedCount();
    }
}
