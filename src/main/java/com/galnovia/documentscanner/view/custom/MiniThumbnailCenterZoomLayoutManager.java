package com.galnovia.documentscanner.view.custom;

import android.content.Context;

/**
 * Mini thumbnails strip: the centred thumbnail at full size, the others down to 70%.
 */
public class MiniThumbnailCenterZoomLayoutManager extends CenterZoomLayoutManager {

    public MiniThumbnailCenterZoomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout, 0.7f);
    }
}
