package com.galnovia.documentscanner.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a rule-of-thirds grid over the camera preview: two vertical and two horizontal thin,
 * semi-transparent white lines that split the view into 3x3 equal cells.
 */
public class CameraGridLinesView extends View {

    private Paint mLinePaint;

    public CameraGridLinesView(Context context) {
        super(context);
        init();
    }

    public CameraGridLinesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setAlpha(128);
        // One dp wide.
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(width * i / 3, 0, width * i / 3, height, mLinePaint);
            canvas.drawLine(0, height * i / 3, width, height * i / 3, mLinePaint);
        }
    }
}
