/*
 * Runs ML Kit text recognition on an image and highlights every detected text block. For live
 * frames it adds one rounded-rectangle graphic covering all the blocks to the overlay. For a still
 * bitmap it draws the same highlights straight into that bitmap and passes the bitmap and all
 * recognized lines to a listener. detectInImage starts the recognition task; the two onSuccess
 * overloads turn its Text result into boxes through searchForText and into strings through
 * getLines. The recognizer client is created once in the constructor and closed in stop, after the
 * base processor stops.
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
import com.galnovia.documentscanner.textdetector.TextGraphic;
import com.galnovia.documentscanner.textdetector.TextGraphicForImage;
import com.galnovia.documentscanner.textdetector.VisionProcessorBase;
import com.galnovia.documentscanner.view.custom.GraphicOverlay;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;

import java.util.ArrayList;
import java.util.List;

public class ExtractTextRecognitionProcessor extends VisionProcessorBase<Text> {

    private static final String TAG = "TextRecProcessor";

    private final TextRecognizer textRecognizer;

    /**
     * Stays null until setProcessBitmapResultListener is called, and the bitmap onSuccess calls it
     * without a check.
     */
    private ProcessBitmapResultListener mProcessBitmapResultListener;

    private Context mContext;

    private int mHighlightCornerRadius;

    private int mHighlightColor;

    /**
     * Receives the same bitmap instance that was drawn on, plus every recognized line's text in
     * block order.
     */
    public interface ProcessBitmapResultListener {
        void onBitmapProcessed(Bitmap processedBitmap, ArrayList<String> extractedText);
    }

    public ExtractTextRecognitionProcessor(Context context) {
        super(context);
        this.mContext = context;
        // Five times the R.dimen._1dp dimension, truncated to int; for example, 2.75 px gives
        // 13.75, stored as 13.
        this.mHighlightCornerRadius = (int) (context.getResources().getDimension(R.dimen._1dp) * 5.0f);
        this.mHighlightColor = ContextCompat.getColor(mContext, R.color.highlight_white);
        textRecognizer = TextRecognition.getClient();
    }

    public void setProcessBitmapResultListener(ProcessBitmapResultListener processBitmapResultListener) {
        this.mProcessBitmapResultListener = processBitmapResultListener;
    }

    @Override
    public void stop() {
        super.stop();
        textRecognizer.close();
    }

    @Override
    protected Task<Text> detectInImage(InputImage image) {
        return textRecognizer.process(image);
    }

    @Override
    protected void onSuccess(@NonNull Text results, @NonNull GraphicOverlay graphicOverlay) {

        List<RectF> highlights = searchForText(results);

        // The list is null only when results is null and empty when no blocks were found; either
        // way no graphic is added to the overlay.
        if (highlights != null && !highlights.isEmpty()) {
            graphicOverlay.add(new TextGraphic(mHighlightColor, mHighlightCornerRadius, graphicOverlay, highlights));
        }
    }

    @Override
    protected void onSuccess(Text results, Bitmap bitmap) {
        List<RectF> highlights = searchForText(results);
        // The canvas draws directly into the given bitmap, so the caller gets it back modified,
        // and the bitmap must be mutable for the Canvas constructor to accept it.
        Canvas canvas = new Canvas(bitmap);
        TextGraphicForImage graphic = new TextGraphicForImage(mContext, mHighlightColor, mHighlightCornerRadius, highlights);
        graphic.draw(canvas);
        mProcessBitmapResultListener.onBitmapProcessed(bitmap, getLines(results));
    }

    /**
     * Flattens blocks into lines, keeping the recognizer's block order and then the line order
     * inside each block.
     */
    private ArrayList<String> getLines(Text results) {
        ArrayList<String> lines = new ArrayList<>();
        for (int i = 0; i < results.getTextBlocks().size(); i++) {
            List<Text.Line> linesInBlock = results.getTextBlocks().get(i).getLines();
            for (int j = 0; j < linesInBlock.size(); j++) {
                Text.Line line = linesInBlock.get(j);
                lines.add(line.getText());
            }
        }
        return lines;
    }

    /**
     * Produces one rectangle per text block, with no filtering, or null when there is no result.
     */
    private List<RectF> searchForText(Text results) {
        List<RectF> highlights = null;

        if (results != null) {

            highlights = new ArrayList<>();
            //Iterate over each text block.
            for (int i = 0; i < results.getTextBlocks().size(); i++) {
                Text.TextBlock block = results.getTextBlocks().get(i);
                highlights.add(new RectF(block.getBoundingBox()));
            }
        }
        return highlights;
    }

    @Override
    protected void onFailure(@NonNull Exception e) {
        Log.w(TAG, "Text detection failed." + e);
    }
}
