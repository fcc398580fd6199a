package com.galnovia.documentscanner.view.custom;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between the items of a horizontal list, plus room before the first item and after the
 * last one so that each of them can be scrolled to the centre.
 */
public class CenterDecoration extends RecyclerView.ItemDecoration {

    private final int mSpacing;

    public CenterDecoration(int spacing) {
        mSpacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = mSpacing / 2;
        outRect.right = mSpacing - mSpacing / 2;
        if (position == 0 || position == state.getItemCount() - 1) {
            // Offsets are asked for before the layout manager measures the child, so it is
            // measured here with the same specs the layout manager will use.
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            view.measure(
                    RecyclerView.LayoutManager.getChildMeasureSpec(layoutManager.getWidth(), layoutManager.getWidthMode(),
                            layoutManager.getPaddingLeft() + layoutManager.getPaddingRight() + lp.leftMargin + lp.rightMargin,
                            lp.width, layoutManager.canScrollHorizontally()),
                    RecyclerView.LayoutManager.getChildMeasureSpec(layoutManager.getHeight(), layoutManager.getHeightMode(),
                            layoutManager.getPaddingTop() + layoutManager.getPaddingBottom() + lp.topMargin + lp.bottomMargin,
                            lp.height, layoutManager.canScrollVertically()));
            int sideSpace = Math.max(0, (layoutManager.getWidth() - view.getMeasuredWidth()) / 2);
            if (position == 0) {
                outRect.left = sideSpace;
            }
            if (position == state.getItemCount() - 1) {
                outRect.right = sideSpace;
            }
        }
    }
}
