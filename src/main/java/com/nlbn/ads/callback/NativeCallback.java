/*
 * Empty hooks for native ad load, failure, click, impression and revenue events; subclasses
 * override only what they need.
 */
package com.nlbn.ads.callback;

import com.google.android.gms.ads.nativead.NativeAd;

public class NativeCallback {
    public void onNativeAdLoaded(NativeAd nativeAd) {
    }

    public void onAdFailedToLoad() {
    }

    public void onAdClick() {
    }

    public void onAdImpression() {
    }

    public void onEarnRevenue(Double revenue) {
    }
}
