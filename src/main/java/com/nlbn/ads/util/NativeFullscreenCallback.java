/*
 * Ends an interstitial-style full-screen ad and may follow it with a native ad dialog before the
 * caller moves on. Every path calls onAdClosed and then onNextAction, and re-enables app resume
 * for this activity class when the AppOpenManager is initialized. Only the path through the native
 * dialog records lastInterTime and clears the interstitial-showing flag.
 */
package com.nlbn.ads.util;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.nlbn.ads.callback.AdCallback;

import java.util.Calendar;

class NativeFullscreenCallback extends FullScreenContentCallback {
    public final Activity activity;
    public final AdCallback callback;
    public final NativeAd ad;
    public final AdmobImpl impl;

    /**
     * Runs after the native dialog closes. It stamps lastInterTime, resets the app-open manager's
     * state for this activity and then notifies the caller.
     */
    private void finishDismiss(Activity activity, AdCallback adCallback) {
        // lastInterTime is wall-clock milliseconds from Calendar.
        impl.lastInterTime = Calendar.getInstance().getTimeInMillis();
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManager.getInstance().setInterstitialShowing(false);
            AppOpenManager.getInstance().enableAppResumeWithActivity(activity.getClass());
        }
        adCallback.onAdClosed();
        adCallback.onNextAction();
    }

    public NativeFullscreenCallback(Activity activity, NativeAd nativeAd, AdCallback adCallback, AdmobImpl admob) {
        this.impl = admob;
        this.ad = nativeAd;
        this.activity = activity;
        this.callback = adCallback;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        NativeAd nativeAd = this.ad;
        if (nativeAd != null) {
            // The activity and callback are passed through the lambda so finishDismiss runs only
            // on dialog dismiss.
            new NativeFullscreenDialog(this.activity, nativeAd, () -> finishDismiss(this.activity, this.callback)).show();
        } else {
            // Without a native ad, the caller is notified before app resume is re-enabled, and
            // lastInterTime is left unchanged.
            this.callback.onAdClosed();
            this.callback.onNextAction();
            if (AppOpenManager.getInstance().isInitialized()) {
                AppOpenManager.getInstance().enableAppResumeWithActivity(this.activity.getClass());
            }
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        this.callback.onAdClosed();
        this.callback.onNextAction();
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManager.getInstance().enableAppResumeWithActivity(this.activity.getClass());
        }
    }
}
