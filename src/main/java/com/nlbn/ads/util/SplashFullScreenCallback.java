/*
 * Handles the full-screen lifecycle of the splash interstitial held in impl.splashInterstitial.
 * Showing disables app resume, sets splashShowing and can log the load time. Dismissing re-enables
 * resume, notifies the callback, and then releases the ad and clears the flag. A show failure
 * clears the flag and reports the error, and a reused-ad error also drops the stored ad.
 */
package com.nlbn.ads.util;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.nlbn.ads.callback.AdCallback;

class SplashFullScreenCallback extends FullScreenContentCallback {
    public final Activity activity;
    public final AdCallback callback;
    public final AdmobImpl impl;

    public SplashFullScreenCallback(AppCompatActivity activity, AdCallback callback, AdmobImpl impl) {
        this.impl = impl;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.e("Admob", "DismissedFullScreenContent Splash");
        // Resume is restored before the callback runs, so a screen opened from onNextAction can
        // get resume ads again.
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManager.getInstance().enableAppResume();
        }
        if (callback != null) {
            // With openActivityAfterShowInter set, only onAdClosedByUser is sent, so onNextAction
            // does not repeat a navigation the caller already started.
            if (!impl.openActivityAfterShowInter) {
                callback.onAdClosed();
                callback.onNextAction();
            } else {
                callback.onAdClosedByUser();
            }
            if (impl.loadingDialog != null) impl.loadingDialog.dismiss();
        }

        // The dismissed ad is released and splashShowing is cleared.
        impl.splashInterstitial = null;
        impl.splashShowing = false;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        Log.e("Admob", "onAdFailedToShowFullScreenContent : " + adError);
        // A reused ad cannot be shown again, so it is dropped and onAdClosed is sent before
        // onAdFailedToShow.
        if (adError.getCode() == FullScreenContentCallback.ERROR_CODE_AD_REUSED) {
            impl.splashInterstitial = null;
            if (callback != null) {
                callback.onAdClosed();
            }
        }
        // splashShowing is cleared for every failure, not only the reused case.
        impl.splashShowing = false;
        if (callback != null) {
            callback.onAdFailedToShow(adError);
            if (impl.loadingDialog != null) {
                impl.loadingDialog.dismiss();
            }
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManager.getInstance().disableAppResume();
        }
        // Pairs with disableAppResume above. Both are undone on dismiss.
        impl.splashShowing = true;
        if (impl.loadTimeTrackingEnabled) {
            long loadTime = System.currentTimeMillis() - impl.splashLoadStartTime;
            Log.e("Admob", "load ads time :" + loadTime);
            // whole seconds, truncated before rounding
            int time = Math.round(loadTime / 1000L);
            FirebaseUtil.logTimeLoadAdsSplash(activity, time);
        }
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        if (impl.disableAdResumeWhenClickAds) {
            AppOpenManager.getInstance().disableAdResumeByClickAction();
        }
        // This reads the ad unit id from impl.splashInterstitial, which is still set while the ad
        // is on screen.
        FirebaseUtil.logClickAdsEvent(impl.appContext, impl.splashInterstitial.getAdUnitId());
    }
}
