/*
 * Turns the result of loading an interstitial into a Single whose success value is the raw
 * InterstitialAd. A load failure becomes an Exception built from the LoadAdError's string form.
 * This differs from the AdResult-based callbacks, which never error.
 */
package com.nlbn.ads.util;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import io.reactivex.rxjava3.core.SingleEmitter;

class InterSingleLoadCallback extends InterstitialAdLoadCallback {
    public final SingleEmitter emitter;

    public InterSingleLoadCallback(SingleEmitter singleEmitter) {
        this.emitter = singleEmitter;
    }

    @Override // com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
    public final void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        SingleEmitter singleEmitter = this.emitter;
        if (singleEmitter.isDisposed()) {
            return;
        }
        singleEmitter.onSuccess(interstitialAd);
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        SingleEmitter singleEmitter = this.emitter;
        if (singleEmitter.isDisposed()) {
            return;
        }
        // Callers must handle onError here; toString keeps the code and message in the exception
        // text.
        singleEmitter.onError(new Exception(loadAdError.toString()));
    }
}
