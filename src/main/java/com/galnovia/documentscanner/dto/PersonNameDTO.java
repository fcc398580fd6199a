/*
 * Copies an ML Kit person name into seven string fields for Gson serialization. The JSON keys are
 * the m-prefixed field names.
 */
package com.galnovia.documentscanner.dto;

import com.google.gson.Gson;
import com.google.mlkit.vision.barcode.Barcode;

public class PersonNameDTO {
    private String mFormattedName;
    private String mFirstName;
    private String mLastName;
    private String mMiddleName;
    private String mPrefix;
    private String mPronunciation ;
    private String mSuffix;

    public PersonNameDTO(String formattedName, String firstName, String lastName, String middleName, String prefix, String pronunciation, String suffix) {
        mFormattedName = formattedName;
        mFirstName = firstName;
        mLastName = lastName;
        mMiddleName = middleName;
        mPrefix = prefix;
        mPronunciation = pronunciation;
        mSuffix = suffix;
    }

    public static String toJsonString(PersonNameDTO personNameDTO) {
        Gson gson = new Gson();
        return gson.toJson(personNameDTO);
    }

    /**
     * The argument must not be null, since every getter is called on it; ContactInfoDTO checks for
     * a missing name before calling here. The getters map in order: formatted name, first, last,
     * middle, prefix, pronunciation, suffix.
     */
    public static PersonNameDTO toPersonNameDTO(Barcode.PersonName personName) {
        return new PersonNameDTO(
                personName.getFormattedName(),
                personName.getFirst(),
                personName.getLast(),
                personName.getMiddle(),
                personName.getPrefix(),
                personName.getPronunciation(),
                personName.getSuffix());
    }
}
