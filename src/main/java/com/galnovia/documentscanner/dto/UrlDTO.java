/*
 * Copies a URL-bookmark barcode's title and URL into a plain object that Gson writes as mTitle and
 * mUrl.
 */
package com.galnovia.documentscanner.dto;

import com.google.gson.Gson;
import com.google.mlkit.vision.barcode.Barcode;

public class UrlDTO {
    private String mTitle;
    private String mUrl;

    public UrlDTO(String title, String url) {
        mTitle = title;
        mUrl = url;
    }

    public static String toJsonString(UrlDTO urlDTO) {
        Gson gson = new Gson();
        return gson.toJson(urlDTO);
    }

    public static UrlDTO toUrlDTO(Barcode.UrlBookmark urlBookmark) {
        return new UrlDTO(
                urlBookmark.getTitle(),
                urlBookmark.getUrl());
    }
}
