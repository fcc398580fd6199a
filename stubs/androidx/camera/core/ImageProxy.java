package androidx.camera.core;

import android.media.Image;

import java.nio.ByteBuffer;

/**
 * Stand-in for CameraX's ImageProxy: one camera frame handed to an {@link ImageAnalysis.Analyzer}.
 * Closing it lets the stand-in camera deliver the next frame.
 */
public interface ImageProxy extends AutoCloseable {

    int getFormat();

    int getWidth();

    int getHeight();

    PlaneProxy[] getPlanes();

    ImageInfo getImageInfo();

    /** The same frame as an android.media.Image over the same planes. */
    Image getImage();

    @Override
    void close();

    /** One plane of the frame's pixel data. */
    interface PlaneProxy {

        int getRowStride();

        int getPixelStride();

        ByteBuffer getBuffer();
    }
}
