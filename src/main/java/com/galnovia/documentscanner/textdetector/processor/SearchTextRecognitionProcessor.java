/*
 * Runs ML Kit text recognition and highlights only the words or lines that contain one of the
 * user's search terms, ignoring case. Detected frames get a single highlight graphic on the
 * overlay. A still bitmap is drawn on in place and then handed to the listener. searchForText
 * walks blocks, then lines, then elements, asking isStringSearchedByTheUser about each piece. That
 * method reads the shared search-term list, which either constructor or setSearchTermViewModelList
 * may set. The recognizer is created in the constructor and closed in stop.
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
import com.galnovia.documentscanner.viewModel.ui.SearchTermViewModel;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;

import java.util.ArrayList;
import java.util.List;

public class SearchTextRecognitionProcessor extends VisionProcessorBase<Text> {

    private static final String TAG = "TextRecProcessor";

    private final TextRecognizer textRecognizer;

    private ProcessBitmapResultListener mProcessBitmapResultListener;

    private Context mContext;

    private int mHighlightCornerRadius;

    private int mHighlightColor;

    /**
     * Null after the one-argument constructor until setSearchTermViewModelList is called; while it
     * is null, no text matches and no highlights are produced.
     */
    private ArrayList<SearchTermViewModel> mSearchTermViewModelArrayList;

    public interface ProcessBitmapResultListener {
        void onBitmapProcessed(Bitmap processedBitmap);
    }

    /**
     * Uses the white highlight and sets no search terms, so nothing is highlighted until a list is
     * supplied.
     */
    public SearchTextRecognitionProcessor(Context context) {
        super(context);
        this.mContext = context;
        this.mHighlightCornerRadius = (int) (context.getResources().getDimension(R.dimen._1dp) * 5.0f);
        this.mHighlightColor = ContextCompat.getColor(mContext, R.color.highlight_white);
        textRecognizer = TextRecognition.getClient();
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so changes the caller makes later
     * are seen by the next search. Matches are drawn in yellow.
     */
    public SearchTextRecognitionProcessor(Context context, ArrayList<SearchTermViewModel> searchTermViewModelArrayList) {
        super(context);
        this.mContext = context;
        this.mSearchTermViewModelArrayList = searchTermViewModelArrayList;
        this.mHighlightCornerRadius = (int) (context.getResources().getDimension(R.dimen._1dp) * 5.0f);
        this.mHighlightColor = ContextCompat.getColor(mContext, R.color.highlight_yellow);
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

        if (highlights != null && !highlights.isEmpty()) {
            graphicOverlay.add(new TextGraphic(mHighlightColor, mHighlightCornerRadius, graphicOverlay, highlights));
        }
    }

    @Override
    protected void onSuccess(Text results, Bitmap bitmap) {
        List<RectF> highlights = searchForText(results);
        Canvas canvas = new Canvas(bitmap);
        TextGraphicForImage graphic = new TextGraphicForImage(mContext, mHighlightColor, mHighlightCornerRadius, highlights);
        graphic.draw(canvas);
        // The listener must have been set beforehand, because it is called without a null check.
        mProcessBitmapResultListener.onBitmapProcessed(bitmap);
    }

    /**
     * Prefers word-level boxes: each matching element gets its own rectangle. A whole line's box
     * is used only when the line matches but none of its elements does, for example a term that
     * spans two words.
     */
    private List<RectF> searchForText(Text results) {
        List<RectF> highlights = null;

        if (results != null) {

            highlights = new ArrayList<>();
            //Iterate over each text block.
            for (int i = 0; i < results.getTextBlocks().size(); i++) {
                //Iterate over each lines in each text block.
                List<Text.Line> lines = results.getTextBlocks().get(i).getLines();

                for (int j = 0; j < lines.size(); j++) {
                    Text.Line line = lines.get(j);
                    // True when the full line text contains a term, which is what can later cause
                    // the whole line to be highlighted.
                    boolean isSearchableTermFoundInLine = isStringSearchedByTheUser(line.getText());

                    // Iterate over each element in a line.
                    List<Text.Element> elements = line.getElements();
                    for (int k = 0; k < elements.size(); k++) {
                        //Iterate over each element inside a line.
                        Text.Element element = elements.get(k);
                        if (isStringSearchedByTheUser(element.getText())) {
                            highlights.add(new RectF(element.getBoundingBox()));
                            // Once any element of the line has been highlighted, the line box is
                            // dropped so the same text is not highlighted twice.
                            isSearchableTermFoundInLine = false;
                        }
                    }

                    //If the searchable term was found in the line but in no single element,
                    // highlight the entire line.
                    if (isSearchableTermFoundInLine) {
                        // For example, the term "new york" in the line "New York City" matches the
                        // line, but none of the elements "New", "York" or "City" contains it, so
                        // the whole line is boxed.
                        highlights.add(new RectF(line.getBoundingBox()));
                    }
                }
            }
        }
        return highlights;
    }

    /**
     * Case-insensitive substring test against each term, stopping at the first hit; "Yorkshire"
     * matches the term "york". It returns false for a null string, a null list or an empty list.
     */
    private boolean isStringSearchedByTheUser(String string) {
        boolean result = false;
        if (mSearchTermViewModelArrayList != null && string != null) {
            for (SearchTermViewModel searchTermViewModel : mSearchTermViewModelArrayList) {
                if (string.toLowerCase().contains(searchTermViewModel.getSearchTerm().toLowerCase())) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    protected void onFailure(@NonNull Exception e) {
        Log.w(TAG, "Text detection failed." + e);
    }

    /**
     * Replaces the term list used by later recognitions; results that were already drawn are not
     * recomputed.
     */
    public void setSearchTermViewModelList(ArrayList<SearchTermViewModel> searchTermViewModelArrayList) {
        mSearchTermViewModelArrayList = searchTermViewModelArrayList;
    }
}
