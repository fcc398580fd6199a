package com.galnovia.documentscanner.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A LinearLayout used as a button: it shrinks slightly while pressed. The touch is still handled
 * by LinearLayout, so clicks happen as usual.
 */
public class LinearLayoutWithScaleOnTouch extends LinearLayout {

    private static final float PRESSED_SCALE = 0.95f;

    public LinearLayoutWithScaleOnTouch(Context context) {
        super(context);
    }

    public LinearLayoutWithScaleOnTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setScaleX(PRESSED_SCALE);
                setScaleY(PRESSED_SCALE);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setScaleX(1f);
                setScaleY(1f);
                break;
        }
        return super.onTouchEvent(event);
    }
}
