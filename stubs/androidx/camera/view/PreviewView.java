/*
 * Puts each picture its surface provider receives into a full-size, centre-cropped ImageView, and
 * clears the view when handed null.
 */
package androidx.camera.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.camera.core.Preview;

/**
 * Stand-in for CameraX's PreviewView: shows the stand-in camera's picture in a centre-cropped
 * ImageView child.
 */
public class PreviewView extends FrameLayout {

    private final ImageView mImageView;
    private final Preview.SurfaceProvider mSurfaceProvider;

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSurfaceProvider = picture -> mImageView.setImageDrawable(
                picture == null ? null : new BitmapDrawable(getResources(), picture));
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return mSurfaceProvider;
    }
}
