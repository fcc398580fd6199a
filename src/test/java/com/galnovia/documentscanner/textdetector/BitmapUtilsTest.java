/*
 * Gives BitmapUtils a 4x2 frame in two colours, in two layouts: a packed NV21 buffer and a
 * three-plane YUV_420_888 image with padded rows. It checks the decoded colours and, for NV21, a
 * 90-degree rotation. The Y, U and V tables hold one value per 2x2 block, left block first.
 * assertColor lets each channel be off by up to 7.
 */
package com.galnovia.documentscanner.textdetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.Image;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;

import com.galnovia.documentscanner.model.FrameMetadata;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;

/**
 * A 4x2 frame: its left 2x2 block red, its right one blue (BT.601 full range).
 */
@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

    /**
     * Full-range BT.601 for red (255, 0, 0) gives Y = 0.299 x 255 ≈ 76, U = 128 - 0.169 x 255 ≈
     * 85, and V = 128 + 0.5 x 255, clamped to 255. Blue gives 29, 255 and 107 the same way.
     */
    private static final int[] Y = {76, 29};
    private static final int[] U = {85, 255};
    private static final int[] V = {255, 107};

    private static void assertColor(int expected, int actual) {
        // The actual colour is shown in hex when the check fails.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 8
                && Math.abs(Color.green(expected) - Color.green(actual)) < 8
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 8);
    }

    @Test
    public void convertsNv21FramesAndRotatesThem() {
        // NV21 at 4x2 takes 8 luma bytes plus one V,U pair per 2x2 block (4 bytes), so 12 in all.
        ByteBuffer nv21 = ByteBuffer.allocate(12);
        for (int i = 0; i < 8; i++) {
            // (i % 4) / 2 maps columns 0-1 of either row to block 0 and columns 2-3 to block 1.
            // For example, i = 6 is row 1, column 2, so it gets blue's 29.
            nv21.put((byte) Y[(i % 4) / 2]);
        }
        for (int block = 0; block < 2; block++) {
            // NV21 stores V before U in each pair.
            nv21.put((byte) V[block]).put((byte) U[block]);
        }
        Bitmap bitmap = BitmapUtils.getBitmap(nv21, new FrameMetadata(4, 2, 0));
        assertEquals(4, bitmap.getWidth());
        assertColor(Color.RED, bitmap.getPixel(1, 1));
        assertColor(Color.BLUE, bitmap.getPixel(2, 0));

        // At 90 degrees, red from the left half lands in the top rows and blue from the right half
        // in the bottom rows, as the pixels checked below show.
        Bitmap rotated = BitmapUtils.getBitmap(nv21, new FrameMetadata(4, 2, 90));
        assertEquals(2, rotated.getWidth());
        assertEquals(4, rotated.getHeight());
        assertColor(Color.RED, rotated.getPixel(0, 0));
        assertColor(Color.BLUE, rotated.getPixel(1, 3));
    }

    /** Rows padded to 8 bytes and chroma interleaved (pixel stride 2), as cameras deliver. */
    @Test
    public void convertsYuv420FramesWithRowAndPixelStrides() {
        ByteBuffer y = ByteBuffer.allocate(16);
        ByteBuffer u = ByteBuffer.allocate(8);
        ByteBuffer v = ByteBuffer.allocate(8);
        for (int row = 0; row < 2; row++) {
            for (int x = 0; x < 4; x++) {
                // Each row starts 8 bytes after the last, so bytes 4-7 and 12-15 are padding the
                // decoder must skip.
                y.put(row * 8 + x, (byte) Y[x / 2]);
            }
        }
        for (int block = 0; block < 2; block++) {
            // With a pixel stride of 2, each block's chroma sits at byte 0 or byte 2. Both frame
            // rows share this one chroma row.
            u.put(block * 2, (byte) U[block]);
            v.put(block * 2, (byte) V[block]);
        }
        Bitmap bitmap = BitmapUtils.getBitmap(new Frame(new ImageProxy.PlaneProxy[]{
                plane(y, 8, 1), plane(u, 8, 2), plane(v, 8, 2)}));
        assertEquals(4, bitmap.getWidth());
        assertColor(Color.RED, bitmap.getPixel(0, 1));
        assertColor(Color.BLUE, bitmap.getPixel(3, 1));
    }

    private static ImageProxy.PlaneProxy plane(ByteBuffer buffer, int rowStride, int pixelStride) {
        return new ImageProxy.PlaneProxy() {
            public int getRowStride() {
                return rowStride;
            }

            public int getPixelStride() {
                return pixelStride;
            }

            public ByteBuffer getBuffer() {
                return buffer;
            }
        };
    }

    /**
     * A minimal ImageProxy with rotation 0 and no underlying Image, so only the planes carry
     * pixels.
     */
    private static class Frame implements ImageProxy {
        private final PlaneProxy[] mPlanes;

        Frame(PlaneProxy[] planes) {
            mPlanes = planes;
        }

        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        public int getWidth() {
            return 4;
        }

        public int getHeight() {
            return 2;
        }

        public PlaneProxy[] getPlanes() {
            return mPlanes;
        }

        public ImageInfo getImageInfo() {
            return () -> 0;
        }

        public Image getImage() {
            return null;
        }

        public void close() {
        }
    }
}
