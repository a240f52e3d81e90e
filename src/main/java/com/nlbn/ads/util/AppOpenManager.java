/*
 * Public interface for app-resume ads. getInstance returns the AppOpenManagerImpl singleton. The
 * abstract methods let callers turn resume ads on or off globally, per activity, for a single
 * click-away, or while an interstitial is showing.
 */
package com.nlbn.ads.util;

import android.app.Application;

import com.nlbn.ads.callback.AdCallback;

public abstract class AppOpenManager {
    public static AppOpenManager getInstance() {
        return AppOpenManagerImpl.getImpl();
    }

    public abstract void init(Application application, String appOpenAdId);

    public abstract boolean isInitialized();

    public abstract void setAppResumeAdId(String appResumeAdId);

    public abstract void setResumeCallback(AdCallback resumeCallback);

    public abstract void enableAppResume();

    public abstract void disableAppResume();

    public abstract void enableAppResumeWithActivity(Class activityClass);

    public abstract void disableAppResumeWithActivity(Class activityClass);

    public abstract void disableAdResumeByClickAction();

    public abstract void setInterstitialShowing(boolean interstitialShowing);
}
