package com.google.ads.consent;

/**
 * Stand-in for the consent SDK (not served): the ads consent a user has given.
 */
public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
