package com.nlbn.ads.util;

public class PreferenceManager {
    /**
     * Key of the time, in epoch milliseconds, when the last interstitial or resume ad was closed.
     */
    public static final String ADS_SPACE_15_SECOND = "ADS_SPACE_15_SECOND";
}
