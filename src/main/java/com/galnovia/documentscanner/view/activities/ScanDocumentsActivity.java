/*
 * Shows the back camera with live highlights and saves captured scans. Once the camera permission
 * is held, the view model's camera provider is bound to preview, frame analysis and still capture.
 * Frame analysis sends each frame to the processor chosen by mCurrentMode, which follows the
 * pager's page. A capture is written to a file, decoded, run through the processor for the mode in
 * force when the button was pressed, and written back with its highlights. It is then recorded
 * through the view model, which also holds the search terms, flash and ads settings.
 */
package com.galnovia.documentscanner.view.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.galnovia.documentscanner.R;
import com.galnovia.documentscanner.ads.AdsHelper;
import com.galnovia.documentscanner.billing.BillingManager;
import com.galnovia.documentscanner.constants.Constants;
import com.galnovia.documentscanner.dal.SettingsRepository;
import com.galnovia.documentscanner.databinding.ActivityMainBinding;
import com.galnovia.documentscanner.interfaces.VisionImageProcessor;
import com.galnovia.documentscanner.model.ScanResult;
import com.galnovia.documentscanner.textdetector.processor.BarcodeScannerProcessor;
import com.galnovia.documentscanner.textdetector.processor.ExtractTextRecognitionProcessor;
import com.galnovia.documentscanner.textdetector.processor.SearchTextRecognitionProcessor;
import com.galnovia.documentscanner.view.adaptor.ModesAdapter;
import com.galnovia.documentscanner.view.adaptor.fragmentAdapter.ScannerModesFragmentAdapter;
import com.galnovia.documentscanner.view.fragment.SearchTextFragment;
import com.galnovia.documentscanner.viewModel.ScanDocumentsActivityViewModel;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.barcode.Barcode;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The scanner: camera preview with live highlights from the current mode's processor, the modes
 * list and pager, and the capture button. The index of the current mode is the type of the scans
 * it takes (0 search text, 1 extract text, 2 codes).
 */
public class ScanDocumentsActivity extends BaseActivity {

    private static final String TAG = ScanDocumentsActivity.class.getSimpleName();
    private static final int REQUEST_CODE_CAMERA_PERMISSION = 1;

    private ActivityMainBinding mBinding;
    private ScanDocumentsActivityViewModel mViewModel;

    private SearchTextRecognitionProcessor mSearchTextRecognitionProcessor;
    private ExtractTextRecognitionProcessor mExtractTextRecognitionProcessor;
    private BarcodeScannerProcessor mBarcodeScannerProcessor;
    /**
     * Holds the pager's page index and starts at 0, so frames and captures use search mode until
     * the pager reports a different page.
     */
    private int mCurrentMode;

    /**
     * Stays null until the camera is bound. captureImage and the flash toggle both check for null
     * before using it.
     */
    private ImageCapture mImageCapture;
    /**
     * Set in onCreateOptionsMenu, and used by updateFlashMenuItem only after that.
     */
    private MenuItem mFlashMenuItem;
    private BillingManager mBillingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // The provider returns the same view model for this activity across recreation, so the
        // search terms and the camera provider outlive a rotation.
        mViewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get(ScanDocumentsActivityViewModel.class);

        // Starts with the terms the view model already holds, so terms kept across recreation are
        // highlighted from the first frame.
        mSearchTextRecognitionProcessor = new SearchTextRecognitionProcessor(this, mViewModel.getSearchTermViewModelList());
        mExtractTextRecognitionProcessor = new ExtractTextRecognitionProcessor(this);
        mBarcodeScannerProcessor = new BarcodeScannerProcessor(this);

        setupUI();

        mBillingManager = new BillingManager(this);
        mBillingManager.setBillingUpdatesListener(new BillingManager.BillingUpdatesListener() {
            @Override
            public void onBillingClientSetupFinished() {

            }

            @Override
            public void onPurchasesUpdated() {
                // Only hides the ads. It never shows them again; checkAndShowAds in onResume sets
                // both views from the premium flag on each resume.
                if (mViewModel.isAppPremium()) {
                    mBinding.adView.setVisibility(View.GONE);
                    mBinding.containerAdBanner.setVisibility(View.GONE);
                }
            }
        });

        // Without the permission, the camera starts only after a grant in
        // onRequestPermissionsResult.
        if (hasCameraPermission()) {
            startCamera();
        }
    }

    /**
     * The search-text page reports every change of its terms; they go to the view model, which
     * saves them with the scan, and to the search processor, which highlights them.
     */
    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof SearchTextFragment) {
            ((SearchTextFragment) fragment).setOnSearchTermsUpdatedListener(searchTermViewModelsList -> {
                mViewModel.setSearchTermViewModelList(searchTermViewModelsList);
                // The view model and the processor are given the same list object.
                mSearchTextRecognitionProcessor.setSearchTermViewModelList(searchTermViewModelsList);
            });
        }
    }

    private void setupUI() {
        setSupportActionBar(mBinding.toolbar);
        // Cannot be null here, because the toolbar was installed as the action bar on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A tap on a mode turns the pager to it; the pager's page is the current mode.
        mBinding.modesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Modes are only a shortcut: a tap moves the pager, and onPageSelected then updates
        // mCurrentMode and the list's scroll.
        mBinding.modesList.setAdapter(new ModesAdapter(this, mViewModel.getScannerModeViewModelList(),
                position -> mBinding.viewPager.setCurrentItem(position)));
        mBinding.viewPager.setAdapter(new ScannerModesFragmentAdapter(getSupportFragmentManager(), mViewModel.getScannerModeViewModelList()));
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentMode = position;
                mBinding.modesList.smoothScrollToPosition(position);
                // Removes the previous mode's highlights at once and forces a redraw, so stale
                // boxes are not shown under the new mode.
                mBinding.graphicOverlay.clear();
                mBinding.graphicOverlay.postInvalidate();
            }
        });

        mBinding.btnEnablePermissions.setOnClickListener(v ->
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA_PERMISSION));
        mBinding.btnCaptureImage.setOnClickListener(v -> captureImage());
        mBinding.imgPreviewNewestScan.setOnClickListener(v -> {
            ScanResult newestScan = mViewModel.getNewestScan();
            if (newestScan != null) {
                openScanResult(newestScan);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume, so the permission prompt hides once the permission is held,
        // however it was granted.
        mBinding.containerCameraPermissionsNeeded.setVisibility(hasCameraPermission() ? View.GONE : View.VISIBLE);
        mBinding.cameraGridLinesView.setVisibility(mViewModel.isCameraShowGridLines() ? View.VISIBLE : View.GONE);
        showNewestScan();
        checkAndShowAds();
    }

    private void checkAndShowAds() {
        boolean isAppPremium = mViewModel.isAppPremium();
        mBinding.adView.setVisibility(isAppPremium ? View.GONE : View.VISIBLE);
        mBinding.containerAdBanner.setVisibility(isAppPremium ? View.GONE : View.VISIBLE);
        if (!isAppPremium) {
            // The last argument is true only for the non-personalized ads setting; every other
            // setting passes false.
            AdsHelper.showAds(mBinding.adView, this, (mViewModel.getAdsType() == SettingsRepository.ADS_TYPE.NON_PERSONALIZED));
        }
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reads the permission state afresh instead of grantResults, so a denial or an unrelated
        // request code leaves the camera unbound.
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION && hasCameraPermission()) {
            mBinding.containerCameraPermissionsNeeded.setVisibility(View.GONE);
            startCamera();
        }
    }

    private void startCamera() {
        // Binds each time the view model delivers a provider while this activity's lifecycle is
        // active.
        mViewModel.getProcessCameraProvider().observe(this, this::bindCameraUseCases);
    }

    /**
     * Preview to the preview view, every frame to the current mode's processor, and capture.
     */
    private void bindCameraUseCases(ProcessCameraProvider cameraProvider) {
        // Clears any earlier binding, so a second delivery replaces the use cases instead of
        // adding to them.
        cameraProvider.unbindAll();

        Preview preview = new Preview.Builder().build();
        preview.setSurfaceProvider(mBinding.previewView.getSurfaceProvider());

        // With KEEP_ONLY_LATEST, frames that arrive while the analyser is busy are dropped, except
        // the newest one.
        ImageAnalysis imageAnalysis = new ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build();
        // The analyser runs on the main thread so it can touch the overlay views directly. A slow
        // processor therefore holds up the UI.
        imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(this), this::analyzeFrame);

        mImageCapture = new ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setFlashMode(getFlashMode())
                .build();

        // All three use cases share the back camera and start and stop with this activity's
        // lifecycle.
        cameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageAnalysis, mImageCapture);
    }

    private void analyzeFrame(ImageProxy image) {
        // The overlay scales from the upright frame to the view.
        int rotation = image.getImageInfo().getRotationDegrees();
        // The overlay needs the upright size. A 640x480 buffer rotated 90 degrees is passed as 480
        // wide and 640 high, while 0 or 180 keeps 640x480.
        if (rotation == 0 || rotation == 180) {
            mBinding.graphicOverlay.setImageSourceInfo(image.getWidth(), image.getHeight(), false);
        } else {
            mBinding.graphicOverlay.setImageSourceInfo(image.getHeight(), image.getWidth(), false);
        }
        try {
            getCurrentProcessor().processImageProxy(image, mBinding.graphicOverlay);
        } catch (MlKitException e) {
            Log.e(TAG, "Failed to process the frame", e);
            // Closed only on this error path. CameraX sends no further frames until each
            // ImageProxy is closed, so leaving it open would freeze the analysis.
            image.close();
        }
    }

    private VisionImageProcessor getCurrentProcessor() {
        // Any index other than the extract-text or barcode type falls back to search, so page 0
        // and any unknown index both use the search processor.
        if (mCurrentMode == ScanResult.SCAN_TYPE_EXTRACT_TEXT) {
            return mExtractTextRecognitionProcessor;
        } else if (mCurrentMode == ScanResult.SCAN_TYPE_SCAN_BARCODE) {
            return mBarcodeScannerProcessor;
        }
        return mSearchTextRecognitionProcessor;
    }

    private void captureImage() {
        if (mImageCapture == null) {
            return;
        }
        // Named by the current time in milliseconds, inside the app's private files directory.
        File imageFile = new File(getFilesDir(), "scan_" + System.currentTimeMillis() + ".jpg");
        ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions.Builder(imageFile).build();
        // The mode is copied now, so turning the page while the picture is being taken does not
        // change the type of the saved scan.
        int scanType = mCurrentMode;
        // With the main executor, processCapturedImage and everything it starts begin on the main
        // thread.
        mImageCapture.takePicture(outputFileOptions, ContextCompat.getMainExecutor(this), new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                processCapturedImage(scanType, imageFile);
            }

            @Override
            public void onError(@NonNull ImageCaptureException exception) {
                Log.e(TAG, "Failed to capture the picture", exception);
            }
        });
    }

    /**
     * Runs the mode's processor on the captured picture; the picture with the highlights drawn on
     * it replaces the file, then the scan is saved.
     */
    private void processCapturedImage(int scanType, File imageFile) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The processors draw their highlights straight onto the decoded bitmap with a Canvas, and
        // that only works on a mutable bitmap.
        options.inMutable = true;
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getPath(), options);

        if (scanType == ScanResult.SCAN_TYPE_EXTRACT_TEXT) {
            // The listener is set again just before each processBitmap call, so the result carries
            // this file and scan type.
            mExtractTextRecognitionProcessor.setProcessBitmapResultListener((processedBitmap, extractedText) ->
                    saveScanResult(scanType, imageFile, processedBitmap, extractedText, null));
            mExtractTextRecognitionProcessor.processBitmap(bitmap);
        } else if (scanType == ScanResult.SCAN_TYPE_SCAN_BARCODE) {
            mBarcodeScannerProcessor.setProcessBitmapResultListener((processedBitmap, barcodes) ->
                    saveScanResult(scanType, imageFile, processedBitmap, null, barcodes));
            // The barcode processor calls its listener with no null check, so the order of these
            // two lines matters.
            mBarcodeScannerProcessor.processBitmap(bitmap);
        } else {
            mSearchTextRecognitionProcessor.setProcessBitmapResultListener(processedBitmap ->
                    saveScanResult(scanType, imageFile, processedBitmap, null, null));
            mSearchTextRecognitionProcessor.processBitmap(bitmap);
        }
    }

    private void saveScanResult(int scanType, File imageFile, Bitmap processedBitmap,
                                ArrayList<String> extractedText, List<Barcode> barcodes) {
        // Overwrites the captured file with the highlighted picture at JPEG quality 90. A failed
        // write is only logged, and the scan is still recorded with this path.
        try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
            processedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
        } catch (IOException e) {
            Log.e(TAG, "Failed to write the scan", e);
        }
        // Search terms are passed for every scan type. Extracted text and barcodes are non-null
        // only in their own modes.
        ScanResult scanResult = mViewModel.saveScanResult(scanType, imageFile.getPath(), extractedText,
                mViewModel.getSearchTermViewModelList(), barcodes);

        showNewestScan();
        // When the review setting is on, the new scan's details screen opens right after it is
        // saved.
        if (mViewModel.isCameraReviewScans()) {
            openScanResult(scanResult);
        }
    }

    private void showNewestScan() {
        ScanResult newestScan = mViewModel.getNewestScan();
        if (newestScan == null) {
            mBinding.imgPreviewNewestScan.setVisibility(View.GONE);
        } else {
            mBinding.imgPreviewNewestScan.setVisibility(View.VISIBLE);
            // The width is 56 times R.dimen._1dp in pixels, and a height of 0 lets Picasso keep
            // the aspect ratio. At 3 px per unit that gives 168 px wide.
            Picasso.get().load(new File(newestScan.getImagePath()))
                    .resize((int) (getResources().getDimension(R.dimen._1dp) * 56), 0)
                    .into(mBinding.imgPreviewNewestScan);
        }
    }

    private void openScanResult(ScanResult scanResult) {
        Intent intent = new Intent(this, ScanResultDetailsActivity.class);
        // Only the id is passed, so the details screen looks the scan up itself.
        intent.putExtra(Constants.EXTRA_SCAN_RESULT_ID, scanResult.getId());
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.scan_documents_activity_menu, menu);
        mFlashMenuItem = menu.findItem(R.id.action_flash);
        // Must follow the findItem line, because updateFlashMenuItem dereferences mFlashMenuItem.
        updateFlashMenuItem();
        return true;
    }

    private int getFlashMode() {
        return mViewModel.isFlashEnabled() ? ImageCapture.FLASH_MODE_ON : ImageCapture.FLASH_MODE_OFF;
    }

    private void updateFlashMenuItem() {
        mFlashMenuItem.setTitle(mViewModel.isFlashEnabled() ? R.string.flash_on : R.string.flash_off);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_flash) {
            // Flips the stored setting, then shows it in the title and applies it to the capture
            // use case if one is bound. Otherwise the next bind picks it up through getFlashMode.
            mViewModel.setFlashEnabled(!mViewModel.isFlashEnabled());
            updateFlashMenuItem();
            if (mImageCapture != null) {
                mImageCapture.setFlashMode(getFlashMode());
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each processor is stopped here because it is created once per activity in onCreate.
        mSearchTextRecognitionProcessor.stop();
        mExtractTextRecognitionProcessor.stop();
        mBarcodeScannerProcessor.stop();
    }
}
