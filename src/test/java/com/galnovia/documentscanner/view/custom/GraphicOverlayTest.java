/*
 * Robolectric tests that GraphicOverlay maps camera-frame coordinates onto a laid-out 200x100
 * view, with centre-cropping and mirroring, and that drawing a text box twice gives the same
 * pixels.
 */
package com.galnovia.documentscanner.view.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;

import com.galnovia.documentscanner.textdetector.TextGraphic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GraphicOverlayTest {

    /** 200x100, laid out. */
    private static GraphicOverlay overlay() {
        GraphicOverlay overlay = new GraphicOverlay(RuntimeEnvironment.getApplication());
        // Measuring and laying out give the view its 200x100 size; a view's width and height are 0
        // until it is laid out.
        overlay.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        overlay.layout(0, 0, 200, 100);
        return overlay;
    }

    /**
     * A 100x100 frame in a 200x100 view is scaled by 2 to cover it, cropping 50 px above and
     * below; a mirrored frame maps x from the right.
     */
    @Test
    public void mapsFrameCoordinatesToTheViewCentreCropped() {
        GraphicOverlay overlay = overlay();
        // An empty draw is enough, since the test only needs a Graphic to reach the overlay's
        // mapping methods.
        GraphicOverlay.Graphic graphic = new GraphicOverlay.Graphic(overlay) {
            @Override
            public void draw(Canvas canvas) {
            }
        };

        overlay.setImageSourceInfo(100, 100, false);
        assertEquals(20f, graphic.scale(10), 0.01);
        // Traced: 25 x 2 = 50 with no horizontal crop, and 20 x 2 - 50 = -10 after the top crop.
        assertEquals(50f, graphic.translateX(25), 0.01);
        assertEquals(-10f, graphic.translateY(20), 0.01);

        overlay.setImageSourceInfo(100, 100, true);
        // When mirrored, x is measured from the right edge: 200 - 50 = 150.
        assertEquals(150f, graphic.translateX(25), 0.01);
    }

    /** A text box drawn again, as on every invalidation, lands where it was drawn the first time. */
    @Test
    public void drawsTextBoxesInTheSamePlaceOnEachRedraw() {
        GraphicOverlay overlay = overlay();
        overlay.setImageSourceInfo(100, 100, false);
        // The box maps to x 20..40 and y 30x2-50=10 to 40x2-50=30 in view pixels, so (30, 20) is
        // its middle.
        overlay.add(new TextGraphic(Color.RED, 0, overlay, new ArrayList<>(Arrays.asList(new RectF(10, 30, 20, 40)))));

        // A new ARGB_8888 bitmap starts fully transparent (all zeros), so a non-zero pixel shows
        // the overlay drew there.
        Bitmap first = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(first));
        Bitmap second = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(second));
        assertTrue(first.getPixel(30, 20) != 0);
        assertTrue(second.sameAs(first));
    }
}
