package com.galnovia.documentscanner.textdetector;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.galnovia.documentscanner.view.custom.GraphicOverlay;

/**
 * Draws an analysed camera frame onto the overlay, mapped the same way as the graphics drawn over
 * it, so the highlights line up with the picture.
 */
public class CameraImageGraphic extends GraphicOverlay.Graphic {

    private final Bitmap mBitmap;

    public CameraImageGraphic(GraphicOverlay overlay, Bitmap bitmap) {
        super(overlay);
        mBitmap = bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(mBitmap, getTransformationMatrix(), null);
    }
}
