package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.Image;

import java.nio.ByteBuffer;

/**
 * Stand-in for ML Kit's InputImage: turns a bitmap, NV21 bytes or a YUV_420_888 media image into
 * an upright bitmap (rotation applied) that the stand-in recognisers read.
 */
public class InputImage {

    private final Bitmap mBitmap;
    private final int mWidth;
    private final int mHeight;

    private InputImage(Bitmap bitmap, int width, int height, int rotationDegrees) {
        mWidth = width;
        mHeight = height;
        if (rotationDegrees == 0) {
            mBitmap = bitmap;
        } else {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotationDegrees);
            mBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap, bitmap.getWidth(), bitmap.getHeight(), rotationDegrees);
    }

    /** The bytes are read as NV21 (the only format the app passes). */
    public static InputImage fromByteBuffer(ByteBuffer byteBuffer, int width, int height, int rotationDegrees,
                                            int format) {
        // NV21: the Y plane, then V and U interleaved (V first) at half resolution.
        ByteBuffer data = byteBuffer.duplicate();
        data.position(width * height);
        ByteBuffer v = data.slice();
        data.position(width * height + 1);
        ByteBuffer u = data.slice();
        int chromaRowStride = (width + 1) / 2 * 2;
        Bitmap bitmap = toBitmap(width, height, byteBuffer.duplicate(), width, 1,
                u, chromaRowStride, 2, v, chromaRowStride, 2);
        return new InputImage(bitmap, width, height, rotationDegrees);
    }

    /** The image must be YUV_420_888; its row and pixel strides are honoured. */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        Image.Plane[] planes = image.getPlanes();
        Bitmap bitmap = toBitmap(image.getWidth(), image.getHeight(),
                planes[0].getBuffer(), planes[0].getRowStride(), planes[0].getPixelStride(),
                planes[1].getBuffer(), planes[1].getRowStride(), planes[1].getPixelStride(),
                planes[2].getBuffer(), planes[2].getRowStride(), planes[2].getPixelStride());
        return new InputImage(bitmap, image.getWidth(), image.getHeight(), rotationDegrees);
    }

    /**
     * Full-range BT.601 YUV 4:2:0 to ARGB. Each plane is read by absolute index from its buffer's
     * start: row * rowStride + column * pixelStride (chroma at half resolution).
     */
    private static Bitmap toBitmap(int width, int height, ByteBuffer yPlane, int yRowStride, int yPixelStride,
                                   ByteBuffer uPlane, int uRowStride, int uPixelStride,
                                   ByteBuffer vPlane, int vRowStride, int vPixelStride) {
        int[] argb = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                float y = yPlane.get(row * yRowStride + col * yPixelStride) & 0xff;
                float u = (uPlane.get(row / 2 * uRowStride + col / 2 * uPixelStride) & 0xff) - 128;
                float v = (vPlane.get(row / 2 * vRowStride + col / 2 * vPixelStride) & 0xff) - 128;
                argb[row * width + col] = 0xff000000
                        | clamp(y + 1.402f * v) << 16
                        | clamp(y - 0.344136f * u - 0.714136f * v) << 8
                        | clamp(y + 1.772f * u);
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    /** The upright picture the stand-in recognisers read. */
    public Bitmap getBitmapInternal() {
        return mBitmap;
    }
}
