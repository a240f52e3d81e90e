/*
 * Global full-ads switch plus a persisted counter of shown interstitials.
 */
package com.nlbn.ads.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Helper {
    public static boolean fullAdsEnabled = true;

    public static void recordInterShow(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("setting_admod.pref", Context.MODE_PRIVATE);
        // Reads the count, with 0 when absent, and writes it back plus one, so the first call
        // stores 1; apply writes asynchronously.
        preferences.edit().putInt("inter_show_count", preferences.getInt("inter_show_count", 0) + 1).apply();
    }
}
