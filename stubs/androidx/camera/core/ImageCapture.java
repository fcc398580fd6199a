/*
 * Copies the picture file that onCameraStart recorded on a single background thread, then reports
 * the saved file's URI or an error through the caller's executor; unlike CameraX, it captures no
 * frame.
 */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.net.Uri;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for CameraX's ImageCapture use case: taking a picture copies the camera's picture file
 * to the requested file, off the main thread. The flash mode is kept but changes nothing.
 */
public final class ImageCapture extends UseCase {

    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;
    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;

    private static final ExecutorService SAVER = Executors.newSingleThreadExecutor(
            new ThreadFactoryBuilder().setNameFormat("camera-capture").setDaemon(true).build());

    private int mFlashMode;
    // The picture the camera sees; null while the camera is stopped.
    private volatile File mPictureFile;

    private ImageCapture(int flashMode) {
        mFlashMode = flashMode;
    }

    public void setFlashMode(int flashMode) {
        mFlashMode = flashMode;
    }

    public int getFlashMode() {
        return mFlashMode;
    }

    @Override
    public void onCameraStart(File pictureFile, Bitmap picture) {
        mPictureFile = pictureFile;
    }

    @Override
    public void onCameraStop() {
        mPictureFile = null;
    }

    /** Saves the picture to the options' file; the callback runs on the given executor. */
    public void takePicture(OutputFileOptions outputFileOptions, Executor executor,
                            OnImageSavedCallback callback) {
        File picture = mPictureFile;
        File target = outputFileOptions.mFile;
        SAVER.execute(() -> {
            try {
                if (picture == null) {
                    throw new IOException("The camera is not running");
                }
                // Unlike CameraX, which writes a captured frame as a JPEG, this copies the bytes
                // unchanged, whatever format the picture file has.
                Files.copy(picture.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                executor.execute(() -> callback.onImageSaved(new OutputFileResults(Uri.fromFile(target))));
            } catch (IOException e) {
                executor.execute(() -> callback.onError(
                        new ImageCaptureException("Could not save the picture to " + target, e)));
            }
        });
    }

    public interface OnImageSavedCallback {

        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileOptions {

        private final File mFile;

        private OutputFileOptions(File file) {
            mFile = file;
        }

        public static final class Builder {

            private final File mFile;

            public Builder(File file) {
                mFile = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(mFile);
            }
        }
    }

    public static final class OutputFileResults {

        private final Uri mSavedUri;

        private OutputFileResults(Uri savedUri) {
            mSavedUri = savedUri;
        }

        public Uri getSavedUri() {
            return mSavedUri;
        }
    }

    public static final class Builder {

        private int mFlashMode = FLASH_MODE_OFF;

        /** The stand-in's capture is a file copy, so the mode changes nothing. */
        public Builder setCaptureMode(int captureMode) {
            return this;
        }

        public Builder setFlashMode(int flashMode) {
            mFlashMode = flashMode;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(mFlashMode);
        }
    }
}
