/*
 * Dialog that lists the recognized languages from a string array resource as a flow of chips, one
 * per entry, with a close button. onCreateView makes the window background transparent and builds
 * the chips. onResume then sizes the window to a fraction of the display each time the dialog
 * resumes.
 */
package com.galnovia.documentscanner.view.fragment;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.galnovia.documentscanner.R;
import com.galnovia.documentscanner.databinding.FragmentSupportedLanguagesBinding;
import com.galnovia.documentscanner.view.custom.FlowLayout;
import com.galnovia.documentscanner.view.custom.SearchTermView;
import com.galnovia.documentscanner.viewModel.ui.SearchTermViewModel;

import java.util.UUID;

public class SupportedLanguagesDialogFragment extends DialogFragment {
    /**
     * Tag used when showing this dialog through a fragment manager.
     */
    public static final String TAG = "SupportedLanguagesDialogFragment";
    private FragmentSupportedLanguagesBinding mBinding;

    public SupportedLanguagesDialogFragment() {

    }

    public static SupportedLanguagesDialogFragment newInstance() {
        Bundle args = new Bundle();
        SupportedLanguagesDialogFragment fragment = new SupportedLanguagesDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentSupportedLanguagesBinding.inflate(getLayoutInflater());
        // A transparent window background lets the root layout's own background define the visible
        // shape.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setupUI();
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        Point size = new Point();
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);
        // The window is 90% of the display width and 75% of its height, truncated to whole pixels;
        // a 1080 x 1920 display gives 972 x 1440.
        window.setLayout((int) (size.x * 0.90), (int) (size.y * 0.75));
        window.setGravity(Gravity.CENTER);
    }

    private void setupUI() {
        mBinding.btnCloseDialog.setOnClickListener((view) -> {
            dismiss();
        });

        String languageResultsList[] = getResources().getStringArray(R.array.recognized_languages);
        for (String languageResult : languageResultsList) {
            // Each language gets a fresh random UUID only so its chip has a distinct tag.
            SearchTermViewModel searchTermViewModel = new SearchTermViewModel(languageResult, UUID.randomUUID().toString(), false);
            // No actions listener is passed, so these chips have no remove or click callbacks.
            SearchTermView searchTermView = new SearchTermView(getActivity(), searchTermViewModel, null, false, R.drawable.bg_search_term);
            searchTermView.setTag(searchTermViewModel.getUUID());
            FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mBinding.flowLayout.addView(searchTermView, layoutParams);
        }
    }

}
