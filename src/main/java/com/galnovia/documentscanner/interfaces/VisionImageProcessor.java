package com.galnovia.documentscanner.interfaces;

import android.graphics.Bitmap;

import androidx.camera.core.ImageProxy;

import com.galnovia.documentscanner.model.FrameMetadata;
import com.galnovia.documentscanner.view.custom.GraphicOverlay;
import com.google.mlkit.common.MlKitException;

import java.nio.ByteBuffer;

/** An interface to process images with vision detectors. */
public interface VisionImageProcessor {

  /** Processes a bitmap image. */
  void processBitmap(Bitmap bitmap);

  /**
   * Variant that also takes the overlay to draw detection results on, unlike the single-argument
   * form above.
   */
  void processBitmap(Bitmap bitmap, GraphicOverlay graphicOverlay);

  /**
   * Camera frames may fail in the detector, so callers must handle MlKitException for each frame.
   */
  public void processImageProxy(ImageProxy image, GraphicOverlay graphicOverlay)
          throws MlKitException;

  /** Processes ByteBuffer image data. */
  void processByteBuffer(
          ByteBuffer data, FrameMetadata frameMetadata, GraphicOverlay graphicOverlay)
          throws MlKitException;

  /** Stops the processor. */
  void stop();
}
