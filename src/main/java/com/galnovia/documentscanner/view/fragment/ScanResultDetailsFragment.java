/*
 * Detail page for one scan result, covering three scan types: extracted text, searched terms and
 * barcodes. newInstance stores the result and a scroll-indicator flag as arguments, and onCreate
 * moves them into a view model keyed by the result's id. The view is inflated once, but setupUI
 * runs on every onStart. It rebuilds the type-specific content, chips and child fragments and adds
 * fresh text watchers, which onStop removes again. Edits to the title and extracted text are
 * passed to the view model as they happen.
 */
package com.galnovia.documentscanner.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.galnovia.documentscanner.R;
import com.galnovia.documentscanner.constants.Constants;
import com.galnovia.documentscanner.databinding.FragmentScanResultDetailsBinding;
import com.galnovia.documentscanner.model.BarcodeElement;
import com.galnovia.documentscanner.model.ScanResult;
import com.galnovia.documentscanner.model.SearchTerm;
import com.galnovia.documentscanner.view.custom.FlowLayout;
import com.galnovia.documentscanner.view.custom.SearchTermView;
import com.galnovia.documentscanner.viewModel.ScanResultDetailsFragmentViewModel;
import com.galnovia.documentscanner.viewModel.ui.SearchTermViewModel;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class ScanResultDetailsFragment extends BaseFragment {

    private ScanResultDetailsFragmentViewModel mViewModel;
    private FragmentScanResultDetailsBinding mFragmentScanResultDetailsBinding;
    // Attached on each start and removed on each stop, so one of each listens at a time.
    private TextWatcher mTitleWatcher;
    private TextWatcher mExtractedTextWatcher;

    /**
     * Both values are kept as arguments, so onCreate can read them again if the fragment is
     * recreated.
     */
    public static ScanResultDetailsFragment newInstance(ScanResult scanResult, boolean shouldShowScrollIndicator){
        Bundle arguments = new Bundle();
        ScanResultDetailsFragment scanResultDetailsFragment = new ScanResultDetailsFragment();
        arguments.putSerializable(Constants.EXTRA_SCAN_RESULT, scanResult);
        arguments.putBoolean(Constants.EXTRA_SHOULD_SHOW_SCROLL_INDICATOR, shouldShowScrollIndicator);
        scanResultDetailsFragment.setArguments(arguments);
        return scanResultDetailsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments().getSerializable(Constants.EXTRA_SCAN_RESULT) != null) {
            ScanResult scanResult = (ScanResult) getArguments().getSerializable(Constants.EXTRA_SCAN_RESULT);
            boolean shouldShowScrollIndicator = getArguments().getBoolean(Constants.EXTRA_SHOULD_SHOW_SCROLL_INDICATOR);

            // The key is the result's id, so each scan result gets its own view model instance
            // under this owner. Two results with the same id would share one.
            mViewModel = new ViewModelProvider(this,
                    ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication())).get(String.valueOf(scanResult.getId()), ScanResultDetailsFragmentViewModel.class);

            mViewModel.setScanResult(scanResult);
            mViewModel.setShouldShowScrollIndicator(shouldShowScrollIndicator);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mFragmentScanResultDetailsBinding = FragmentScanResultDetailsBinding.inflate(getLayoutInflater());
        return mFragmentScanResultDetailsBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Running setupUI here rather than in onCreateView rebuilds the content each time the
        // fragment starts again. That is why onStop detaches the watchers setupUI adds.
        setupUI();
    }

    @Override
    public void onStop() {
        super.onStop();
        mFragmentScanResultDetailsBinding.edtTitle.removeTextChangedListener(mTitleWatcher);
        mFragmentScanResultDetailsBinding.extractedText.removeTextChangedListener(mExtractedTextWatcher);
    }

    @Override
    public void onResume() {
        super.onResume();
        // show is called on every resume while the flag is set. setupUI has already made the
        // indicator visible or gone during onStart.
        if(mViewModel.isShouldShowScrollIndicator()){
            mFragmentScanResultDetailsBinding.scrollIndicatorView.show();
        }
    }

    private void setupUI(){
        mFragmentScanResultDetailsBinding.scrollIndicatorView.setVisibility(mViewModel.isShouldShowScrollIndicator() ? View.VISIBLE : View.GONE);

        // A scan type matching none of the three constants leaves the type-specific containers as
        // the layout defines them. The image, share button and title are still set up.
        if(mViewModel.getScanResult().getScanType() == ScanResult.SCAN_TYPE_EXTRACT_TEXT){
            setupScanResultTypeExtractText();
            mFragmentScanResultDetailsBinding.containerScannedTextResult.setVisibility(View.VISIBLE);
        }else if(mViewModel.getScanResult().getScanType() == ScanResult.SCAN_TYPE_SEARCH_TEXT){
            setupScanResultTypeSearchText();
        }else if(mViewModel.getScanResult().getScanType() == ScanResult.SCAN_TYPE_SCAN_BARCODE){
            setupScanResultTypeQRCode();
        }

        mFragmentScanResultDetailsBinding.zoomableImageView.setImage(ImageSource.uri(mViewModel.getScanResult().getImagePath()));

        mFragmentScanResultDetailsBinding.btnShareImage.setOnClickListener((v) -> {
            // The authority string must match a FileProvider declared by the app, otherwise
            // getUriForFile throws. The read-permission flag lets the receiving app open the
            // content URI.
            Uri photoURI = FileProvider.getUriForFile(getContext(),
                    "com.galnovia.documentscanner.provider",
                    new File(mViewModel.getScanResult().getImagePath()));

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
            shareIntent.setType("image/jpeg");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, null));
        });


        // The stored title is set before the watcher is attached, so restoring it does not call
        // updateTitle, but every later edit does.
        mFragmentScanResultDetailsBinding.edtTitle.setText(mViewModel.getScanResult().getTitle());
        mFragmentScanResultDetailsBinding.edtTitle.addTextChangedListener(mTitleWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change pushes the whole current title, not just the edited part.
                mViewModel.updateTitle(s.toString());
            }
        });

    }

    private void setupScanResultTypeQRCode(){
        mFragmentScanResultDetailsBinding.containerSearchTerms.setVisibility(View.GONE);
        mFragmentScanResultDetailsBinding.containerScannedTextResult.setVisibility(View.GONE);
        mFragmentScanResultDetailsBinding.containerBarcode.setVisibility(View.VISIBLE);

        // Child fragments from an earlier onStart are removed first so the barcode list is not
        // duplicated on restart. The removals and the additions below are committed as separate
        // transactions.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for(Fragment f : fragments){
            getChildFragmentManager().beginTransaction().remove(f).commit();
        }

        List<BarcodeElement> barcodeElements = mViewModel.getScanResult().getBarcodeElementsList();

        // A null element list leaves the barcode container empty. Otherwise one detail fragment
        // per element is added to the same container in list order, in a single transaction.
        if(barcodeElements != null) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            for (BarcodeElement barcodeElement : barcodeElements) {
                fragmentTransaction.add(R.id.container_fragments_barcode_scanner, BarcodeElementScanResultDetailsFragment.newInstance(barcodeElement));
            }
            fragmentTransaction.commit();
        }
    }

    private void setupScanResultTypeSearchText(){
        mFragmentScanResultDetailsBinding.containerSearchTerms.setVisibility(View.VISIBLE);
        mFragmentScanResultDetailsBinding.containerScannedTextResult.setVisibility(View.GONE);
        mFragmentScanResultDetailsBinding.containerBarcode.setVisibility(View.GONE);

        // the view survives onStop, so drop the terms added by an earlier onStart
        mFragmentScanResultDetailsBinding.flowLayout.removeAllViews();

        for(SearchTerm searchTerm : mViewModel.getScanResult().getSearchTermList()){
            // These chips are display-only. Each gets a random UUID as its tag, a null actions
            // listener and false for the flag the edit dialog passes as true.
            SearchTermViewModel searchTermViewModel = new SearchTermViewModel(searchTerm.getText(), UUID.randomUUID().toString(), false);
            SearchTermView searchTermView = new SearchTermView(getActivity(), searchTermViewModel, null, false, R.drawable.bg_search_term);
            searchTermView.setTag(searchTermViewModel.getUUID());

            FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            mFragmentScanResultDetailsBinding.flowLayout.addView(searchTermView, layoutParams);
        }
    }

    private void setupScanResultTypeExtractText(){
        mFragmentScanResultDetailsBinding.containerSearchTerms.setVisibility(View.GONE);
        mFragmentScanResultDetailsBinding.containerBarcode.setVisibility(View.GONE);
        mFragmentScanResultDetailsBinding.containerScannedTextResult.setVisibility(View.VISIBLE);

        // The text is set before the watcher is attached, so filling the field does not trigger
        // updateTextElement. The watcher reference is kept for onStop.
        mFragmentScanResultDetailsBinding.extractedText.setText(mViewModel.getExtractedText());

        mFragmentScanResultDetailsBinding.extractedText.addTextChangedListener(mExtractedTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mViewModel.updateTextElement(s.toString());
            }
        });

        // Shares the text read from the view model at click time, not the text captured when the
        // page was set up.
        mFragmentScanResultDetailsBinding.btnShareExtractedText.setOnClickListener((v) -> {
            shareText(mViewModel.getExtractedText());
        });
    }
}
