package com.galnovia.documentscanner.textdetector;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.galnovia.documentscanner.view.custom.GraphicOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * Graphic instance for rendering recognized text block positions within an associated
 * graphic overlay view.
 */
public class TextGraphic extends GraphicOverlay.Graphic {

    private static final String TAG = "TextGraphic";

    private final Paint mRectPaint;

    private List<RectF> mRecognizedTextBoundingBoxList;

    private int mCornerRadius;

    public TextGraphic(int boundingBoxColor,
                       int cornerRadius,
                       GraphicOverlay overlay,
                       List<RectF> recognizedTextBoundingBoxList) {

        super(overlay);
        mRecognizedTextBoundingBoxList = recognizedTextBoundingBoxList;
        this.mCornerRadius = cornerRadius;
        // Filled translucent boxes, so the text underneath stays visible.
        mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRectPaint.setColor(boundingBoxColor);
        mRectPaint.setStyle(Paint.Style.FILL);
        // Must come after setColor, which replaces the alpha; 130 of 255 is about 51% opaque
        // whatever the color's own alpha.
        mRectPaint.setAlpha(130);
        postInvalidate();
    }

    /**
     * Get List and ensures that it is not null.
     *
     * @return recognized list object.
     */
    private List<RectF> getRecognizedTextBoundingBoxList() {
        // A null list is replaced by an empty one, so draw paints nothing instead of failing.
        if (mRecognizedTextBoundingBoxList == null) {
            mRecognizedTextBoundingBoxList = new ArrayList<>();
        }
        return mRecognizedTextBoundingBoxList;
    }

    @Override
    public void draw(Canvas canvas) {

        for (RectF box : getRecognizedTextBoundingBoxList()) {
            // The view coordinates go into a new rectangle, so the list keeps image coordinates
            // and every redraw translates from them.
            RectF rect = new RectF();
            float left = translateX(box.left);
            float right = translateX(box.right);
            // min/max keeps left <= right even if translateX reverses horizontal order.
            rect.left = Math.min(left, right);
            rect.right = Math.max(left, right);
            rect.top = translateY(box.top);
            rect.bottom = translateY(box.bottom);
            canvas.drawRoundRect(rect, mCornerRadius, mCornerRadius, mRectPaint);
        }
    }

}
