/*
 * Shows one scan result as a pager of detail pages with a horizontal strip of mini thumbnails
 * below it, and keeps both views and the view model's selected position in step. The scan result
 * id arrives as an intent extra. The view model loads data from the database on an io thread, and
 * the UI is built only after that load completes, because both adapters are handed the view
 * model's list. Tapping a thumbnail, letting the strip settle on a centered thumbnail, or swiping
 * the pager moves the other view and records the position. Deleting asks for confirmation and
 * closes the screen once the list is empty.
 */
package com.galnovia.documentscanner.view.activities;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galnovia.documentscanner.R;
import com.galnovia.documentscanner.ads.AdsHelper;
import com.galnovia.documentscanner.billing.BillingManager;
import com.galnovia.documentscanner.constants.Constants;
import com.galnovia.documentscanner.dal.SettingsRepository;
import com.galnovia.documentscanner.databinding.ActivityScanResultsDetailsBinding;
import com.galnovia.documentscanner.view.adaptor.MiniThumbnailAdapter;
import com.galnovia.documentscanner.view.adaptor.fragmentAdapter.ScanResultDetailsFragmentAdapter;
import com.galnovia.documentscanner.view.custom.CenterDecoration;
import com.galnovia.documentscanner.view.custom.CenterSnapHelper;
import com.galnovia.documentscanner.view.custom.MiniThumbnailCenterZoomLayoutManager;
import com.galnovia.documentscanner.viewModel.ScanResultDetailsActivityViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ScanResultDetailsActivity extends BaseActivity {

    private static final String TAG = ScanResultDetailsActivity.class.getSimpleName();
    /**
     * Holds the loaded list, the scan result id and the selected position; obtained through
     * ViewModelProvider, so the instance is scoped to this activity.
     */
    private ScanResultDetailsActivityViewModel mViewModel;

    private ActivityScanResultsDetailsBinding mBinding;

    /**
     * This adapter and the thumbnail adapter are both built in setupUI over the same list from the
     * view model, so any change to that list must be followed by notifying both.
     */
    private ScanResultDetailsFragmentAdapter mScanResultDetailsFragmentAdapter;

    private MiniThumbnailAdapter mMiniThumbnailAdapter;
    private MiniThumbnailCenterZoomLayoutManager mMiniThumbnailCenterZoomLayoutManager;


    private CenterSnapHelper mCenterSnapHelper;

    private BillingManager mBillingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityScanResultsDetailsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mViewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get(ScanResultDetailsActivityViewModel.class);

        // When the key is present but its value is not an int, getIntExtra returns -1; without the
        // key, the view model's id is left untouched.
        if (getIntent().hasExtra(Constants.EXTRA_SCAN_RESULT_ID)) {
            //get the extra details from the intent
            mViewModel.setScanResultID(getIntent().getIntExtra(Constants.EXTRA_SCAN_RESULT_ID, -1));
        }

        // Views are touched only in onComplete, which observeOn delivers on the main thread; until
        // then the toolbar, strip and pager have no adapters.
        mViewModel.reloadDataFromDb()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        //setup the UI
                        setupUI();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // With nothing loaded there is nothing to show, so the screen closes.
                        e.printStackTrace();
                        finish();
                    }
                });

        mBillingManager = new BillingManager(this);
        mBillingManager.setBillingUpdatesListener(new BillingManager.BillingUpdatesListener() {
            @Override
            public void onBillingClientSetupFinished() {

            }

            @Override
            public void onPurchasesUpdated() {
                // This listener only hides the banner; showing it again is left to checkAndShowAds
                // on the next resume.
                if (mViewModel.isAppPremium()) {
                    mBinding.adView.setVisibility(View.GONE);
                    mBinding.containerAdBanner.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a premium state gained while away hides the banner on
        // return.
        checkAndShowAds();
    }


    /**
     * The ad view and its container always change visibility together; the last argument to
     * showAds is true only when the stored ads type is non-personalized.
     */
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

    private void setupUI() {
        // The action bar is set up here, after the load, and getSupportActionBar is non-null
        // because a toolbar was just installed.
        setSupportActionBar(mBinding.toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // On a thumbnail tap the position is recorded, the strip animates it to center and the
        // pager moves. The pager's onPageSelected then fires and repeats the scroll and the set.
        // mCenterSnapHelper is assigned on the next statement, before any tap can run this lambda.
        mMiniThumbnailAdapter = new MiniThumbnailAdapter(this, mViewModel.getScanResultViewModelList(), position -> {
            mViewModel.setSelectedPosition(position);
            mCenterSnapHelper.scrollTo(position, true);
            mBinding.viewPager.setCurrentItem(position);
        });

        mCenterSnapHelper = new CenterSnapHelper();

        mMiniThumbnailCenterZoomLayoutManager = new MiniThumbnailCenterZoomLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        mBinding.miniThumbnailList.addItemDecoration(new CenterDecoration((int) getResources().getDimension(R.dimen._1dp)));
        mBinding.miniThumbnailList.setLayoutManager(mMiniThumbnailCenterZoomLayoutManager);
        // The snap helper is attached before the adapter is set, so each scroll ends with an item
        // snapped to the center.
        mCenterSnapHelper.attachToRecyclerView(mBinding.miniThumbnailList);
        mBinding.miniThumbnailList.setAdapter(mMiniThumbnailAdapter);
        mBinding.miniThumbnailList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e(TAG, "onScrolled: ");
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e(TAG, "onScrollStateChanged: ");
                // The centered child is read only once the strip is idle, so the pager does not
                // jump during a fling. findSnapView returns null when no child is laid out, and
                // that case is skipped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View centerView = mCenterSnapHelper.findSnapView(mMiniThumbnailCenterZoomLayoutManager);
                    if (centerView != null) {
                        int pos = recyclerView.getChildAdapterPosition(centerView);
                        Log.e(TAG, "onScrollStateChanged: " + pos);
                        mBinding.viewPager.setCurrentItem(pos);
                        mViewModel.setSelectedPosition(pos);
                    }
                }
            }
        });

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment is resumed.
        // The adapter gets the same list plus the scan result id.
        mScanResultDetailsFragmentAdapter = new ScanResultDetailsFragmentAdapter(this, getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mViewModel.getScanResultViewModelList(), mViewModel.getScanResultId());
        mBinding.viewPager.setAdapter(mScanResultDetailsFragmentAdapter);
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e(TAG, "onPageSelected: ");
                // A swipe keeps the strip centered on the same index the pager now shows.
                mCenterSnapHelper.scrollTo(position, true);
                mViewModel.setSelectedPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Restoring the selected page waits 50 ms for layout. At index 0 the strip is then nudged
        // 100 px toward its start, and at the last index 100 px toward its end, each after another
        // 50 ms. For example, with 4 items and selection 3, scrollBy(100, 0) runs. With a single
        // item only the index-0 branch runs.
        new Handler().postDelayed(() -> {
            mBinding.viewPager.setCurrentItem(mViewModel.getSelectedPosition());
            if (mViewModel.getSelectedPosition() == 0) {
                mBinding.miniThumbnailList.postDelayed(() -> mBinding.miniThumbnailList.scrollBy(-100, 0), 50);
            } else {
                if (mViewModel.getSelectedPosition() == mViewModel.getScanResultViewModelList().size() - 1) {
                    mBinding.miniThumbnailList.postDelayed(() -> mBinding.miniThumbnailList.scrollBy(100, 0), 50);
                }
            }
        }, 50);

        // This runs at once, before the delayed block above, and centers the strip on the selected
        // position without animation.
        mCenterSnapHelper.scrollTo(mViewModel.getSelectedPosition(), false);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.scan_results_details_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is the up arrow enabled in setupUI. Both branches still return the superclass
        // result.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            if (item.getItemId() == R.id.action_delete) {
                handleDeleteRequest();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void handleDeleteRequest() {
        // The buttons are looked up after setContentView and show, so they come from the inflated
        // confirmation layout.
        final BottomSheetDialog deleteDialog = new BottomSheetDialog(ScanResultDetailsActivity.this, R.style.BottomSheetDialog);
        deleteDialog.setContentView(R.layout.fragment_dialog_delete_scan_confirmation);
        deleteDialog.show();

        deleteDialog.findViewById(R.id.btn_confirm_delete).setOnClickListener(view -> {
            /**  do delete operation **/
            deleteCurrentPosition();
            deleteDialog.dismiss();
        });
        deleteDialog.findViewById(R.id.btn_cancel).setOnClickListener(view -> deleteDialog.dismiss());
    }

    private void deleteCurrentPosition() {
        // The index is captured before the delete so the strip can be scrolled back to that same
        // index afterward.
        int currentPosition = mViewModel.getSelectedPosition();
        // delete from db
        mViewModel.deleteCurrentPosition();
        //refresh the UI
        mScanResultDetailsFragmentAdapter.notifyDataSetChanged();
        mMiniThumbnailAdapter.notifyDataSetChanged();

        // Delayed 50 ms so the strip has rebound its items after the notify calls before it
        // scrolls.
        new Handler().postDelayed(() -> mCenterSnapHelper.scrollTo(currentPosition, true), 50);

        if (mViewModel.getScanResultViewModelList().isEmpty()) {
            finish();
        }
    }
}
