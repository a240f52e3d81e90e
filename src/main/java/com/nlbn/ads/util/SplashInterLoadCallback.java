/*
 * Loads the splash interstitial for a SplashInterLoader and shows it as soon as it arrives. A
 * loaded ad is stored in impl.splashInterstitial, app resume is disabled, showingInterstitial is
 * set and showSplashAd is called with the loader's activity and callback. A failure clears the
 * stored ad and reports it before moving the flow on.
 */
package com.nlbn.ads.util;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class SplashInterLoadCallback extends InterstitialAdLoadCallback {
    public final SplashInterLoader outer;

    public SplashInterLoadCallback(SplashInterLoader outer) {
        this.outer = outer;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        outer.impl.splashInterstitial = null;
        outer.callback.onAdFailedToLoad(loadAdError);
        // onNextAction follows the failure report, so the splash flow continues without an ad.
        outer.callback.onNextAction();
    }

    @Override
    public final void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        outer.impl.splashInterstitial = interstitialAd;
        AppOpenManager.getInstance().disableAppResume();
        outer.impl.showingInterstitial = true;
        // The activity is cast to Activity here, and showSplashAd shows the ad right away.
        outer.impl.showSplashAd((Activity) outer.activity, outer.callback);
    }
}
