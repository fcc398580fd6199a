package com.galnovia.documentscanner.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a list of {@link Graphic}s over the camera preview. Graphics work in the coordinates of
 * the analysed image; the overlay maps them onto itself the way the preview shows the image:
 * scaled to fill the view with its aspect ratio kept, centred (the overflow is cropped), and
 * mirrored horizontally when the image is flipped. Until an image size is set, the mapping is the
 * identity.
 */
public class GraphicOverlay extends View {

    private final Object        mLock       = new Object();
    private final List<Graphic> mGraphics   = new ArrayList<>();
    private final Matrix        mTransformationMatrix = new Matrix();

    private int     mImageWidth;
    private int     mImageHeight;
    private boolean mIsImageFlipped;
    private float   mScaleFactor = 1f;
    private float   mOffsetX;
    private float   mOffsetY;

    public GraphicOverlay(Context context) {
        super(context);
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds a graphic; the caller asks for the redraw once all graphics of a frame are in. */
    public void add(Graphic graphic) {
        synchronized (mLock) {
            mGraphics.add(graphic);
        }
    }

    public void clear() {
        synchronized (mLock) {
            mGraphics.clear();
        }
    }

    /**
     * Sets the size of the images the graphics' coordinates refer to, as delivered to the
     * detector (already rotated upright), and whether they are mirrored (front camera).
     */
    public void setImageSourceInfo(int imageWidth, int imageHeight, boolean isFlipped) {
        synchronized (mLock) {
            mImageWidth = imageWidth;
            mImageHeight = imageHeight;
            mIsImageFlipped = isFlipped;
            updateTransformation();
        }
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        synchronized (mLock) {
            updateTransformation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (mLock) {
            for (Graphic graphic : mGraphics) {
                graphic.draw(canvas);
            }
        }
    }

    /**
     * Centre-crop: the larger of the two ratios makes the image cover the whole view. For a
     * 480x640 image in a 1080x1920 view the scale is 3, so 1440x1920, with 180px cut on each
     * side.
     */
    private void updateTransformation() {
        if (mImageWidth <= 0 || mImageHeight <= 0) {
            mScaleFactor = 1f;
            mOffsetX = 0;
            mOffsetY = 0;
        } else {
            mScaleFactor = Math.max((float) getWidth() / mImageWidth, (float) getHeight() / mImageHeight);
            mOffsetX = (getWidth() - mImageWidth * mScaleFactor) / 2;
            mOffsetY = (getHeight() - mImageHeight * mScaleFactor) / 2;
        }
        mTransformationMatrix.setScale(mScaleFactor, mScaleFactor);
        mTransformationMatrix.postTranslate(mOffsetX, mOffsetY);
        if (mIsImageFlipped) {
            mTransformationMatrix.postScale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
        }
    }

    /**
     * Something drawn on the overlay. Subclasses draw in view coordinates, converting image
     * coordinates with {@link #translateX}, {@link #translateY} and {@link #scale}.
     */
    public abstract static class Graphic {

        private final GraphicOverlay mOverlay;

        public Graphic(GraphicOverlay overlay) {
            mOverlay = overlay;
        }

        /** Called from the overlay's onDraw, with the overlay's lock held. */
        public abstract void draw(Canvas canvas);

        /** Converts a length in image pixels to view pixels. */
        public float scale(float imagePixel) {
            return imagePixel * mOverlay.mScaleFactor;
        }

        /** Converts an image x to a view x; flipped images are mirrored about the view's centre. */
        public float translateX(float x) {
            float viewX = scale(x) + mOverlay.mOffsetX;
            return mOverlay.mIsImageFlipped ? mOverlay.getWidth() - viewX : viewX;
        }

        public float translateY(float y) {
            return scale(y) + mOverlay.mOffsetY;
        }

        /** The same image-to-view mapping as a Matrix, e.g. for drawing a frame bitmap. */
        public Matrix getTransformationMatrix() {
            return mOverlay.mTransformationMatrix;
        }

        public void postInvalidate() {
            mOverlay.postInvalidate();
        }
    }
}
