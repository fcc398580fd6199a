/*
 * Copies an ML Kit phone entry, a number and a type code, into a plain object that Gson serializes
 * as mNumber and mType.
 */
package com.galnovia.documentscanner.dto;

import com.google.gson.Gson;
import com.google.mlkit.vision.barcode.Barcode;

public class PhoneDTO {
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_WORK = 1;
    public static final int TYPE_HOME = 2;
    public static final int TYPE_FAX = 3;
    public static final int TYPE_MOBILE = 4;
    private String mNumber;
    private int mType;

    public PhoneDTO(String number, int type) {
        mNumber = number;
        mType = type;
    }

    public static String toJsonString(PhoneDTO phoneDTO) {
        Gson gson = new Gson();
        return gson.toJson(phoneDTO);
    }

    /**
     * The type is copied unchanged; values outside the TYPE_ constants pass through as they are.
     */
    public static PhoneDTO toPhoneDTO(Barcode.Phone phone) {
        return new PhoneDTO(
                phone.getNumber(),
                phone.getType());
    }
}
