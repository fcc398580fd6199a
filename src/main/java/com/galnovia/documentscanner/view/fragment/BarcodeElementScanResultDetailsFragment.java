/*
 * Shows one decoded barcode. The element arrives as a serialized fragment argument, and onCreate
 * copies it into a view model. onCreateView then fills the order label and raw text from that view
 * model and wires a share button. newInstance puts the argument in place before onCreate runs.
 */
package com.galnovia.documentscanner.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.galnovia.documentscanner.R;
import com.galnovia.documentscanner.constants.Constants;
import com.galnovia.documentscanner.databinding.FragmentBarcodeElementDetailsBinding;
import com.galnovia.documentscanner.model.BarcodeElement;
import com.galnovia.documentscanner.viewModel.BarcodeElementScanResultDetailsFragmentViewModel;

public class BarcodeElementScanResultDetailsFragment extends BaseFragment {

    private BarcodeElementScanResultDetailsFragmentViewModel mViewModel;
    private FragmentBarcodeElementDetailsBinding mBinding;

    /**
     * Packs the element under the barcode-element extra key, which onCreate reads back from the
     * same key.
     */
    public static BarcodeElementScanResultDetailsFragment newInstance(BarcodeElement barcodeElement){
        Bundle arguments = new Bundle();
        arguments.putSerializable(Constants.EXTRA_BARCODE_ELEMENT, barcodeElement);

        BarcodeElementScanResultDetailsFragment barcodeElementScanResultDetailsFragment =
                new BarcodeElementScanResultDetailsFragment();
        barcodeElementScanResultDetailsFragment.setArguments(arguments);
        return barcodeElementScanResultDetailsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained through the application factory and scoped to this fragment, so the stored
        // element survives a configuration change of this fragment.
        mViewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication()))
                .get(BarcodeElementScanResultDetailsFragmentViewModel.class);

        // The element is copied only when the argument holds one. setupUI reads it back from the
        // view model rather than from the arguments.
        if(getArguments().getSerializable(Constants.EXTRA_BARCODE_ELEMENT) != null){
            mViewModel.setBarcodeElement((BarcodeElement) getArguments().getSerializable(Constants.EXTRA_BARCODE_ELEMENT));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentBarcodeElementDetailsBinding.inflate(getLayoutInflater());
        setupUI();
        return mBinding.getRoot();
    }

    private void setupUI(){
        // The order is shown one-based: an element with order 0 is formatted into the
        // barcode_number string as 1.
        mBinding.barcodeOrder.setText(String.format(getString(R.string.barcode_number), mViewModel.getBarcodeElement().getOrder() + 1));
        mBinding.rawText.setText(mViewModel.getBarcodeElement().getRawValue());

        // Shares the raw value itself, not the formatted order label, through the shareText helper
        // from BaseFragment.
        mBinding.btnShare.setOnClickListener((v) -> {
            shareText(mViewModel.getBarcodeElement().getRawValue());
        });
    }

}
