/*
 * Shows an app-open ad when the process comes back to the foreground. Activity callbacks track the
 * current activity, and the process lifecycle reports each foreground. Ads are fetched lazily: an
 * eligible foreground with no ad only starts a load, and a later foreground shows the loaded ad.
 * After a show ends or fails, the ad is dropped and a new one is fetched. Several flags, all held
 * in this one singleton, decide whether a given foreground shows anything.
 */
package com.nlbn.ads.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.nlbn.ads.billing.AppPurchase;
import com.nlbn.ads.callback.AdCallback;

import java.util.ArrayList;
import java.util.List;

public class AppOpenManagerImpl extends AppOpenManager implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    private static AppOpenManagerImpl impl;
    /**
     * Activity classes over which no ad shows. It is a plain list, so a class disabled twice needs
     * two enable calls before it is cleared.
     */
    private final List<Class> disabledActivities = new ArrayList<>();
    private Application application;
    private String appResumeAdId;
    private AdCallback resumeCallback;
    private AppOpenAd appResumeAd;
    private Activity currentActivity;
    private boolean initialized;
    /**
     * Resume ads start enabled; every other flag starts false.
     */
    private boolean appResumeEnabled = true;
    private boolean interstitialShowing;
    /**
     * One-shot skip, consumed by the next onStart.
     */
    private boolean disabledByClick;
    /**
     * Stays true while an ad is on screen, so further foregrounds during the show do nothing.
     */
    private boolean showingAd;
    /**
     * Stays true while a load is in flight, so repeated foregrounds never start parallel loads.
     */
    private boolean loadingAd;

    /**
     * Lazily created; synchronized so that concurrent first calls share one instance.
     */
    public static synchronized AppOpenManagerImpl getImpl() {
        if (impl == null) impl = new AppOpenManagerImpl();
        return impl;
    }

    @Override
    public void init(Application application, String appOpenAdId) {
        this.application = application;
        appResumeAdId = appOpenAdId;
        initialized = true;
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void setAppResumeAdId(String appResumeAdId) {
        this.appResumeAdId = appResumeAdId;
    }

    @Override
    public void setResumeCallback(AdCallback resumeCallback) {
        this.resumeCallback = resumeCallback;
    }

    @Override
    public void enableAppResume() {
        appResumeEnabled = true;
    }

    @Override
    public void disableAppResume() {
        appResumeEnabled = false;
    }

    @Override
    public void enableAppResumeWithActivity(Class activityClass) {
        disabledActivities.remove(activityClass);
    }

    @Override
    public void disableAppResumeWithActivity(Class activityClass) {
        disabledActivities.add(activityClass);
    }

    @Override
    public void disableAdResumeByClickAction() {
        disabledByClick = true;
    }

    @Override
    public void setInterstitialShowing(boolean interstitialShowing) {
        this.interstitialShowing = interstitialShowing;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // A click-away return skips exactly one foreground. The flag is cleared before any other
        // check, so it cannot suppress a later foreground.
        if (disabledByClick) {
            disabledByClick = false;
            return;
        }
        // Any one of these conditions skips this foreground without fetching: resume ads disabled,
        // an interstitial or this ad already showing, no tracked activity, the activity class
        // excluded, or a purchase recorded.
        if (!appResumeEnabled || interstitialShowing || showingAd || currentActivity == null
                || disabledActivities.contains(currentActivity.getClass()) || AppPurchase.getInstance().isPurchased(application)) {
            return;
        }
        // With no ad ready, a load starts and nothing shows now; the ad can appear on a later
        // foreground.
        if (appResumeAd == null) {
            fetchAd();
            return;
        }
        // The callback is set before every show, so it always refers to the ad about to be shown.
        appResumeAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The ad is cleared before fetching, so the next foreground shows the new ad if it
                // has arrived and otherwise returns after fetchAd finds the load still running.
                appResumeAd = null;
                showingAd = false;
                if (resumeCallback != null) resumeCallback.onAdClosed();
                fetchAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                appResumeAd = null;
                showingAd = false;
                fetchAd();
            }
        });
        // Set before show, so any onStart that arrives while the ad is up returns at the guard
        // above.
        showingAd = true;
        appResumeAd.show(currentActivity);
    }

    private void fetchAd() {
        // Returns if a load is in flight or if no ad id was ever set.
        if (loadingAd || appResumeAdId == null) return;
        loadingAd = true;
        AppOpenAd.load(application, appResumeAdId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                loadingAd = false;
                // Stored for the next onStart; nothing is shown from here.
                appResumeAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Only the in-flight flag is cleared. Nothing retries until the next eligible
                // foreground or dismissal calls fetchAd.
                loadingAd = false;
            }
        });
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Both started and resumed update the tracked activity, so the ad shows over whichever
        // activity is in front.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared only when the destroyed activity is the tracked one, so destroying a background
        // activity leaves the front one tracked.
        if (currentActivity == activity) currentActivity = null;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
