/*
 * Wraps Google User Messaging Platform consent state in a singleton built from the application
 * context. obtainConsentAndShow refreshes the consent info and then lets the platform show the
 * form only if it is required. onDone runs after the form step finishes, or directly if the info
 * update fails.
 */
package com.nlbn.ads.util;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

public class ConsentHelper {
    private static ConsentHelper instance;
    private final ConsentInformation consentInformation;

    private ConsentHelper(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public static synchronized ConsentHelper getInstance(Context context) {
        // The application context is stored, so the singleton holds no activity; later calls
        // ignore their context.
        if (instance == null) instance = new ConsentHelper(context.getApplicationContext());
        return instance;
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    public boolean canLoadAndShowAds() {
        // Only REQUIRED blocks ads; every other consent status returns true.
        return consentInformation.getConsentStatus() != ConsentInformation.ConsentStatus.REQUIRED;
    }

    public void reset() {
        consentInformation.reset();
    }

    public void obtainConsentAndShow(Activity activity, Runnable onDone) {
        consentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, formError -> onDone.run()),
                formError -> onDone.run());
    }
}
