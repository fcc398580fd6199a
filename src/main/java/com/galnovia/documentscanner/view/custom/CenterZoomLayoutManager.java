package com.galnovia.documentscanner.view.custom;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal LinearLayoutManager that scales each child by its distance from the centre: full
 * size at the centre, shrinking linearly to mMinScale at half the list's width away and beyond.
 */
public class CenterZoomLayoutManager extends LinearLayoutManager {

    private final float mMinScale;

    protected CenterZoomLayoutManager(Context context, int orientation, boolean reverseLayout, float minScale) {
        super(context, orientation, reverseLayout);
        mMinScale = minScale;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    private void scaleChildren() {
        float centre = getWidth() / 2f;
        // With an unlaid-out list the distance range is 0; skip rather than divide by it.
        if (centre <= 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCentre = (child.getLeft() + child.getRight()) / 2f;
            float distance = Math.min(1f, Math.abs(centre - childCentre) / centre);
            float scale = 1f - (1f - mMinScale) * distance;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
