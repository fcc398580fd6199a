package com.galnovia.documentscanner.model;

/**
 * Size and rotation (in degrees) of a camera frame handed over as a byte buffer.
 */
public class FrameMetadata {

    private final int mWidth;
    private final int mHeight;
    private final int mRotation;

    public FrameMetadata(int width, int height, int rotation) {
        mWidth = width;
        mHeight = height;
        mRotation = rotation;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getRotation() {
        return mRotation;
    }
}
