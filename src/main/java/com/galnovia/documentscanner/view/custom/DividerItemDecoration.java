package com.galnovia.documentscanner.view.custom;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Half the spacing on every side of each grid item, so neighbouring items are one spacing apart
 * and the outer items half a spacing from the list's edges.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpacing;

    public DividerItemDecoration(int spacing) {
        mSpacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int halfSpacing = mSpacing / 2;
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
    }
}
