/*
 * Holds string keys for passing values between components, each equal to its own constant name so
 * no two collide; sender and receiver must use the same constant for a value to be found.
 */
package com.galnovia.documentscanner.constants;

public class Constants {

    public static final String EXTRA_SCAN_RESULT_ID = "EXTRA_SCAN_RESULT_ID";

    public static final String EXTRA_BARCODE_ELEMENT = "EXTRA_BARCODE_ELEMENT";

    public static final String EXTRA_SCAN_RESULT = "EXTRA_SCAN_RESULT";

    public static final String EXTRA_POSITION = "EXTRA_POSITION";

    public static final String EXTRA_SHOULD_SHOW_SCROLL_INDICATOR = "EXTRA_SHOULD_SHOW_SCROLL_INDICATOR";

    public static final String EXTRA_SEARCH_TERMS_VIEW_MODEL_LIST = "EXTRA_SEARCH_TERMS_VIEW_MODEL_LIST";

}
