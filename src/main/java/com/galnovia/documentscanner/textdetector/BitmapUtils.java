package com.galnovia.documentscanner.textdetector;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.camera.core.ImageProxy;

import com.galnovia.documentscanner.model.FrameMetadata;

import java.nio.ByteBuffer;

/**
 * Converts camera frames (YUV) to upright ARGB_8888 bitmaps.
 */
public class BitmapUtils {

    /**
     * From NV21 bytes: a width x height Y plane followed by interleaved V/U bytes at half
     * resolution. The frame is rotated by the metadata's rotation.
     */
    public static Bitmap getBitmap(ByteBuffer data, FrameMetadata metadata) {
        int width = metadata.getWidth();
        int height = metadata.getHeight();
        // The chroma block is read as two planes with pixel stride 2: V from its first byte, U
        // from its second.
        ByteBuffer chroma = data.duplicate();
        chroma.position(width * height);
        ByteBuffer v = chroma.slice();
        chroma.position(width * height + 1);
        ByteBuffer u = chroma.slice();
        return toBitmap(width, height, metadata.getRotation(),
                new ByteBuffer[] {data, u, v}, new int[] {width, width, width}, new int[] {1, 2, 2});
    }

    /**
     * From a YUV_420_888 frame, honouring each plane's row and pixel strides. The frame is rotated
     * by its rotation degrees.
     */
    public static Bitmap getBitmap(ImageProxy image) {
        ImageProxy.PlaneProxy[] planes = image.getPlanes();
        ByteBuffer[] buffers = new ByteBuffer[3];
        int[] rowStrides = new int[3];
        int[] pixelStrides = new int[3];
        for (int i = 0; i < 3; i++) {
            buffers[i] = planes[i].getBuffer();
            rowStrides[i] = planes[i].getRowStride();
            pixelStrides[i] = planes[i].getPixelStride();
        }
        return toBitmap(image.getWidth(), image.getHeight(), image.getImageInfo().getRotationDegrees(),
                buffers, rowStrides, pixelStrides);
    }

    /**
     * Planes are Y, U, V, each read by absolute index from the start of its buffer; the chroma
     * planes are at half resolution in both directions.
     */
    private static Bitmap toBitmap(int width, int height, int rotationDegrees,
                                   ByteBuffer[] planes, int[] rowStrides, int[] pixelStrides) {
        int[] argb = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int y = planes[0].get(row * rowStrides[0] + col * pixelStrides[0]) & 0xff;
                int u = (planes[1].get((row / 2) * rowStrides[1] + (col / 2) * pixelStrides[1]) & 0xff) - 128;
                int v = (planes[2].get((row / 2) * rowStrides[2] + (col / 2) * pixelStrides[2]) & 0xff) - 128;
                argb[row * width + col] = yuvToArgb(y, u, v);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        if (rotationDegrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationDegrees);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * BT.601 full range, in 16.16 fixed point: R = Y + 1.402 V, G = Y - 0.344 U - 0.714 V,
     * B = Y + 1.772 U, with U and V centred on 0.
     */
    private static int yuvToArgb(int y, int u, int v) {
        int r = clamp(y + ((91881 * v) >> 16));
        int g = clamp(y - ((22554 * u + 46802 * v) >> 16));
        int b = clamp(y + ((116130 * u) >> 16));
        return 0xff000000 | (r << 16) | (g << 8) | b;
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
