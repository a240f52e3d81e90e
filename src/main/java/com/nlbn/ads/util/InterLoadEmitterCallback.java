/*
 * Turns the result of loading an interstitial into a Single of AdResult. Both outcomes arrive as
 * success values, a loaded ad wrapped with AdResult.success and a failure as AdResult.failure, so
 * the stream never errors from a load. Nothing is emitted after disposal.
 */
package com.nlbn.ads.util;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import io.reactivex.rxjava3.core.SingleEmitter;

class InterLoadEmitterCallback extends InterstitialAdLoadCallback {
    public final SingleEmitter emitter;

    public InterLoadEmitterCallback(SingleEmitter singleEmitter) {
        this.emitter = singleEmitter;
    }

    @Override // com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
    public final void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        SingleEmitter singleEmitter = this.emitter;
        if (singleEmitter.isDisposed()) {
            return;
        }
        singleEmitter.onSuccess(AdResult.success(interstitialAd));
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        SingleEmitter singleEmitter = this.emitter;
        if (singleEmitter.isDisposed()) {
            return;
        }
        // The LoadAdError is dropped here; subscribers only learn that loading failed.
        singleEmitter.onSuccess(AdResult.failure());
    }
}
