/*
 * Copies an ML Kit email barcode into a plain object that Gson serializes. The JSON keys are
 * mAddress, mBody, mSubject and mType.
 */
package com.galnovia.documentscanner.dto;

import com.google.gson.Gson;
import com.google.mlkit.vision.barcode.Barcode;

public class EmailDTO {
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_WORK = 1;
    public static final int TYPE_HOME = 2;
    private String mAddress;
    private String mBody;
    private String mSubject;
    private int mType;

    public EmailDTO(String address, String body, String subject, int type) {
        mAddress = address;
        mBody = body;
        mSubject = subject;
        mType = type;
    }

    public static String toJsonString(EmailDTO emailDTO) {
        Gson gson = new Gson();
        return gson.toJson(emailDTO);
    }

    /**
     * The type integer is stored as given and never checked against the TYPE_ constants. The
     * address, body and subject strings are passed through unchanged.
     */
    public static EmailDTO toEmailDTO(Barcode.Email email) {
        return new EmailDTO(
                email.getAddress(),
                email.getBody(),
                email.getSubject(),
                email.getType());
    }
}
