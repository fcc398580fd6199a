package com.galnovia.documentscanner;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures that the tests put in front of the stand-in camera: lines of large black text on white,
 * and QR codes made with zxing.
 */
public final class TestPictures {

    public static final int TEXT_SIZE = 48;
    public static final int LINE_HEIGHT = 90;
    public static final int MARGIN = 40;

    private TestPictures() {
    }

    /**
     * Line i's baseline is at MARGIN + (i + 1) * LINE_HEIGHT - 30, starting at x = MARGIN.
     */
    public static Bitmap text(String... lines) {
        Bitmap bitmap = Bitmap.createBitmap(800, MARGIN * 2 + lines.length * LINE_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(TEXT_SIZE);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], MARGIN, MARGIN + (i + 1) * LINE_HEIGHT - 30, paint);
        }
        return bitmap;
    }

    /**
     * The codes side by side, each 300 px square with a white quiet zone.
     */
    public static Bitmap qrCodes(String... contents) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(340 * contents.length + 40, 380, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int c = 0; c < contents.length; c++) {
            BitMatrix matrix = new QRCodeWriter().encode(contents[c], BarcodeFormat.QR_CODE, 300, 300);
            for (int y = 0; y < 300; y++) {
                for (int x = 0; x < 300; x++) {
                    if (matrix.get(x, y)) {
                        bitmap.setPixel(40 + c * 340 + x, 40 + y, Color.BLACK);
                    }
                }
            }
        }
        return bitmap;
    }

    public static File save(Bitmap bitmap, File file) throws IOException {
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        }
        return file;
    }
}
