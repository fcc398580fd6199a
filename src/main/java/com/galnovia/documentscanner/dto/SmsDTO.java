/*
 * Copies an SMS barcode's message and phone number into a plain object that Gson writes as
 * mMessage and mPhoneNumber.
 */
package com.galnovia.documentscanner.dto;

import com.google.gson.Gson;
import com.google.mlkit.vision.barcode.Barcode;

public class SmsDTO {
    private String mMessage;
    private String mPhoneNumber ;

    public SmsDTO(String message, String phoneNumber) {
        mMessage = message;
        mPhoneNumber = phoneNumber;
    }

    public static String toJsonString(SmsDTO smsDTO) {
        Gson gson = new Gson();
        return gson.toJson(smsDTO);
    }

    public static SmsDTO toSmsDTO(Barcode.Sms sms) {
        return new SmsDTO(
                sms.getMessage(),
                sms.getPhoneNumber());
    }
}
