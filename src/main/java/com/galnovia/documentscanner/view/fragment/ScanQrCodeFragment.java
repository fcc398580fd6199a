/*
 * Inflates the code scanner page's layout and returns its root as the fragment's view. The binding
 * is not stored, so the fragment keeps no references to its views.
 */
package com.galnovia.documentscanner.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.galnovia.documentscanner.databinding.FragmentScanQrCodeBinding;

/**
 * The code scanner's page in the scanner's mode pager.
 */
public class ScanQrCodeFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        return FragmentScanQrCodeBinding.inflate(inflater, container, false).getRoot();
    }
}
