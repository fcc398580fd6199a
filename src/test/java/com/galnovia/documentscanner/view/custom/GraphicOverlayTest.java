package com.galnovia.documentscanner.view.custom;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GraphicOverlayTest {

    /**
     * A 100x100 frame in a 200x100 view is scaled by 2 to cover it, cropping 50 px above and
     * below; a mirrored frame maps x from the right.
     */
    @Test
    public void mapsFrameCoordinatesToTheViewCentreCropped() {
        GraphicOverlay overlay = new GraphicOverlay(RuntimeEnvironment.getApplication());
        overlay.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        overlay.layout(0, 0, 200, 100);
        GraphicOverlay.Graphic graphic = new GraphicOverlay.Graphic(overlay) {
            @Override
            public void draw(Canvas canvas) {
            }
        };

        overlay.setImageSourceInfo(100, 100, false);
        assertEquals(20f, graphic.scale(10), 0.01);
        assertEquals(50f, graphic.translateX(25), 0.01);
        assertEquals(-10f, graphic.translateY(20), 0.01);

        overlay.setImageSourceInfo(100, 100, true);
        assertEquals(150f, graphic.translateX(25), 0.01);
    }
}
