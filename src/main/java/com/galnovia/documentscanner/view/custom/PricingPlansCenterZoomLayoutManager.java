package com.galnovia.documentscanner.view.custom;

import android.content.Context;

/**
 * Pricing plan cards: the centred card at full size, the others down to 85%.
 */
public class PricingPlansCenterZoomLayoutManager extends CenterZoomLayoutManager {

    public PricingPlansCenterZoomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout, 0.85f);
    }
}
