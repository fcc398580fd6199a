package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for CameraX's ProcessCameraProvider. The stand-in camera sees the picture file named by
 * the system property {@code camera.image}; without it there is no camera. Bound use cases run
 * while their lifecycle owner is started.
 */
public final class ProcessCameraProvider {

    private final File mPictureFile;
    private final Bitmap mPicture;
    // Undoes each binding: removes its lifecycle observer and stops its use cases.
    private final List<Runnable> mUnbinders = new ArrayList<>();

    private ProcessCameraProvider(File pictureFile, Bitmap picture) {
        mPictureFile = pictureFile;
        mPicture = picture;
    }

    /** Fails when no camera is given or its picture cannot be read. */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        String path = System.getProperty("camera.image");
        if (path == null || path.isEmpty()) {
            return Futures.immediateFailedFuture(new IllegalStateException(
                    "No camera: give the stand-in camera a picture with -Dcamera.image=<picture file>"));
        }
        Bitmap picture = BitmapFactory.decodeFile(path);
        if (picture == null) {
            return Futures.immediateFailedFuture(new IllegalStateException(
                    "No camera: the picture given by -Dcamera.image cannot be read: " + path));
        }
        return Futures.immediateFuture(new ProcessCameraProvider(new File(path), picture));
    }

    /** The use cases run from the owner's ON_START to its ON_STOP (or unbindAll). */
    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector,
                                  UseCase... useCases) {
        LifecycleEventObserver observer = (source, event) -> {
            for (UseCase useCase : useCases) {
                if (event == Lifecycle.Event.ON_START) {
                    useCase.onCameraStart(mPictureFile, mPicture);
                } else if (event == Lifecycle.Event.ON_STOP) {
                    useCase.onCameraStop();
                }
            }
        };
        lifecycleOwner.getLifecycle().addObserver(observer);
        mUnbinders.add(() -> {
            lifecycleOwner.getLifecycle().removeObserver(observer);
            for (UseCase useCase : useCases) {
                useCase.onCameraStop();
            }
        });
        return new Camera() {
        };
    }

    public void unbindAll() {
        for (Runnable unbinder : mUnbinders) {
            unbinder.run();
        }
        mUnbinders.clear();
    }
}
