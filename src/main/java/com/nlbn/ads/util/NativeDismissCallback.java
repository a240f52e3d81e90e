/*
 * Drives what follows a full-screen ad when a native ad may be shown afterward. On dismiss, a
 * non-null native ad is shown in a NativeFullscreenDialog and onNextAction waits until that dialog
 * is dismissed. Otherwise onNextAction runs at once. A show failure skips straight to
 * onNextAction, and showing reports an impression.
 */
package com.nlbn.ads.util;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.nlbn.ads.callback.AdCallback;

class NativeDismissCallback extends FullScreenContentCallback {
    public final Activity activity;
    public final AdCallback callback;
    public final NativeAd ad;

    public NativeDismissCallback(Activity activity, NativeAd nativeAd, AdCallback adCallback) {
        this.callback = adCallback;
        this.ad = nativeAd;
        this.activity = activity;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        NativeAd nativeAd = this.ad;
        // With no native ad the flow moves on at once.
        if (nativeAd == null) {
            this.callback.onNextAction();
        } else {
            // onNextAction is delayed until the user closes the native dialog, so the next screen
            // opens only after both ads.
            new NativeFullscreenDialog(this.activity, nativeAd, new OnDismissListener() {
                @Override // com.nlbn.ads.util.OnDismissListener
                public final void onDismiss() {
                    NativeDismissCallback.this.callback.onNextAction();
                }
            }).show();
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        this.callback.onAdImpression();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // A show failure still advances the flow, but no onAdClosed is sent.
        this.callback.onNextAction();
    }
}
