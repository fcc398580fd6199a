/*
 * Places its children in an mSize by mSize grid that fills the largest square fitting inside the
 * padding, centred on the spare axis. onMeasure works out the square's side, measures each cell,
 * and stores the side in mSquareDimensions, which onLayout then reads, so layout relies on a
 * measure pass having run first. mSize is 1 here, so one child fills the whole square, and any
 * later children are neither measured nor laid out.
 */
package com.galnovia.documentscanner.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class SquareItemView extends ViewGroup {

    /**
     * Side of the square, without padding, from the last onMeasure.
     */
    private int mSquareDimensions;
    private int mSize = 1;

    // Constructors :

    public SquareItemView(Context context) {
        super(context);
    }

    public SquareItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Overrides :

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int widthPadding = getPaddingLeft() + getPaddingRight();
        int heightPadding = getPaddingTop() + getPaddingBottom();

        int width;

        // With no bound on either axis, there is nothing to size the square from.
        if (widthSpecMode == MeasureSpec.UNSPECIFIED && heightSpecMode == MeasureSpec.UNSPECIFIED) {
            throw new IllegalArgumentException("Layout must be constrained on at least one axis");
        }

        if (widthSpecMode == MeasureSpec.UNSPECIFIED) {
            width = heightSpecSize - heightPadding;
        } else if (heightSpecMode == MeasureSpec.UNSPECIFIED) {
            width = widthSpecSize - widthPadding;
        } else {
            // When both axes are bounded, the side is the smaller inner size: a 400x300 spec with
            // 10px padding on every side gives 380 and 280, so the side is 280.
            width = widthSpecSize - widthPadding;
            int height = heightSpecSize - heightPadding;
            if (width >= height) {
                width = height;
            }
        }

        // Clamped because padding larger than the spec would make the side negative.
        width = Math.max(width, 0);

        int size = mSize;

        for (int i = 0; i < size; i++) {
            for (int j = 0; j < size; j++) {
                View child = getChildAt(i * size + j);
                if (child != null) {
                    // Adding the index spreads the remainder over the later cells: a side of 10
                    // with size 3 gives 3, 3 and 4, which add up to 10.
                    int childWidth = (width + j) / size;
                    int childHeight = (width + i) / size;
                    final int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
                    final int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
                    // The cells already lie inside the padding, so the padding that
                    // measureChildWithMargins takes off is given back as negative used space.
                    measureChildWithMargins(child, childWidthMeasureSpec, -widthPadding, childHeightMeasureSpec, -heightPadding);
                }
            }
        }

        final int measuredWidth;
        final int measuredHeight;

        // An EXACTLY spec keeps the parent's size even when it is not square; onLayout then
        // centres the square inside it.
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            measuredWidth = widthSpecSize;
        } else {
            measuredWidth = width + widthPadding;
        }

        if (heightSpecMode == MeasureSpec.EXACTLY) {
            measuredHeight = heightSpecSize;
        } else {
            measuredHeight = width + heightPadding;
        }

        setMeasuredDimension(measuredWidth, measuredHeight);

        mSquareDimensions = width;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // onLayout casts each child's params to MarginLayoutParams, so all three generators must
        // produce that type.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int squareDimensions = mSquareDimensions;

        // Bounds relative to this view, inside the padding
        final int maxLeft = getPaddingLeft();
        final int maxTop = getPaddingTop();
        final int maxRight = r - l - getPaddingRight();
        final int maxBottom = b - t - getPaddingBottom();

        // With an inner width of 380 and a side of 280, originLeft is 10 + 50 = 60.
        final int originLeft = maxLeft + ((maxRight - maxLeft - squareDimensions) / 2);
        final int originTop = maxTop + ((maxBottom - maxTop - squareDimensions) / 2);

        final int size = mSize;

        int left, top, right, bottom;

        int index;
        View child;

        for (int i = 0; i < size; i++) {
            for (int j = 0; j < size; j++) {
                index = i * mSize + j;
                child = getChildAt(index);
                // Children fill the cells row by row, so the first missing child means that no
                // later cell has one.
                if (child == null) {
                    return;
                }
                final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // Cell edges use side * j / size, so neighbouring cells share edges and tile the
                // square with no gaps; the margins then inset the child within its cell.
                left = originLeft + (squareDimensions * j / size) + lp.leftMargin;
                top = originTop + (squareDimensions * i / size) + lp.topMargin;
                right = originLeft + (squareDimensions * (j + 1) / size) - lp.rightMargin;
                bottom = originTop + (squareDimensions * (i + 1) / size) - lp.bottomMargin;

                child.layout(left, top, right, bottom);
            }
        }
    }
}
