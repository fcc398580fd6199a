/*
 * Dialog for editing a list of search terms, shown as chips in a flow layout. The list arrives as
 * a serialized argument and lives in a view model. The input field, the done button, the keyboard
 * Done action and chip taps and removals all change that model and then call updateSearchTerms,
 * which brings the chips in line with the model and notifies the registered OnDataUpdatedListener.
 * Tapping a chip selects it, so the next done edits that term instead of adding a new one.
 * Dismissing clears the selection and refreshes once more, so the listener sees the final state.
 */
package com.galnovia.documentscanner.view.fragment;

import android.animation.LayoutTransition;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnticipateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.galnovia.documentscanner.R;
import com.galnovia.documentscanner.constants.Constants;
import com.galnovia.documentscanner.databinding.FragmentEditSearchTermsBinding;
import com.galnovia.documentscanner.view.custom.FlowLayout;
import com.galnovia.documentscanner.view.custom.SearchTermView;
import com.galnovia.documentscanner.viewModel.EditSearchTermsDialogFragmentViewModel;
import com.galnovia.documentscanner.viewModel.ui.SearchTermViewModel;

import java.util.ArrayList;
import java.util.List;

public class EditSearchTermsDialogFragment extends DialogFragment {
    public static final String TAG = "EditSearchTermsDialogFragment";

    /**
     * Called at the end of every updateSearchTerms, including the first one from setupUI during
     * onCreateView, so it must be set before the dialog's view is created.
     */
    private OnDataUpdatedListener mOnDataUpdatedListener;

    private FragmentEditSearchTermsBinding mBinding;
    private FlowLayout mFlowLayout;
    private View mBtnCloseDialog;
    private ScrollView mScrollView;
    private View mBtnDone;
    private EditText mEdtSearchTerm;

    /**
     * Shared by every chip this dialog creates. It is built in setupUI before the first
     * updateSearchTerms, so the first chips already receive it.
     */
    private SearchTermView.OnActionsListener mOnActionsListener;

    private EditSearchTermsDialogFragmentViewModel mViewModel;

    /**
     * The list is passed as a Serializable extra, so an ArrayList is required rather than any
     * List.
     */
    public static EditSearchTermsDialogFragment newInstance (ArrayList<SearchTermViewModel> searchTermViewModels){
        Bundle bundle = new Bundle();
        EditSearchTermsDialogFragment editSearchTermsDialogFragment = new EditSearchTermsDialogFragment();
        bundle.putSerializable(Constants.EXTRA_SEARCH_TERMS_VIEW_MODEL_LIST, searchTermViewModels);
        editSearchTermsDialogFragment.setArguments(bundle);
        return editSearchTermsDialogFragment;
    }

    public void setOnDataUpdatedListener(OnDataUpdatedListener onDataUpdatedListener) {
        mOnDataUpdatedListener = onDataUpdatedListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication()))
                .get(EditSearchTermsDialogFragmentViewModel.class);
        // Reads the list back from the extra key used by newInstance. The unchecked cast relies on
        // newInstance having stored an ArrayList.
        mViewModel.setSearchTermViewModelList((ArrayList<SearchTermViewModel>) getArguments().getSerializable(Constants.EXTRA_SEARCH_TERMS_VIEW_MODEL_LIST));

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Clearing the selection first makes updateSearchTerms empty the input field before the
        // listener is told about the final list.
        mViewModel.setSelected(null);
        updateSearchTerms();
        super.onDismiss(dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentEditSearchTermsBinding.inflate(getLayoutInflater());
        mFlowLayout = mBinding.flowLayout;
        mBtnCloseDialog = mBinding.btnCloseDialog;

        mScrollView = mBinding.scrollView;
        mEdtSearchTerm = mBinding.edtSearchTerm;
        mBtnDone = mBinding.btnDone;

        // The dialog window's own background is made transparent, so only the inflated layout's
        // background shows.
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

        int width = size.x;
        int height = size.y;

        // Sizes the dialog relative to the display: on a 1080 x 1920 screen it becomes 972 x 1152
        // pixels. Because this runs on every resume, the size is reapplied each time the dialog
        // returns.
        window.setLayout((int) (width * 0.9), (int) (height * 0.6));
        window.setGravity(Gravity.CENTER);
    }

    private void setupUI(){
        LayoutTransition layoutTransition = new LayoutTransition();
        // Only the appearing animation is switched off, and other transition types stay enabled.
        // updateSearchTerms animates removed chips itself before taking them out.
        layoutTransition.disableTransitionType(LayoutTransition.APPEARING);

        mFlowLayout.setLayoutTransition(layoutTransition);

        // Posted so the scroll runs after the flow layout has laid out its chips, leaving the view
        // at the bottom where appended terms end up.
        mFlowLayout.post(() -> {
            mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            mScrollView.fullScroll(ScrollView.FOCUS_DOWN);

        });

        mBtnCloseDialog.setOnClickListener((v) -> {
            dismiss();
        });

        // The refresh runs even when handleBtnDoneClick dismissed the dialog, so the chips and the
        // listener reflect the outcome either way.
        mBtnDone.setOnClickListener((v) -> {
            handleBtnDoneClick();
            updateSearchTerms();
        });

        mEdtSearchTerm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Done key goes through the same click handler as the button. Other
                // actions return false and are left to the default handling.
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    mBtnDone.performClick();
                    return true;
                }
                return false;
            }
        });

        mOnActionsListener = new SearchTermView.OnActionsListener() {
            @Override
            public void onRemoveClick(SearchTermViewModel searchTermViewModel) {
                mViewModel.removeSearchTerm(searchTermViewModel);
                updateSearchTerms();
            }

            @Override
            public void onSearchTermClicked(SearchTermViewModel searchTermViewModel) {
                mViewModel.setSelected(searchTermViewModel);
                updateSearchTerms();
            }
        };

        updateSearchTerms();
    }

    /**
     * Decides from the trimmed input and the current selection. Text with no selection adds a
     * term, text with a selection replaces that term, and empty or whitespace-only input closes
     * the dialog. For example, "  tax " with nothing selected adds "tax".
     */
    private void handleBtnDoneClick(){
        SearchTermViewModel selectedSearchTerm = mViewModel.getSelectedSearchTermViewModel();

        String input = mEdtSearchTerm.getText().toString();
        if(input != null){
            input = input.trim();
            if(selectedSearchTerm == null && !input.isEmpty()){
                mViewModel.addSearchTerm(input);
            }else if(selectedSearchTerm != null && !input.isEmpty()){
                mViewModel.editSearchTerm(selectedSearchTerm, input);
            }else{
                this.dismiss();
            }
        }else{
            this.dismiss();
        }

    }

    /**
     * Mirrors the selection into the input field and puts the cursor at the end of the selected
     * term. With no selection, the field is cleared.
     */
    private void updateSelectedSearchTermInput(){
        SearchTermViewModel searchTermViewModel = mViewModel.getSelectedSearchTermViewModel();
        if(searchTermViewModel != null){
            mEdtSearchTerm.setText(searchTermViewModel.getSearchTerm());
            mEdtSearchTerm.setSelection(searchTermViewModel.getSearchTerm().length());
        }else{
            mEdtSearchTerm.setText(null);
        }
    }

    /**
     * Reconciles the chips with the model by UUID tag in three passes. It animates out chips whose
     * UUID no longer appears, adds chips for items with no matching child, then calls update on
     * every child. Each pass compares tags with equals, so every child must carry a tag, which the
     * add pass sets.
     */
    private void updateSearchTerms(){
        updateSelectedSearchTermInput();

        final List<SearchTermViewModel> items = mViewModel.getSearchTermViewModelList();

        //remove views we don't need anymore
        for(int i = 0 ; i < mFlowLayout.getChildCount(); i++){
            View view = mFlowLayout.getChildAt(i);
            boolean shouldRemove = true;

            for(final SearchTermViewModel item : items) {
                Object tag = view.getTag();
                String uuid = item.getUUID();
                if(tag.equals(uuid)){
                    shouldRemove = false;
                    break;
                }
            }

            // Removal happens in the animation's end action, so the child count and indices stay
            // stable while this loop runs. A removed chip stays a child until its 250 ms animation
            // finishes.
            if(shouldRemove) {
                ViewCompat.animate(view)
                        .scaleX(0.0f)
                        .scaleY(0.0f)
                        .setDuration(250)
                        .setInterpolator(new AnticipateInterpolator())
                        .withEndAction(() -> mFlowLayout.removeView(view))
                        .start();
            }
        }

        // add the views we need
        for(final SearchTermViewModel item : items) {
            // Chips still running their removal animation are scanned here too. They never match a
            // current item, so they do not stop a new chip being added.
            boolean hasView = false;

            for(int i = 0; i < mFlowLayout.getChildCount(); i++){
                View view = mFlowLayout.getChildAt(i);
                Object tag = view.getTag();
                String uuid = item.getUUID();

                if(tag.equals(uuid)){
                    hasView = true;
                    break;
                }
            }

            if(!hasView){
                // Each new chip gets the shared actions listener, true for its flag and the
                // search-term background.
                SearchTermView searchTermView = new SearchTermView(getActivity(),
                        item, mOnActionsListener,
                        true, R.drawable.bg_search_term);

                searchTermView.setTag(item.getUUID());

                FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                mFlowLayout.addView(searchTermView, layoutParams);
            }
        }

        //update views we need
        for(int i = 0; i < mFlowLayout.getChildCount(); i++){
            // Every child is cast to SearchTermView, which holds as long as this method is the
            // only place adding children to the flow layout.
            SearchTermView view = (SearchTermView) mFlowLayout.getChildAt(i);
            view.update();
        }
        mOnDataUpdatedListener.onDataUpdated();
    }


    /**
     * Implemented by the caller to learn that the term list in the view model changed. The
     * callback passes no arguments.
     */
    public interface OnDataUpdatedListener {
        void onDataUpdated();
    }
}
