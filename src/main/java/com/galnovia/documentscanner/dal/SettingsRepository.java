/*
 * Wraps the app's default SharedPreferences file in typed getters and setters, each pair reading
 * and writing one key with a fixed default when the key is absent. Some setters save with apply,
 * which updates memory at once and writes to disk in the background, while others use commit,
 * which writes before returning; either way later getters see the new value at once.
 */
package com.galnovia.documentscanner.dal;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import javax.inject.Inject;

public class SettingsRepository {

    /**
     * The public keys can be compared with the key handed to a listener registered through
     * setOnSharedPreferencesListener.
     */
    public static final String FLASH_ENABLED = "flashEnabled";
    public static final String COUNT_APP_OPENED = "countAppOpened";
    public static final String APP_RATED = "appRated";
    private static final String KEY_ADS_TYPE = "adsType";
    private static final String KEY_APP_PREMIUM = "appPremium";
    public static final String KEY_CAMERA_SHOW_GRID_LINES = "cameraShowGridLines";
    private static final String KEY_CAMERA_REVIEW_SCANS = "cameraReviewScans";
    public static final String KEY_CURRENT_PREMIUM_PLAN_SKU = "currentPremiumPlanSku";
    private static final String KEY_NUMBER_OF_TIMES_SCROLL_INDICATOR_WAS_SHOWN = "numberOfTimesScrollIndicatorWasShown";

    private final SharedPreferences mSharedPreferences;
    private final Context mContext;

    @Inject
    public SettingsRepository(Context context){
        mContext = context;
        // Every Context of the app gets the same default file, so other code reading it sees these
        // values.
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    /**
     * Reads then writes, so with nothing stored the first call saves 1, and a count of 3 becomes
     * 4.
     */
    public void incrementCountAppOpened(){
        int count = getAppOpenedCount();
        mSharedPreferences.edit().putInt(COUNT_APP_OPENED, count + 1).apply();
    }

    public boolean isFlashEnabled(){
        return mSharedPreferences.getBoolean(FLASH_ENABLED, false);
    }

    public void setFlashEnabled(boolean flashEnabled){
        mSharedPreferences.edit().putBoolean(FLASH_ENABLED, flashEnabled).apply();
    }

    public int getAppOpenedCount(){
        return  mSharedPreferences.getInt(COUNT_APP_OPENED, 0);
    }

    public void setAppRated(boolean appRated){
        mSharedPreferences.edit().putBoolean(APP_RATED, appRated).apply();
    }

    public boolean getAppRated(){
        return mSharedPreferences.getBoolean(APP_RATED, false);
    }

    public void setAdsType(ADS_TYPE adsType){
        // The enum's position is stored rather than its name, so NON_PERSONALIZED is saved as 2,
        // and reordering or inserting ADS_TYPE constants changes what stored values mean.
        mSharedPreferences.edit().putInt(KEY_ADS_TYPE, adsType.ordinal()).commit();
    }

    public ADS_TYPE getAdsType(){
        // Defaults to 0, meaning UNKNOWN; a stored number outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        return ADS_TYPE.values()[mSharedPreferences.getInt(KEY_ADS_TYPE, 0)];
    }

    public void setAppPremium(boolean appPremium){
        mSharedPreferences.edit().putBoolean(KEY_APP_PREMIUM, appPremium).commit();
    }

    public boolean isAppPremium(){
        return mSharedPreferences.getBoolean(KEY_APP_PREMIUM, false);
    }

    public void setCameraShowGridLines(boolean show){
        mSharedPreferences.edit().putBoolean(KEY_CAMERA_SHOW_GRID_LINES, show).commit();
    }

    /**
     * Unlike the other boolean flags, grid lines and scan review default to true when never set.
     */
    public boolean isCameraShowGridLines(){
        return mSharedPreferences.getBoolean(KEY_CAMERA_SHOW_GRID_LINES, true);
    }

    public void setCameraReviewScans(boolean show){
        mSharedPreferences.edit().putBoolean(KEY_CAMERA_REVIEW_SCANS, show).commit();
    }

    public boolean isCameraReviewScans(){
        return mSharedPreferences.getBoolean(KEY_CAMERA_REVIEW_SCANS, true);
    }

    public void setCurrentPremiumPlanSku(String sku){
        mSharedPreferences.edit().putString(KEY_CURRENT_PREMIUM_PLAN_SKU, sku).commit();
    }

    public String getCurrentPremiumPlanSku(){
        // Null until a plan SKU is stored.
        return mSharedPreferences.getString(KEY_CURRENT_PREMIUM_PLAN_SKU, null);
    }

    public int getNumberOfTimesScrollIndicatorWasShown(){
        return mSharedPreferences.getInt(KEY_NUMBER_OF_TIMES_SCROLL_INDICATOR_WAS_SHOWN, 0);
    }

    public void setNumberOfTimesScrollIndicatorWasShown(int number){
        mSharedPreferences.edit().putInt(KEY_NUMBER_OF_TIMES_SCROLL_INDICATOR_WAS_SHOWN, number).apply();
    }

    /**
     * Each call adds another listener, which is notified on changes to any key in this file.
     */
    public void setOnSharedPreferencesListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        mSharedPreferences.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    public enum ADS_TYPE{
        UNKNOWN,
        PERSONALIZED,
        NON_PERSONALIZED

    }
}
