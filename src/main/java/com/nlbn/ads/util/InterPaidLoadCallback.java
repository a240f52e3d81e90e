/*
 * Loads an interstitial into a Single of AdResult, like the plain emitter callback, but also
 * attaches a paid-event listener. That listener logs the value in micros and sends revenue to
 * Firebase under INTERSTITIAL. A failure is emitted as AdResult.failure, not as an error.
 */
package com.nlbn.ads.util;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import io.reactivex.rxjava3.core.SingleEmitter;

class InterPaidLoadCallback extends InterstitialAdLoadCallback {
    public final Context context;
    public final SingleEmitter emitter;

    public InterPaidLoadCallback(Context context, SingleEmitter singleEmitter) {
        this.context = context;
        this.emitter = singleEmitter;
    }

    @Override // com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
    public final void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        // The listener is set before the disposed check, so revenue is logged even when no
        // subscriber receives the ad.
        interstitialAd.setOnPaidEventListener(adValue -> {
            Log.d("Admob", "OnPaidEvent getInterstitialAds: " + adValue.getValueMicros());
            FirebaseUtil.logPaidAdImpression(this.context, adValue, interstitialAd.getAdUnitId(), AdType.INTERSTITIAL);
        });
        // Once disposed, the ad is not emitted, although its paid listener is already in place.
        if (this.emitter.isDisposed()) {
            return;
        }
        this.emitter.onSuccess(AdResult.success(interstitialAd));
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        if (this.emitter.isDisposed()) {
            return;
        }
        this.emitter.onSuccess(AdResult.failure());
    }
}
