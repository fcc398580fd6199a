/*
 * Home screen that lists stored scan results in a three-column grid, with a button that opens
 * scanning and a menu item that opens settings. The adapter is built once in initViews over the
 * view model's list. Each resume reloads that list from the database on an io thread and then, on
 * the main thread, toggles the empty view and notifies the adapter. Tapping a result opens the
 * details screen with its id as an intent extra. On create the activity also counts app opens for
 * a rate prompt, runs an ad consent check, and sets a billing listener that hides the banner once
 * the app is premium.
 */
package com.galnovia.documentscanner.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovia.documentscanner.R;
import com.galnovia.documentscanner.ads.AdsHelper;
import com.galnovia.documentscanner.billing.BillingManager;
import com.galnovia.documentscanner.constants.Constants;
import com.galnovia.documentscanner.dal.SettingsRepository;
import com.galnovia.documentscanner.databinding.ActivityScanResultsLibraryBinding;
import com.galnovia.documentscanner.view.adaptor.ScanResultsListAdapter;
import com.galnovia.documentscanner.view.custom.DividerItemDecoration;
import com.galnovia.documentscanner.viewModel.ScanResultsLibraryActivityViewModel;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ScanResultsLibraryActivity extends BaseActivity {

    private ScanResultsLibraryActivityViewModel mViewModel;

    private ActivityScanResultsLibraryBinding mBinding;

    /**
     * Refreshed with notifyDataSetChanged rather than rebuilt, because it keeps a reference to the
     * view model's list.
     */
    private ScanResultsListAdapter mScanResultsListAdapter;

    private RecyclerView.LayoutManager mGridLayoutManager;

    private BillingManager mBillingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityScanResultsLibraryBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mViewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get(ScanResultsLibraryActivityViewModel.class);

        initViews();

        mBillingManager = new BillingManager(this);
        mBillingManager.setBillingUpdatesListener(new BillingManager.BillingUpdatesListener() {
            @Override
            public void onBillingClientSetupFinished() {

            }

            @Override
            public void onPurchasesUpdated() {
                if (mViewModel.isAppPremium()) {
                    mBinding.adView.setVisibility(View.GONE);
                    mBinding.containerAdBanner.setVisibility(View.GONE);
                }
            }
        });

        //open the rate app activity after some time
        openRateAppActivity();

        // The stored ads type follows the consent status, checked once at the app's start.
        try {
            // checkConsent declares InterruptedException. It is caught and printed here, so
            // onCreate still finishes.
            AdsHelper.checkConsent(this, new SettingsRepository(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void openRateAppActivity() {
        // Runs on the main looper after 1200 ms. The open count grows by one for each onCreate,
        // including one after the activity is recreated.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            mViewModel.incrementCountAppOpened();

            //then check if the app is rated or not
            if (!mViewModel.isAppRated()) {
                //then check if we should show this activity
                int appOpenCount = mViewModel.getAppOpenedCount();
                // The prompt shows when the count is exactly 5 or any multiple of 15. For example,
                // counts 5, 15, 30 and 45 show it, while 10 and 20 do not. No prompt is ever shown
                // once the app is rated.
                if (appOpenCount == 5 || (appOpenCount % 15 == 0)) {
                    startActivity(new Intent(this, RateAppActivity.class));
                }
            }
        }, 1200);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that returning from the details screen after a delete
        // shows the current list.
        reloadData();
        checkAndShowAds();
    }


    private void checkAndShowAds() {
        if (!mViewModel.isAppPremium()) {
            //show the ads layout
            mBinding.adView.setVisibility(View.VISIBLE);
            mBinding.containerAdBanner.setVisibility(View.VISIBLE);
            //display ads
            AdsHelper.showAds(mBinding.adView, this, (mViewModel.getAdsType() == SettingsRepository.ADS_TYPE.NON_PERSONALIZED));
        } else {
            //remove the ads layout
            mBinding.adView.setVisibility(View.GONE);
            mBinding.containerAdBanner.setVisibility(View.GONE);
        }
    }

    /**
     * reloadData is called from onResume; refreshUI runs on the main thread once the load
     * completes.
     */
    private void reloadData() {
        mViewModel.reloadDataFromDb()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        refreshUI();
                    }

                    // Errors are dropped, so the grid and the empty view keep whatever they last
                    // showed.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    public void refreshUI() {
        if (mViewModel.getScanResultViewModelList().isEmpty()) {
            mBinding.emptyView.setVisibility(View.VISIBLE);
        } else {
            mBinding.emptyView.setVisibility(View.GONE);
        }
        mScanResultsListAdapter.notifyDataSetChanged();
    }

    private void initViews() {
        setSupportActionBar(mBinding.toolbar);

        mScanResultsListAdapter = new ScanResultsListAdapter(this, mViewModel.getScanResultViewModelList(), model -> {
            startResultsActivity(model.getScanResult().getId());
        });
        // Three columns, scrolling vertically.
        mGridLayoutManager = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
        mBinding.scansList.setLayoutManager(mGridLayoutManager);
        mBinding.scansList.setAdapter(mScanResultsListAdapter);
        // Spacing is the 1dp dimension times 3, truncated to whole pixels.
        mBinding.scansList.addItemDecoration(new DividerItemDecoration((int) (getResources().getDimension(R.dimen._1dp) * 3)));

        mBinding.btnScanDocuments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ScanResultsLibraryActivity.this, ScanDocumentsActivity.class);
                startActivity(intent);
            }
        });
    }

    private void startResultsActivity(int scanResultId) {
        Intent intent = new Intent(this, ScanResultDetailsActivity.class);
        // The id is passed under the key that ScanResultDetailsActivity reads in its onCreate.
        intent.putExtra(Constants.EXTRA_SCAN_RESULT_ID, scanResultId);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.scan_results_library_activity_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass result is returned whether or not settings was opened.
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }
}
