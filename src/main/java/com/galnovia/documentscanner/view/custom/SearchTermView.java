/*
 * Shows one search term as a chip inflated from a layout. The chip's background reflects whether
 * the term is selected, and an optional remove button is shown or hidden. Taps on the chip or on
 * the remove button are passed to the listener together with the view model. The chip pops in with
 * an overshoot scale animation whenever it is attached to a window. update() re-reads the view
 * model, so callers run it after changing the model.
 */
package com.galnovia.documentscanner.view.custom;

import android.content.Context;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.galnovia.documentscanner.R;
import com.galnovia.documentscanner.viewModel.ui.SearchTermViewModel;

public class SearchTermView extends LinearLayout {

    // Variables :
    private OnActionsListener   mOnActionsListener;
    private boolean             mHasRemoveButton;

    // ViewModels :
    private SearchTermViewModel mSearchTermViewModel;

    // Views :
    private View            mBtnRemoveSearchTerm;
    private TextView        mTxtSearchTerm;
    private RelativeLayout  mRootView;


    public SearchTermView(Context context, SearchTermViewModel searchTermViewModel, OnActionsListener onActionsListener, boolean hasRemoveButton, int index) {
        super(context);
        // The fields must be set before init(), because init() ends in update(), which reads all
        // three.
        this.mSearchTermViewModel = searchTermViewModel;
        this.mOnActionsListener   = onActionsListener;
        this.mHasRemoveButton     = hasRemoveButton;
        init();
    }

    private void init() {
        // Passing this as the root puts the layout's views inside this LinearLayout, so the
        // findViewById calls below search them.
        inflate(getContext(), R.layout.item_search_term, this);
        mTxtSearchTerm                      =   findViewById(R.id.txt_search_term);
        mBtnRemoveSearchTerm                =   findViewById(R.id.btn_remove_search_term);
        mRootView                           =   findViewById(R.id.root_view);
        update();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starting from scale 0 makes the pop-in play again each time the view is re-attached, for
        // example when it is recycled into a parent.
        setScaleX(0);
        setScaleY(0);
        ViewCompat
                .animate(this)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(250)
                .setInterpolator(new OvershootInterpolator())
                .start();
    }

    public void update() {
        if (mSearchTermViewModel.isSelected() == true) {
            mRootView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_search_term_selected));
        } else {
            mRootView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_search_term));
        }
        // The chip's own click listener is set only inside this check, so a layout without the
        // remove button also leaves chip taps unhandled.
        if (mBtnRemoveSearchTerm != null) {
            if (mHasRemoveButton) {
                mBtnRemoveSearchTerm.setVisibility(View.VISIBLE);
            } else {
                mBtnRemoveSearchTerm.setVisibility(View.GONE);
            }
            // Each call to update() replaces the listeners; a null listener makes taps do nothing.
            mBtnRemoveSearchTerm.setOnClickListener((view) -> {
                if (mOnActionsListener != null) {
                    mOnActionsListener.onRemoveClick(mSearchTermViewModel);
                }
            });
            mRootView.setOnClickListener((view) -> {
                if (mOnActionsListener != null) {
                    mOnActionsListener.onSearchTermClicked(mSearchTermViewModel);
                }
            });
        }
        mTxtSearchTerm.setText(mSearchTermViewModel.getSearchTerm());
    }

    public interface OnActionsListener {
        void onRemoveClick(SearchTermViewModel searchTermViewModel);
        void onSearchTermClicked(SearchTermViewModel searchTermViewModel);
    }

}
