/*
 * Copies a barcode geo point into two doubles that Gson writes out as mLatitude and mLongitude.
 */
package com.galnovia.documentscanner.dto;

import com.google.gson.Gson;
import com.google.mlkit.vision.barcode.Barcode;

public class GeoPointDTO {

    private double mLatitude;
    private double mLongitude;

    public GeoPointDTO(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public static String toJsonString(GeoPointDTO geoPointDTO) {
        Gson gson = new Gson();
        return gson.toJson(geoPointDTO);
    }

    /**
     * Latitude and longitude are passed through unchanged, without any range check or rounding.
     */
    public static GeoPointDTO toGeoPointDTO(Barcode.GeoPoint geoPoint) {
        return new GeoPointDTO(
                geoPoint.getLat(),
                geoPoint.getLng());
    }
}
