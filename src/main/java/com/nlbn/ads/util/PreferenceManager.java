/*
 * Holds one key constant, equal to its own name, for the stored interstitial-gap time.
 */
package com.nlbn.ads.util;

public class PreferenceManager {
    public static final String ADS_SPACE_15_SECOND = "ADS_SPACE_15_SECOND";
}
