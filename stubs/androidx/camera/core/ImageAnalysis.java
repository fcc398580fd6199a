package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for CameraX's ImageAnalysis use case. While the camera runs and an analyzer is set, it
 * hands the analyzer the camera picture as YUV_420_888 frames: one when analysis starts, the next
 * once the previous frame is closed (and a camera frame interval, 33 ms, has passed). Frames are
 * planar: Y with row stride = width, U and V subsampled 2x2 with row stride = (width + 1) / 2,
 * pixel stride 1 in all planes; full-range BT.601; rotation 0.
 */
public final class ImageAnalysis extends UseCase {

    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

    private static final long FRAME_INTERVAL_MS = 33;
    private static final ScheduledExecutorService FRAME_CLOCK = Executors.newSingleThreadScheduledExecutor(
            new ThreadFactoryBuilder().setNameFormat("camera-frames").setDaemon(true).build());

    private Executor mExecutor;
    private Analyzer mAnalyzer;
    private boolean mFrameOpen;
    private int mWidth;
    private int mHeight;
    // The picture's planes; null while the camera is stopped.
    private byte[] mY;
    private byte[] mU;
    private byte[] mV;

    private ImageAnalysis() {
    }

    public synchronized void setAnalyzer(Executor executor, Analyzer analyzer) {
        mExecutor = executor;
        mAnalyzer = analyzer;
        deliverFrame();
    }

    @Override
    public synchronized void onCameraStart(File pictureFile, Bitmap picture) {
        mWidth = picture.getWidth();
        mHeight = picture.getHeight();
        int chromaWidth = (mWidth + 1) / 2;
        int[] argb = new int[mWidth * mHeight];
        picture.getPixels(argb, 0, mWidth, 0, 0, mWidth, mHeight);
        mY = new byte[mWidth * mHeight];
        mU = new byte[chromaWidth * ((mHeight + 1) / 2)];
        mV = new byte[mU.length];
        for (int y = 0; y < mHeight; y++) {
            for (int x = 0; x < mWidth; x++) {
                int c = argb[y * mWidth + x];
                int r = (c >> 16) & 0xff;
                int g = (c >> 8) & 0xff;
                int b = c & 0xff;
                mY[y * mWidth + x] = toByte(0.299f * r + 0.587f * g + 0.114f * b);
                if (x % 2 == 0 && y % 2 == 0) {
                    int i = (y / 2) * chromaWidth + x / 2;
                    mU[i] = toByte(-0.168736f * r - 0.331264f * g + 0.5f * b + 128);
                    mV[i] = toByte(0.5f * r - 0.418688f * g - 0.081312f * b + 128);
                }
            }
        }
        deliverFrame();
    }

    @Override
    public synchronized void onCameraStop() {
        mY = null;
        mU = null;
        mV = null;
    }

    private static byte toByte(float value) {
        return (byte) Math.max(0, Math.min(255, Math.round(value)));
    }

    /** Hands the analyzer a frame if the camera runs, an analyzer is set and no frame is open. */
    private synchronized void deliverFrame() {
        if (mY == null || mAnalyzer == null || mFrameOpen) {
            return;
        }
        mFrameOpen = true;
        Analyzer analyzer = mAnalyzer;
        Frame frame = new Frame(mWidth, mHeight, new YuvPlane(mY, mWidth),
                new YuvPlane(mU, (mWidth + 1) / 2), new YuvPlane(mV, (mWidth + 1) / 2));
        mExecutor.execute(() -> analyzer.analyze(frame));
    }

    private synchronized void onFrameClosed() {
        mFrameOpen = false;
        FRAME_CLOCK.schedule(this::deliverFrame, FRAME_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    public interface Analyzer {

        void analyze(ImageProxy image);
    }

    public static final class Builder {

        /** Only STRATEGY_KEEP_ONLY_LATEST exists here: one frame is open at a time. */
        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }

    /** One plane with pixel stride 1, usable both as an ImageProxy and as a media Image plane. */
    private static final class YuvPlane extends Image.Plane implements ImageProxy.PlaneProxy {

        private final ByteBuffer mBuffer;
        private final int mRowStride;

        YuvPlane(byte[] data, int rowStride) {
            mBuffer = ByteBuffer.wrap(data);
            mRowStride = rowStride;
        }

        @Override
        public int getRowStride() {
            return mRowStride;
        }

        @Override
        public int getPixelStride() {
            return 1;
        }

        @Override
        public ByteBuffer getBuffer() {
            return mBuffer;
        }
    }

    /** A delivered frame; closing it (or its media Image) lets the next frame come. */
    private final class Frame implements ImageProxy {

        private final int mFrameWidth;
        private final int mFrameHeight;
        private final YuvPlane[] mPlanes;
        private final Image mImage = new FrameImage();
        private boolean mClosed;

        Frame(int width, int height, YuvPlane... planes) {
            mFrameWidth = width;
            mFrameHeight = height;
            mPlanes = planes;
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getWidth() {
            return mFrameWidth;
        }

        @Override
        public int getHeight() {
            return mFrameHeight;
        }

        @Override
        public PlaneProxy[] getPlanes() {
            return mPlanes.clone();
        }

        @Override
        public ImageInfo getImageInfo() {
            return () -> 0;
        }

        @Override
        public Image getImage() {
            return mImage;
        }

        @Override
        public void close() {
            synchronized (ImageAnalysis.this) {
                if (!mClosed) {
                    mClosed = true;
                    onFrameClosed();
                }
            }
        }

        /** The frame as a media Image over the same planes. */
        private final class FrameImage extends Image {

            FrameImage() {
                mIsImageValid = true;
            }

            @Override
            public int getFormat() {
                return ImageFormat.YUV_420_888;
            }

            @Override
            public int getWidth() {
                return mFrameWidth;
            }

            @Override
            public int getHeight() {
                return mFrameHeight;
            }

            @Override
            public long getTimestamp() {
                return 0;
            }

            @Override
            public int getTransform() {
                return 0;
            }

            @Override
            public int getScalingMode() {
                return 0;
            }

            @Override
            public Image.Plane[] getPlanes() {
                return mPlanes.clone();
            }

            @Override
            public void close() {
                Frame.this.close();
            }
        }
    }
}
