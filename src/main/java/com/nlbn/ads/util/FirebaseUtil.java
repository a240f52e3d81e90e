/*
 * Static helpers that log ad clicks, paid impressions and splash load time to Firebase Analytics.
 * Paid impressions are also passed to the host application for Adjust revenue logging.
 */
package com.nlbn.ads.util;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdValue;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseUtil {
    public static void logClickAdsEvent(Context context, String adUnitId) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_unit_id", adUnitId);
        FirebaseAnalytics.getInstance(context).logEvent("event_user_click_ads", bundle);
    }

    public static void logPaidAdImpression(Context context, AdValue adValue, String adUnitId, AdType adType) {
        // Converts micros to currency units; for example, 1,250,000 micros gives 1.25.
        double revenue = adValue.getValueMicros() / 1000000.0;
        Bundle bundle = new Bundle();
        bundle.putDouble("value", revenue);
        bundle.putString("ad_unit_id", adUnitId);
        bundle.putString("ad_format", adType.name());
        // After this event, the application context is cast to AdsApplication and given the same
        // revenue, so an app whose Application does not extend it throws ClassCastException here.
        FirebaseAnalytics.getInstance(context).logEvent("paid_ad_impression", bundle);
        ((AdsApplication) context.getApplicationContext()).logRevenueAdjustWithCustomEvent(revenue, adType.name());
    }

    public static void logTimeLoadAdsSplash(Context context, int time) {
        Bundle bundle = new Bundle();
        // The time is sent as a string parameter, for example 3500 becomes "3500"; the unit is
        // whatever the caller passes.
        bundle.putString("time_load", String.valueOf(time));
        FirebaseAnalytics.getInstance(context).logEvent("event_time_load_ads_splash", bundle);
    }
}
