/*
 * Checks that VisionProcessorBase keeps passing NV21 byte-buffer frames to its detector after one
 * detection fails. It also checks that results for such frames go to the overlay form of
 * onSuccess.
 */
package com.galnovia.documentscanner.textdetector;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.galnovia.documentscanner.model.FrameMetadata;
import com.galnovia.documentscanner.view.custom.GraphicOverlay;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VisionProcessorBaseTest {

    /** The detector fails on the first frame and finds "text" in each later one. */
    @Test
    public void keepsDetectingByteBufferFramesAfterAFailedOne() throws Exception {
        List<String> found = new ArrayList<>();
        VisionProcessorBase<String> processor = new VisionProcessorBase<String>(RuntimeEnvironment.getApplication()) {
            // Counts frames so that only the first one fails.
            private int mFrames;

            @Override
            protected Task<String> detectInImage(InputImage image) {
                return mFrames++ == 0 ? Tasks.forException(new Exception("no detector")) : Tasks.forResult("text");
            }

            @Override
            protected void onSuccess(@NonNull String results, @NonNull GraphicOverlay gOverlay) {
                found.add(results);
            }

            // Left empty, so if results came here instead, "text" would be missing from found.
            @Override
            protected void onSuccess(@NonNull String results, @NonNull Bitmap originalCameraImage) {
            }

            @Override
            protected void onFailure(@NonNull Exception e) {
                found.add("failed");
            }
        };
        GraphicOverlay overlay = new GraphicOverlay(RuntimeEnvironment.getApplication());
        for (int frame = 0; frame < 2; frame++) {
            // Six bytes is the NV21 size of a 2x2 frame: 4 luma bytes plus one V,U pair.
            processor.processByteBuffer(ByteBuffer.allocate(6), new FrameMetadata(2, 2, 0), overlay);
            // Idling runs the task's callbacks on the main looper before the next frame is sent.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[failed, text]", found.toString());
    }
}
