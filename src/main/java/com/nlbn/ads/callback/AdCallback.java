/*
 * Base class of empty hooks for full-screen and banner ad events. None of the methods is abstract,
 * so callers override only the events they care about and the rest do nothing.
 */
package com.nlbn.ads.callback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdCallback {
    public void onNextAction() {
    }

    public void onAdClosed() {
    }

    public void onAdClosedByUser() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdFailedToShow(AdError adError) {
    }

    public void onAdLoaded() {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onInterstitialLoad(InterstitialAd interstitialAd) {
    }

    public void onEarnRevenue(Double revenue) {
    }
}
