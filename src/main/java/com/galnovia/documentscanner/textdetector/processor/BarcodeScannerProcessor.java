/*
 * Runs the ML Kit barcode scanner for the vision pipeline on two kinds of input. For live frames,
 * the overlay variant of onSuccess adds one highlight graphic per code found. For a still picture,
 * the bitmap variant draws every code's bounding box onto that same bitmap and hands it, with the
 * codes, to the listener. Both paths use the corner radius fixed in the constructor, and the still
 * path also uses the highlight colour. detectInImage is the only caller of the scanner, and stop
 * closes the scanner.
 */
package com.galnovia.documentscanner.textdetector.processor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.galnovia.documentscanner.R;
import com.galnovia.documentscanner.textdetector.BarcodeGraphic;
import com.galnovia.documentscanner.textdetector.BarcodeGraphicForImage;
import com.galnovia.documentscanner.textdetector.VisionProcessorBase;
import com.galnovia.documentscanner.view.custom.GraphicOverlay;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds QR codes and barcodes: outlines them live on the overlay, and on a captured picture draws
 * the outlines onto it and reports the picture with the codes found.
 */
public class BarcodeScannerProcessor extends VisionProcessorBase<List<Barcode>> {

    private static final String TAG = "BarcodeProcessor";

    private final BarcodeScanner mBarcodeScanner;

    private ProcessBitmapResultListener mProcessBitmapResultListener;

    private Context mContext;

    private int mHighlightCornerRadius;

    private int mHighlightColor;

    public interface ProcessBitmapResultListener {
        void onBitmapProcessed(Bitmap processedBitmap, List<Barcode> barcodes);
    }

    public BarcodeScannerProcessor(Context context) {
        super(context);
        this.mContext = context;
        // Five times R.dimen._1dp in pixels, truncated to int. If that resource resolves to 2.75
        // px, the radius is (int) 13.75 = 13.
        this.mHighlightCornerRadius = (int) (context.getResources().getDimension(R.dimen._1dp) * 5.0f);
        this.mHighlightColor = ContextCompat.getColor(mContext, R.color.highlight_white);
        mBarcodeScanner = BarcodeScanning.getClient();
    }

    public void setProcessBitmapResultListener(ProcessBitmapResultListener processBitmapResultListener) {
        this.mProcessBitmapResultListener = processBitmapResultListener;
    }

    @Override
    public void stop() {
        super.stop();
        // The base class stops first and the scanner is closed after it, so no later detectInImage
        // call should be made on this instance.
        mBarcodeScanner.close();
    }

    @Override
    protected Task<List<Barcode>> detectInImage(InputImage image) {
        return mBarcodeScanner.process(image);
    }

    @Override
    protected void onSuccess(@NonNull List<Barcode> barcodes, @NonNull GraphicOverlay graphicOverlay) {
        for (Barcode barcode : barcodes) {
            // Adds one graphic per code to the overlay, so an empty list adds nothing.
            graphicOverlay.add(new BarcodeGraphic(graphicOverlay, mHighlightCornerRadius, barcode));
        }
    }

    @Override
    protected void onSuccess(@NonNull List<Barcode> barcodes, @NonNull Bitmap bitmap) {
        // Draws onto the given bitmap in place, so it must be mutable.
        List<RectF> boundingBoxes = new ArrayList<>();
        for (Barcode barcode : barcodes) {
            // Each integer Rect becomes a RectF copy, so the image graphic can draw every box in
            // floating-point coordinates.
            boundingBoxes.add(new RectF(barcode.getBoundingBox()));
        }
        BarcodeGraphicForImage graphic = new BarcodeGraphicForImage(mContext, mHighlightColor, mHighlightCornerRadius, boundingBoxes);
        // One graphic draws all the boxes in a single pass onto a canvas that wraps the caller's
        // bitmap.
        graphic.draw(new Canvas(bitmap));
        // Called without a null check, so setProcessBitmapResultListener must come before any
        // bitmap result arrives. The listener receives the very bitmap object that was just drawn
        // on, not a copy.
        mProcessBitmapResultListener.onBitmapProcessed(bitmap, barcodes);
    }

    @Override
    protected void onFailure(@NonNull Exception e) {
        // The exception is joined to the text with its toString and is not passed as a throwable,
        // so no stack trace is logged.
        Log.w(TAG, "Barcode detection failed." + e);
    }
}
