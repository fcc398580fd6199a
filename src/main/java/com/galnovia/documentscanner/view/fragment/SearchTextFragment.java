/*
 * Shows the search terms held by a fragment-scoped view model as chips in a flow layout, and keeps
 * those chips in step with that list. The add button opens an edit dialog, and so does clicking a
 * chip. Removing a chip, or the dialog reporting updated data, runs updateSearchTerms and then
 * passes the current list to the listener set by the host. The host must set that listener before
 * any of these actions, because each of these paths calls it directly.
 */
package com.galnovia.documentscanner.view.fragment;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galnovia.documentscanner.R;
import com.galnovia.documentscanner.constants.Constants;
import com.galnovia.documentscanner.databinding.FragmentSearchTextBinding;
import com.galnovia.documentscanner.view.custom.FlowLayout;
import com.galnovia.documentscanner.view.custom.SearchTermView;
import com.galnovia.documentscanner.viewModel.SearchTextFragmentViewModel;
import com.galnovia.documentscanner.viewModel.ui.SearchTermViewModel;

import java.util.ArrayList;

public class SearchTextFragment extends Fragment {
    /**
     * Position read from the fragment arguments in onCreate; it stays 0 when no arguments were
     * set.
     */
    int mPosition = 0;
    private OnSearchTermsUpdatedListener mOnSearchTermsUpdatedListener;
    private SearchTextFragmentViewModel mViewModel;
    private FlowLayout mFlowLayout;
    private View mBtnAddSearchTerms;
    private SearchTermView.OnActionsListener mOnActionsListener;
    private FragmentSearchTextBinding mFragmentSearchTextBinding;

    public SearchTextFragment() {
    }

    /**
     * Stores the position under Constants.EXTRA_POSITION in the arguments bundle, which the
     * framework restores when it recreates the fragment, where a constructor argument would be
     * lost.
     */
    public static SearchTextFragment newInstance(int position) {
        Bundle args = new Bundle();
        SearchTextFragment fragment = new SearchTextFragment();
        args.putInt(Constants.EXTRA_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mPosition = getArguments().getInt(Constants.EXTRA_POSITION);
        }

        // The view model is scoped to this fragment, so the search term list survives
        // configuration changes and is the one list every method here reads and changes.
        mViewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication())).get(SearchTextFragmentViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFragmentSearchTextBinding = FragmentSearchTextBinding.inflate(getLayoutInflater());
        mFlowLayout = mFragmentSearchTextBinding.flowLayout;
        mBtnAddSearchTerms = mFragmentSearchTextBinding.btnAddSearchTerm;
        // setupUI runs only after both binding fields are assigned, because it configures both
        // views.
        setupUI();
        return mFragmentSearchTextBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setOnSearchTermsUpdatedListener(OnSearchTermsUpdatedListener onSearchTermsUpdatedListener) {
        mOnSearchTermsUpdatedListener = onSearchTermsUpdatedListener;
    }

    private void setupUI() {
        // Appearing animations are turned off so new chips show at once, while the other
        // transition types still animate neighbouring chips when one leaves.
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.disableTransitionType(LayoutTransition.APPEARING);
        mFlowLayout.setLayoutTransition(layoutTransition);

        mBtnAddSearchTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditSearchTermsDialog();
            }
        });

        // Listener handed to every chip built in updateSearchTerms; it has to exist before the
        // updateSearchTerms call at the end of this method.
        mOnActionsListener = new SearchTermView.OnActionsListener() {
            @Override
            public void onRemoveClick(SearchTermViewModel searchTermViewModel) {
                // Removing the term from the view model first lets updateSearchTerms find the chip
                // with no matching UUID and animate it away.
                mViewModel.removeSearchTerm(searchTermViewModel);
                updateSearchTerms();
                mOnSearchTermsUpdatedListener.onDataUpdated(mViewModel.getSearchTermViewModelList());
            }

            @Override
            public void onSearchTermClicked(SearchTermViewModel searchTermViewModel) {
                // The selection flag is set on the clicked term before the dialog is shown.
                mViewModel.setSelected(searchTermViewModel);
                showEditSearchTermsDialog();
            }
        };

        updateSearchTerms();
    }

    private void showEditSearchTermsDialog() {
        // The dialog gets the current list; its update callback re-syncs the chips and forwards
        // the list to the host.
        EditSearchTermsDialogFragment editSearchTermsDialogFragment = EditSearchTermsDialogFragment.newInstance(mViewModel.getSearchTermViewModelList());
        editSearchTermsDialogFragment.setOnDataUpdatedListener(() -> {
            updateSearchTerms();
            mOnSearchTermsUpdatedListener.onDataUpdated(mViewModel.getSearchTermViewModelList());
        });
        editSearchTermsDialogFragment.show(getChildFragmentManager(), EditSearchTermsDialogFragment.TAG);
        // Runs the show transaction now rather than on a later main-loop pass.
        getChildFragmentManager().executePendingTransactions();
    }

    /**
     * Reconciles the chips with the list by UUID, using each chip's tag. First, chips whose UUID
     * has left the list scale to zero over 250 ms and only then are removed. Next, a chip is
     * appended for each term that has none. Finally, every chip is refreshed. For the list {A, C}
     * and the chips {A, B}, B animates out and C is added. A, B and C all get update() called,
     * because B stays attached until its animation ends.
     */
    private void updateSearchTerms() {
        ArrayList<SearchTermViewModel> searchTermViewModelList = mViewModel.getSearchTermViewModelList();

        // Removal happens in the animation end action, so the child count does not change during
        // this loop and the indexes stay valid.
        for (int searchTermViewIndex = 0; searchTermViewIndex < mFlowLayout.getChildCount(); searchTermViewIndex++) {
            View child = mFlowLayout.getChildAt(searchTermViewIndex);

            boolean canRemove = true;
            for (SearchTermViewModel searchTermViewModel : searchTermViewModelList) {
                if (child.getTag().equals(searchTermViewModel.getUUID())) {
                    canRemove = false;
                    break;
                }
            }

            if (canRemove) {
                ViewCompat.animate(child)
                        .scaleX(0f)
                        .scaleY(0f)
                        .setDuration(250L)
                        .setInterpolator(new AnticipateInterpolator())
                        .withEndAction(() -> {
                            mFlowLayout.removeView(child);
                        })
                        .start();
            }
        }


        for (SearchTermViewModel searchTermViewModel : searchTermViewModelList) {
            boolean isExistent = false;

            for (int childIndex = 0; childIndex < mFlowLayout.getChildCount(); childIndex++) {
                View child = mFlowLayout.getChildAt(childIndex);
                // Chips still fading out never match here, because their UUIDs are no longer in
                // the list.
                if (child.getTag().equals(searchTermViewModel.getUUID())) {
                    isExistent = true;
                    break;
                }
            }

            if (!isExistent) {
                SearchTermView searchTermView = new SearchTermView(getActivity(), searchTermViewModel, mOnActionsListener, true, R.drawable.bg_search_term);
                searchTermView.setAlpha(0.8f);
                searchTermView.setTag(searchTermViewModel.getUUID());
                FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mFlowLayout.addView(searchTermView, layoutParams);
            }
        }

        for (int searchTermViewIndex = 0; searchTermViewIndex < mFlowLayout.getChildCount(); searchTermViewIndex++) {
            // The cast holds because the only children this class adds are SearchTermView
            // instances.
            SearchTermView searchTermView = (SearchTermView) mFlowLayout.getChildAt(searchTermViewIndex);
            searchTermView.update();
        }
    }

    /**
     * Implemented by the host to receive the view model's current list after each change.
     */
    public interface OnSearchTermsUpdatedListener {
        void onDataUpdated(ArrayList<SearchTermViewModel> searchTermViewModelsList);
    }
}
