/*
 * Immutable result of an ad load. The success factories set exactly one of the interstitial or
 * native fields, and failure sets neither. The private constructor routes all creation through
 * these three factories, so callers check isSuccess and then read the field that matches the load.
 */
package com.nlbn.ads.util;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdResult {
    public final boolean isSuccess;
    public final InterstitialAd interstitialAd;
    public final NativeAd nativeAd;

    private AdResult(boolean isSuccess, InterstitialAd interstitialAd, NativeAd nativeAd) {
        this.isSuccess = isSuccess;
        this.interstitialAd = interstitialAd;
        this.nativeAd = nativeAd;
    }

    public static AdResult success(InterstitialAd interstitialAd) {
        return new AdResult(true, interstitialAd, null);
    }

    public static AdResult success(NativeAd nativeAd) {
        return new AdResult(true, null, nativeAd);
    }

    /**
     * A failure carries no ad, so both ad fields are null.
     */
    public static AdResult failure() {
        return new AdResult(false, null, null);
    }
}
