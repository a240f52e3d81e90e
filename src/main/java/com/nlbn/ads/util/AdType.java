/*
 * Ad formats; a format's name becomes the ad_format value logged for paid impressions.
 */
package com.nlbn.ads.util;

public enum AdType {
    INTERSTITIAL, NATIVE, BANNER, REWARDED, APP_OPEN;

    /**
     * Alias, not a sixth constant: OPEN is APP_OPEN, so its name() is APP_OPEN.
     */
    public static final AdType OPEN = APP_OPEN;
}
