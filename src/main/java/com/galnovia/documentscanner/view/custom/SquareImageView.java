/*
 * Keeps the image square by making its height equal to the width it measured; the height
 * constraint from the parent is ignored.
 */
package com.galnovia.documentscanner.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {

    // Constructors :

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Overrides :

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super must measure first so that getMeasuredWidth holds this pass's width; for example,
        // a result of 300x200 becomes 300x300.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        setMeasuredDimension(measuredWidth, measuredWidth);
    }
}
