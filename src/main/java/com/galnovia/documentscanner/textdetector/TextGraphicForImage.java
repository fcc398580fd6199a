/*
 * Paints a fixed list of boxes on a plain View as filled, translucent rounded rectangles, drawn as
 * given with no coordinate mapping, so they must already be in this view's coordinates.
 */
package com.galnovia.documentscanner.textdetector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * View that fills the recognized text block bounding boxes with translucent rounded rectangles.
 */
public class TextGraphicForImage extends View {

    @SuppressWarnings("FieldCanBeLocal")
    private static final String TAG = "TextGraphic";

    private final Paint mRectPaint;

    private List<RectF> mRecognizedBlocks;

    private int mCornerRadius;

    public TextGraphicForImage(Context context, int boundingBoxColor, int cornerRadius, List<RectF> recognizedBlocks) {
        super(context);
        mRecognizedBlocks = recognizedBlocks;
        this.mCornerRadius = cornerRadius;
        mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRectPaint.setColor(boundingBoxColor);
        mRectPaint.setStyle(Paint.Style.FILL);
        // Alpha is set after the color because setColor also replaces the alpha; 130 of 255 leaves
        // the fill about half opaque, so what lies under it shows through.
        mRectPaint.setAlpha(130);
    }

    /**
     * Get List and ensures that it is not null.
     *
     * @return recognized list object.
     */
    private List<RectF> getRecognizedBlocks() {
        // A null list becomes an empty one, so onDraw draws nothing.
        if (mRecognizedBlocks == null) {
            mRecognizedBlocks = new ArrayList<>();
        }
        return mRecognizedBlocks;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (RectF rect : getRecognizedBlocks()) {
            canvas.drawRoundRect(rect, mCornerRadius, mCornerRadius, mRectPaint);
        }
    }

}
