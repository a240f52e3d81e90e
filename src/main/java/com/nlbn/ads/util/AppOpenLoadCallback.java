/*
 * Turns the result of loading an app open ad into an RxJava Single. A loaded ad is emitted as the
 * success value, and a load failure becomes an error that carries the SDK message. Nothing is
 * emitted once the subscriber has disposed.
 */
package com.nlbn.ads.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import io.reactivex.rxjava3.core.SingleEmitter;

class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final Context context;
    public final SingleEmitter emitter;

    public AppOpenLoadCallback(Context context, SingleEmitter singleEmitter) {
        this.context = context;
        this.emitter = singleEmitter;
    }

    @Override // com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
    public final void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
        // The disposed check keeps a late load result from reaching a Single that has been
        // cancelled.
        if (!this.emitter.isDisposed()) {
            this.emitter.onSuccess(appOpenAd);
        }
        // The paid-event listener is set whether or not the emitter was disposed, so revenue from
        // this ad is still logged under APP_OPEN with the ad's own unit id.
        appOpenAd.setOnPaidEventListener(adValue ->
                FirebaseUtil.logPaidAdImpression(this.context, adValue, appOpenAd.getAdUnitId(), AdType.APP_OPEN));
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        if (!this.emitter.isDisposed()) {
            this.emitter.onError(new Throwable(loadAdError.getMessage()));
        }
    }
}
