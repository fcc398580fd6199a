package com.galnovia.documentscanner.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads the camera settings kept in the default shared preferences.
 */
public class PreferenceUtils {

    private static final String KEY_CAMERA_LIVE_VIEWPORT = "pref_key_camera_live_viewport";

    /**
     * True when the overlay shows only the highlights over the live preview; false (the default)
     * when each analysed frame is drawn into the overlay under them.
     */
    public static boolean isCameraLiveViewportEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_CAMERA_LIVE_VIEWPORT, false);
    }
}
