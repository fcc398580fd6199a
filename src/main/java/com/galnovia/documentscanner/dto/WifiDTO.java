/*
 * Copies a Wi-Fi barcode's encryption type, password and SSID into a plain object that Gson
 * serializes under the m-prefixed field names.
 */
package com.galnovia.documentscanner.dto;

import com.google.gson.Gson;
import com.google.mlkit.vision.barcode.Barcode;

public class WifiDTO {
    private int mEncryptionType;
    private String mPassword;
    private String mSsid ;

    public WifiDTO(int encryptionType, String password, String ssid) {
        mEncryptionType = encryptionType;
        mPassword = password;
        mSsid = ssid;
    }

    public static String toJsonString(WifiDTO wifiDTO) {
        Gson gson = new Gson();
        return gson.toJson(wifiDTO);
    }

    /**
     * The encryption type is stored as the raw integer. The password is kept as given and appears
     * in the JSON along with the other fields.
     */
    public static WifiDTO toWifiDTO(Barcode.WiFi wiFi) {
        return new WifiDTO(
                wiFi.getEncryptionType(),
                wiFi.getPassword(),
                wiFi.getSsid());
    }
}
