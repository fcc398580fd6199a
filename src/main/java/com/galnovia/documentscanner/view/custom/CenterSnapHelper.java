package com.galnovia.documentscanner.view.custom;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps the item nearest the centre of the list to the centre, and can centre any position on
 * request. Centres are taken from the item views themselves, not from their decorated bounds,
 * because {@link CenterDecoration} gives the first and last item large one-sided offsets.
 */
public class CenterSnapHelper extends LinearSnapHelper {

    private RecyclerView mRecyclerView;

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    /**
     * Centres the item at position. A smooth scroll runs until the item is laid out and then
     * centres it. An immediate one centres a laid-out item at once; otherwise it jumps to the
     * position first and centres the item after the next layout.
     */
    public void scrollTo(int position, boolean smooth) {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (smooth) {
            RecyclerView.SmoothScroller scroller = createScroller(layoutManager);
            scroller.setTargetPosition(position);
            layoutManager.startSmoothScroll(scroller);
            return;
        }
        View view = layoutManager.findViewByPosition(position);
        if (view != null) {
            centre(layoutManager, view);
            return;
        }
        layoutManager.scrollToPosition(position);
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                View laidOutView = layoutManager.findViewByPosition(position);
                if (laidOutView != null) {
                    centre(layoutManager, laidOutView);
                }
            }
        });
    }

    private void centre(RecyclerView.LayoutManager layoutManager, View view) {
        int[] distance = calculateDistanceToFinalSnap(layoutManager, view);
        mRecyclerView.scrollBy(distance[0], distance[1]);
    }

    /** Distance from the list's centre to the centre of targetView, on each scrollable axis. */
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] distance = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            int listCentre = layoutManager.getPaddingLeft()
                    + (layoutManager.getWidth() - layoutManager.getPaddingLeft() - layoutManager.getPaddingRight()) / 2;
            distance[0] = (targetView.getLeft() + targetView.getRight()) / 2 - listCentre;
        }
        if (layoutManager.canScrollVertically()) {
            int listCentre = layoutManager.getPaddingTop()
                    + (layoutManager.getHeight() - layoutManager.getPaddingTop() - layoutManager.getPaddingBottom()) / 2;
            distance[1] = (targetView.getTop() + targetView.getBottom()) / 2 - listCentre;
        }
        return distance;
    }

    /** The laid-out child whose centre is nearest the list's centre, or null when there is none. */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View closestChild = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int[] distance = calculateDistanceToFinalSnap(layoutManager, child);
            int absDistance = Math.abs(distance[0]) + Math.abs(distance[1]);
            if (absDistance < closestDistance) {
                closestDistance = absDistance;
                closestChild = child;
            }
        }
        return closestChild;
    }
}
