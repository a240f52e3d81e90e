/*
 * Singleton over the Adjust SDK. It starts the SDK in the production environment, reads
 * attribution to tell organic from non-organic users, and tracks revenue events in USD.
 */
package com.nlbn.ads.util;

import android.content.Context;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;

public class Adjust {
    private static Adjust instance;

    public static synchronized Adjust getInstance() {
        if (instance == null) instance = new Adjust();
        return instance;
    }

    public void init(Context context, String appToken) {
        com.adjust.sdk.Adjust.onCreate(new AdjustConfig(context, appToken, AdjustConfig.ENVIRONMENT_PRODUCTION));
    }

    public boolean isNonOrganicUser() {
        AdjustAttribution attribution = com.adjust.sdk.Adjust.getAttribution();
        // A missing attribution or network counts as organic. Any other network name counts as
        // non-organic, except Organic in any letter case.
        return attribution != null && attribution.network != null && !attribution.network.equalsIgnoreCase("Organic");
    }

    public void logRevenueWithCustomEvent(String eventToken, double revenue, String eventName) {
        AdjustEvent event = new AdjustEvent(eventToken);
        event.setRevenue(revenue, "USD");
        // The event name travels as a callback parameter, and the event token identifies the event
        // itself.
        event.addCallbackParameter("event_name", eventName);
        com.adjust.sdk.Adjust.trackEvent(event);
    }
}
