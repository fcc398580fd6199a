package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for ML Kit's BarcodeScanner: zxing decodes every barcode in the upright picture, on a
 * background thread of this client.
 */
public class BarcodeScanner {

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(
            new ThreadFactoryBuilder().setNameFormat("barcode-scanner-%d").setDaemon(true).build());

    BarcodeScanner() {
    }

    /** Completes with the barcodes found (empty when none), or fails with an exception. */
    public Task<List<Barcode>> process(InputImage image) {
        if (mExecutor.isShutdown()) {
            return Tasks.forException(new MlKitException("This scanner is closed", MlKitException.UNAVAILABLE));
        }
        TaskCompletionSource<List<Barcode>> result = new TaskCompletionSource<>();
        mExecutor.execute(() -> {
            try {
                result.setResult(scan(image.getBitmapInternal()));
            } catch (RuntimeException e) {
                result.setException(e);
            }
        });
        return result.getTask();
    }

    private static List<Barcode> scan(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        List<Result> results = new ArrayList<>();
        try {
            results.addAll(List.of(new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(binaryBitmap, hints)));
        } catch (NotFoundException e) {
            // No barcode in the picture.
        }
        try {
            // The generic reader can miss one of several QR codes on a page; zxing's QR reader finds them all.
            for (Result qrCode : new QRCodeMultiReader().decodeMultiple(binaryBitmap, hints)) {
                if (results.stream().noneMatch(found -> found.getText().equals(qrCode.getText())
                        && found.getBarcodeFormat() == qrCode.getBarcodeFormat())) {
                    results.add(qrCode);
                }
            }
        } catch (NotFoundException e) {
            // No QR code in the picture.
        }
        List<Barcode> barcodes = new ArrayList<>();
        for (Result found : results) {
            barcodes.add(new Barcode(found));
        }
        return barcodes;
    }

    /** Ends this client: later process calls fail. */
    public void close() {
        mExecutor.shutdown();
    }
}
