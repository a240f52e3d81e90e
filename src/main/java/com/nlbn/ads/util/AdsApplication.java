/*
 * Base Application class the host app extends. On process start it initializes Firebase and the
 * mobile ads SDK, optionally sets up app-resume ads and Adjust, and then schedules two background
 * workers. Subclasses supply every setting through the abstract methods. Other classes also reach
 * the application later through casts, for the notification tap intent and for revenue logging.
 */
package com.nlbn.ads.util;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Configuration;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.FirebaseApp;
import com.nlbn.ads.worker.After5MinWorker;
import com.nlbn.ads.worker.FileObserverWorker;

import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class AdsApplication extends Application implements Configuration.Provider {
    @Override
    public void onCreate() {
        super.onCreate();
        // Firebase is initialized explicitly before any other startup step below runs.
        FirebaseApp.initializeApp(this);
        List<String> testDeviceIds = getListTestDeviceId();
        if (testDeviceIds == null) {
            Admob.getInstance().initAdmob(this);
        } else {
            Admob.getInstance().initAdmob(this, testDeviceIds);
        }
        // The resume ad id is read only when resume ads are enabled; otherwise AppOpenManager is
        // never initialized and isInitialized stays false.
        if (enableAdsResume()) {
            AppOpenManager.getInstance().init(this, getResumeAdId());
        }
        // The Adjust token is read only when tracking is enabled.
        if (enableAdjustTracking()) {
            Adjust.getInstance().init(this, getAdjustToken());
        }
        WorkManager workManager = WorkManager.getInstance(this);
        // KEEP leaves an already enqueued or running file-observer work alone, so a restart does
        // not add a second one. REPLACE cancels any pending reminder and restarts the five-minute
        // delay from this launch.
        workManager.enqueueUniqueWork("FileObserverWorker", ExistingWorkPolicy.KEEP,
                new OneTimeWorkRequest.Builder(FileObserverWorker.class).build());
        workManager.enqueueUniqueWork("After5MinWorker", ExistingWorkPolicy.REPLACE,
                new OneTimeWorkRequest.Builder(After5MinWorker.class).setInitialDelay(5, TimeUnit.MINUTES).build());
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    public abstract boolean enableAdsResume();

    public abstract String getResumeAdId();

    public abstract boolean buildDebug();

    public abstract List<String> getListTestDeviceId();

    public abstract String getAdjustToken();

    public abstract boolean enableAdjustTracking();

    /**
     * NotificationHelper calls this for the tap action of every notification and adds flags to the
     * result directly, so it must not return null.
     */
    public abstract Intent getIntentOpenNotification();

    public abstract String getKeyRemoteIntervalShowInterstitial();

    /**
     * FirebaseUtil.logPaidAdImpression calls this with revenue already converted from micros and
     * the ad format name as eventName.
     */
    public abstract void logRevenueAdjustWithCustomEvent(double revenue, String eventName);
}
