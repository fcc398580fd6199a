/*
 * Copies an ML Kit barcode address into a plain object and serializes it with Gson. By default
 * Gson uses the field names mAddressLines and mType as the JSON keys.
 */
package com.galnovia.documentscanner.dto;

import com.google.gson.Gson;
import com.google.mlkit.vision.barcode.Barcode;

public class AddressDTO {
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_WORK = 1;
    public static final int TYPE_HOME = 2;
    private String[] mAddressLines;
    private int mType;

    public AddressDTO(String[] addressLines, int type) {
        mAddressLines = addressLines;
        mType = type;
    }

    public static String toJsonString(AddressDTO addressDTO) {
        Gson gson = new Gson();
        return gson.toJson(addressDTO);
    }

    /**
     * The type integer is copied unchanged and never compared with the TYPE_ constants.
     */
    public static AddressDTO toAddressDTO(Barcode.Address address) {
        return new AddressDTO(
                address.getAddressLines(),
                address.getType());
    }
}
