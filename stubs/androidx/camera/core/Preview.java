package androidx.camera.core;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Stand-in for CameraX's Preview use case: while the camera runs it hands the camera picture to
 * the surface provider (a PreviewView's), on the main thread.
 */
public final class Preview extends UseCase {

    private SurfaceProvider mSurfaceProvider;
    private Bitmap mPicture;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        mSurfaceProvider = surfaceProvider;
        show();
    }

    @Override
    public void onCameraStart(File pictureFile, Bitmap picture) {
        mPicture = picture;
        show();
    }

    @Override
    public void onCameraStop() {
        mPicture = null;
        show();
    }

    private void show() {
        if (mSurfaceProvider != null) {
            mSurfaceProvider.showPicture(mPicture);
        }
    }

    /** Where the preview goes; the stand-in hands it the picture the camera sees. */
    public interface SurfaceProvider {

        /** Shows the camera picture, or nothing when it is null (camera stopped). */
        void showPicture(Bitmap picture);
    }

    public static final class Builder {

        public Preview build() {
            return new Preview();
        }
    }
}
