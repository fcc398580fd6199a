/*
 * Outlines a fixed list of boxes on a plain View with anti-aliased, stroked rounded rectangles in
 * a color the caller chooses. The rectangles are drawn exactly as given, with no coordinate
 * mapping, so they must already be in this view's coordinate space.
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
 * View that outlines the recognized barcode bounding boxes with rounded rectangles.
 */
public class BarcodeGraphicForImage extends View {

    private static final String TAG = "TextGraphic";
    private static final float STROKE_WIDTH = 5.0f;

    private final Paint mRectPaint;

    /**
     * The constructor stores the caller's list reference rather than a copy, so later changes to
     * that list show on the next draw.
     */
    private List<RectF> mRecognizedBoundingBoxList;

    private int mCornerRadius;

    public BarcodeGraphicForImage(Context context,
                                  int markerColor,
                                  int highlightColorCornerRadius,
                                  List<RectF> recognizedBoundingBoxList) {
        super(context);

        mRecognizedBoundingBoxList = recognizedBoundingBoxList;
        mCornerRadius = highlightColorCornerRadius;
        mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mRectPaint.setColor(markerColor);
        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setStrokeWidth(STROKE_WIDTH);
    }

    /**
     * Get List and ensures that it is not null.
     *
     * @return recognized list object.
     */
    private List<RectF> getRecognizedBoundingBoxList() {
        // A null list is replaced by an empty one, so onDraw draws nothing instead of failing.
        if (mRecognizedBoundingBoxList == null) {
            mRecognizedBoundingBoxList = new ArrayList<>();
        }
        return mRecognizedBoundingBoxList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (RectF rect : getRecognizedBoundingBoxList()) {
            // The same radius serves as both the x and y corner radius, giving circular corners.
            canvas.drawRoundRect(rect, mCornerRadius, mCornerRadius, mRectPaint);
        }

    }

}
