package androidx.camera.core;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Stand-in for CameraX's UseCase, the base of {@link Preview}, {@link ImageAnalysis} and
 * {@link ImageCapture}. The two hooks below belong to the stand-in: ProcessCameraProvider calls
 * them on the main thread when the bound lifecycle starts and stops.
 */
public abstract class UseCase {

    /** The camera runs and sees the picture (its file and its decoded pixels). */
    public abstract void onCameraStart(File pictureFile, Bitmap picture);

    /** The camera stopped (lifecycle stopped or use case unbound). */
    public abstract void onCameraStop();
}
