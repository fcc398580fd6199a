package com.google.mlkit.common;

/** Stand-in for ML Kit's MlKitException: a recognition failed; codes are ML Kit's documented ones. */
public class MlKitException extends Exception {

    public static final int INTERNAL = 13;
    public static final int UNAVAILABLE = 14;

    private final int mErrorCode;

    public MlKitException(String message, int errorCode) {
        super(message);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
