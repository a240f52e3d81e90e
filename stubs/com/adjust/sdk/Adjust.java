// Stand-in for the Adjust attribution SDK (not served): no attribution is ever known and events go nowhere.
package com.adjust.sdk;

public class Adjust {
    public static void onCreate(AdjustConfig adjustConfig) {
    }

    public static AdjustAttribution getAttribution() {
        return null;
    }

    public static void trackEvent(AdjustEvent event) {
    }
}
