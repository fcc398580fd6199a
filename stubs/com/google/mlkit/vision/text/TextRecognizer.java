/*
 * Recognises text by writing the upright bitmap to a temporary PNG, running the tesseract command
 * on it and parsing its TSV output with Text.fromTsv, one image at a time on this client's single
 * daemon thread, whereas ML Kit recognises text with its own on-device model and runs no external
 * program.
 */
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for ML Kit's TextRecognizer: recognition is done by Debian's {@code tesseract} command
 * (English) on the upright picture, on a background thread of this client.
 */
public class TextRecognizer {

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(
            new ThreadFactoryBuilder().setNameFormat("text-recognizer-%d").setDaemon(true).build());

    TextRecognizer() {
    }

    /** Completes with the recognised text, or fails with an MlKitException. */
    public Task<Text> process(InputImage image) {
        if (mExecutor.isShutdown()) {
            return Tasks.forException(new MlKitException("This recognizer is closed", MlKitException.UNAVAILABLE));
        }
        TaskCompletionSource<Text> result = new TaskCompletionSource<>();
        mExecutor.execute(() -> {
            try {
                result.setResult(Text.fromTsv(runTesseract(image.getBitmapInternal())));
            } catch (MlKitException | RuntimeException e) {
                result.setException(e);
            }
        });
        return result.getTask();
    }

    /** Runs `tesseract <png> stdout -l eng tsv` and returns its output. */
    private static String runTesseract(Bitmap bitmap) throws MlKitException {
        File png = null;
        try {
            png = File.createTempFile("text-recognizer", ".png");
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process process;
            try {
                process = new ProcessBuilder("tesseract", png.getPath(), "stdout", "-l", "eng", "tsv").start();
            } catch (IOException e) {
                throw new MlKitException("The tesseract command is not available: " + e.getMessage(),
                        MlKitException.UNAVAILABLE);
            }
            String tsv = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            String errors = new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
            int exitCode = process.waitFor();
            if (exitCode != 0) {
                throw new MlKitException("tesseract exited with " + exitCode + ": " + errors, MlKitException.INTERNAL);
            }
            return tsv;
        } catch (IOException | InterruptedException e) {
            throw new MlKitException("Text recognition failed: " + e, MlKitException.INTERNAL);
        } finally {
            if (png != null) {
                png.delete();
            }
        }
    }

    /** Ends this client: later process calls fail. */
    public void close() {
        mExecutor.shutdown();
    }
}
