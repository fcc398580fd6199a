package com.galnovia.documentscanner.textdetector;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageProxy;

import com.galnovia.documentscanner.interfaces.VisionImageProcessor;
import com.galnovia.documentscanner.model.FrameMetadata;
import com.galnovia.documentscanner.utils.PreferenceUtils;
import com.galnovia.documentscanner.view.custom.GraphicOverlay;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.common.InputImage;

import java.nio.ByteBuffer;

/**
 * Abstract base class for ML Kit frame processors. Subclasses need to implement {@link
 * #onSuccess(TaskResult, GraphicOverlay)} to define what they want to with the detection results
 * and {@link #detectInImage(InputImage)} to specify the detector object.
 *
 * @param <TaskResult> The type of the detected feature.
 */
public abstract class VisionProcessorBase<TaskResult> implements VisionImageProcessor {

    protected static final String MANUAL_TESTING_LOG = "LogTagForTest";
    private static final String TAG = "VisionProcessorBase";
    private final ActivityManager activityManager;
    private final ScopedExecutor executor;
    // To keep the latest images and its metadata.
    private ByteBuffer latestImage;
    private FrameMetadata latestImageMetaData;
    // To keep the images and metadata in process.
    private ByteBuffer processingImage;
    private FrameMetadata processingMetaData;
    private boolean isShutdown;


    protected VisionProcessorBase(Context context) {
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        executor = new ScopedExecutor(TaskExecutors.MAIN_THREAD);
    }

    @Override
    public void processBitmap(Bitmap bitmap, final GraphicOverlay graphicOverlay) {
        requestDetectInImage(InputImage.fromBitmap(bitmap, 0), graphicOverlay, null);
    }

    @Override
    public void processBitmap(Bitmap bitmap) {

        requestDetectInImage(bitmap);
    }

    @Override
    public synchronized void processByteBuffer(
            ByteBuffer data, final FrameMetadata frameMetadata, final GraphicOverlay graphicOverlay) {
        // Only the newest frame is kept; a frame still waiting here is dropped when a newer one
        // arrives.
        latestImage = data;
        latestImageMetaData = frameMetadata;
        // A new chain starts only when nothing is in flight; otherwise the complete listener in
        // processImage picks this frame up later, whether that detection succeeded or failed.
        if (processingImage == null && processingMetaData == null) {
            processLatestImage(graphicOverlay);
        }
    }

    private synchronized void processLatestImage(final GraphicOverlay graphicOverlay) {
        // Moving latest into processing and clearing latest means each frame is detected at most
        // once. When no frame is waiting, the processing slots become null, which lets the next
        // processByteBuffer start a new chain.
        processingImage = latestImage;
        processingMetaData = latestImageMetaData;
        latestImage = null;
        latestImageMetaData = null;
        // After stop, frames are moved out of the slots but never detected.
        if (processingImage != null && processingMetaData != null && !isShutdown) {
            processImage(processingImage, processingMetaData, graphicOverlay);
        }
    }

    private void processImage(
            ByteBuffer data, final FrameMetadata frameMetadata, final GraphicOverlay graphicOverlay) {
        // Get the bitmap only when live preview is disabled.
        Bitmap bitmap =
                PreferenceUtils.isCameraLiveViewportEnabled(graphicOverlay.getContext())
                        ? null
                        : BitmapUtils.getBitmap(data, frameMetadata);
        requestDetectInImage(
                InputImage.fromByteBuffer(
                        data,
                        frameMetadata.getWidth(),
                        frameMetadata.getHeight(),
                        frameMetadata.getRotation(),
                        ImageFormat.NV21),
                graphicOverlay,
                bitmap)
                .addOnCompleteListener(executor, task -> processLatestImage(graphicOverlay));
    }

    // -----------------Code for processing live preview frame from CameraX API-----------------------
    @Override
    public void processImageProxy(ImageProxy image, final GraphicOverlay graphicOverlay) {
        // The ImageProxy must be closed even when skipped, or CameraX stops delivering frames.
        if (isShutdown) {
            image.close();
            return;
        }

        Bitmap bitmap =
                PreferenceUtils.isCameraLiveViewportEnabled(graphicOverlay.getContext())
                        ? null
                        : BitmapUtils.getBitmap(image);


        requestDetectInImage(
                InputImage.fromMediaImage(image.getImage(), image.getImageInfo().getRotationDegrees()),
                graphicOverlay,
                bitmap)
                .addOnCompleteListener(results -> image.close());
    }

    private Task<TaskResult> requestDetectInImage(
            final InputImage image, final GraphicOverlay graphicOverlay, final Bitmap originalCameraImage) {
        return detectInImage(image)
                .addOnSuccessListener(
                        executor,
                        results -> {
                            // Previous results are cleared first, and the camera image is added
                            // before onSuccess so it precedes the result graphics.
                            graphicOverlay.clear();
                            if (originalCameraImage != null) {
                                graphicOverlay.add(new CameraImageGraphic(graphicOverlay, originalCameraImage));
                            }
                            VisionProcessorBase.this.onSuccess(results, graphicOverlay);
                            // Results are added from the main-thread executor, so a redraw is
                            // requested once all are in.
                            graphicOverlay.postInvalidate();
                        })
                .addOnFailureListener(
                        executor,
                        e -> {
                            // On failure the overlay is emptied so stale boxes from an earlier
                            // frame do not stay on screen.
                            graphicOverlay.clear();
                            graphicOverlay.postInvalidate();
                            e.printStackTrace();
                            onFailure(e);
                        });
    }

    private Task<TaskResult> requestDetectInImage(Bitmap bitmap) {
        return detectInImage(InputImage.fromBitmap(bitmap, 0))
                .addOnSuccessListener(executor, results -> VisionProcessorBase.this.onSuccess(results, bitmap))
                .addOnFailureListener(
                        executor,
                        e -> {
                            e.printStackTrace();
                            onFailure(e);
                        });
    }

    @Override
    public void stop() {
        executor.shutdown();
        // After this, processImageProxy closes incoming proxies unprocessed and processLatestImage
        // detects nothing.
        isShutdown = true;
    }

    protected abstract Task<TaskResult> detectInImage(InputImage image);

    /**
     * Callback that executes with a successful detection result.
     *
     * @param results the object containing the detection results.
     * @param graphicOverlay the graphic overlay associated with the camera feed.
     */
    protected abstract void onSuccess(
            @NonNull TaskResult results, @NonNull GraphicOverlay graphicOverlay);

    /**
     * Callback that executes with a successful detection result.
     *
     * @param results the object containing the detection results.
     * @param originalCameraImage the bitmap of the original image.
     */
    protected abstract void onSuccess(
            @NonNull TaskResult results, @NonNull Bitmap originalCameraImage);

    /**
     * Called on the executor after any detection failure, once the stack trace is printed.
     */
    protected abstract void onFailure(@NonNull Exception e);
}
