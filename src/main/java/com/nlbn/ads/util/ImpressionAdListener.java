/*
 * Reacts to the events of one ad. A load failure goes to a Single as a failed AdResult, not as an
 * error. Impressions run an optional hook, and clicks are logged to Firebase with the stored ad
 * unit id. Success is never emitted here, only the failure value.
 */
package com.nlbn.ads.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import io.reactivex.rxjava3.core.SingleEmitter;

class ImpressionAdListener extends AdListener {
    public final Runnable onImpression;
    public final SingleEmitter emitter;
    public final Context context;
    public final String adUnitId;

    public ImpressionAdListener(SingleEmitter emitter, Context context, String adUnitId, Runnable onImpression) {
        this.emitter = emitter;
        this.context = context;
        this.adUnitId = adUnitId;
        this.onImpression = onImpression;
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        // onImpression may be null, and then impressions are ignored.
        if (onImpression != null) {
            onImpression.run();
        }
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        if (emitter.isDisposed()) return;
        // Failure is sent as onSuccess(AdResult.failure()), so a subscriber checks the result
        // instead of handling an error.
        emitter.onSuccess(AdResult.failure());
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        FirebaseUtil.logClickAdsEvent(context, adUnitId);
    }
}
