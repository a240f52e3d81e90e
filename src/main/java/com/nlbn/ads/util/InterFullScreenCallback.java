/*
 * Handles the full-screen lifecycle of one shown interstitial and keeps the AdmobImpl flags and
 * app-open resume in step with it. On dismiss or show failure it restores app resume, dismisses
 * the loading dialog and tells the AdCallback what to do next. The openActivityAfterShowInter flag
 * decides whether the caller gets onAdClosed plus onNextAction or only onAdClosedByUser. A click
 * can also disable resume ads, and showing can log how long the ad took to appear.
 */
package com.nlbn.ads.util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nlbn.ads.callback.AdCallback;

class InterFullScreenCallback extends FullScreenContentCallback {
    public final AdCallback callback;
    public final Context context;
    public final InterstitialAd ad;
    public final AdmobImpl impl;

    public InterFullScreenCallback(AdmobImpl impl, AdCallback callback, Context context, InterstitialAd ad) {
        this.impl = impl;
        this.callback = callback;
        this.context = context;
        this.ad = ad;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdClicked() {
        super.onAdClicked();
        // When this flag is set, returning from the click target does not bring up an app open ad.
        if (impl.disableAdResumeWhenClickAds) {
            AppOpenManager.getInstance().disableAdResumeByClickAction();
        }
        FirebaseUtil.logClickAdsEvent(context, ad.getAdUnitId());
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // App resume is re-enabled only when the manager is initialized, so the manager is never
        // touched before setup.
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManager.getInstance().enableAppResume();
        }
        // The flag is cleared even when callback is null, so the next interstitial is not blocked.
        impl.showingInterstitial = false;
        if (callback != null) {
            // If the caller has already opened the next activity, only onAdClosedByUser is sent,
            // so onNextAction does not run twice.
            if (!impl.openActivityAfterShowInter) {
                callback.onAdClosed();
                callback.onNextAction();
            } else {
                callback.onAdClosedByUser();
            }
            // The dialog is dismissed only inside the callback branch, so with a null callback it
            // stays open.
            if (impl.loadingDialog != null) impl.loadingDialog.dismiss();
        }
        Log.e("Admob", "onAdDismissedFullScreenContent");
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        Log.e("Admob", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
        if (callback != null) {
            // When openActivityAfterShowInter is set, a show failure sends nothing to the callback
            // and only the dialog is dismissed.
            if (!impl.openActivityAfterShowInter) {
                callback.onAdClosed();
                callback.onNextAction();
            }
            if (impl.loadingDialog != null) impl.loadingDialog.dismiss();
        }
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        if (callback != null) {
            callback.onAdImpression();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        if (impl.showInterTimeTrackingEnabled) {
            // interShowTime is the start mark set on impl; 2500 ms elapsed is logged as time_show
            // "2.5".
            long showTime = System.currentTimeMillis() - impl.interShowTime;
            Log.e("Admob", "show ads time :" + showTime);
            double time = showTime / 1000.0d;

            Log.d("FirebaseAnalyticsUtil", String.format("Time show ads  %s", time));
            Bundle bundle = new Bundle();
            bundle.putString("time_show", String.valueOf(time));
            FirebaseAnalytics.getInstance(context).logEvent("event_time_show_ads_inter", bundle);
        }
    }
}
