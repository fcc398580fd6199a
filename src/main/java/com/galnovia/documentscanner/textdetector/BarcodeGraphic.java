/*
 * Draws one ML Kit barcode's bounding box on the overlay as a white stroked rounded rectangle,
 * grown a little beyond the detected box. The box arrives in image coordinates, and each draw call
 * maps it to view coordinates through the inherited translateX and translateY before drawing.
 */
package com.galnovia.documentscanner.textdetector;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.galnovia.documentscanner.view.custom.GraphicOverlay;
import com.google.mlkit.vision.barcode.Barcode;

/**
 * Graphic instance for rendering barcode position and size within an associated graphic
 * overlay view.
 */
public class BarcodeGraphic extends GraphicOverlay.Graphic {

    private static final int MARKER_COLOR = Color.WHITE;
    private static final float STROKE_WIDTH = 5.0f;

    private final Paint mRectPaint;
    private final Barcode mBarcode;
    private int mHighLightCornerRadius;

    public BarcodeGraphic(
            GraphicOverlay overlay, int highlightColorCornerRadius, Barcode barcode) {
        super(overlay);
        mBarcode = barcode;
        mHighLightCornerRadius = highlightColorCornerRadius;
        mRectPaint = new Paint();
        mRectPaint.setColor(MARKER_COLOR);
        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setStrokeWidth(STROKE_WIDTH);
    }

    @Override
    public void draw(Canvas canvas) {
        // The constructor stores the barcode without a check, so a null barcode fails only here,
        // at draw time.
        if (mBarcode == null) {
            throw new IllegalStateException("Attempting to draw a null barcode.");
        }

        // Draws the bounding box around the BarcodePart.
        RectF rect = new RectF(mBarcode.getBoundingBox());
        // A negative inset grows the box by a twentieth of its width on every side, top and bottom
        // included; a 200-wide box gains 10 per side and becomes 220 wide.
        float padding = -((rect.right - rect.left) / 20);
        rect.inset(padding, padding);

        float left = translateX(rect.left);
        float right = translateX(rect.right);
        // Taking min and max keeps left as the smaller value even if the horizontal mapping
        // reverses the order of the two edges.
        rect.left = Math.min(left, right);
        rect.right = Math.max(left, right);
        rect.top = translateY(rect.top);
        rect.bottom = translateY(rect.bottom);

        canvas.drawRoundRect(rect, mHighLightCornerRadius, mHighLightCornerRadius, mRectPaint);
    }
}
