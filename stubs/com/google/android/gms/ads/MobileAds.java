// Stand-in for Google Mobile Ads (not served): ads never fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";
    private static InitializationStatus initializationStatus;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        AdapterStatus ready = () -> AdapterStatus.State.READY;
        new Handler(Looper.getMainLooper()).post(() -> {
            // Reports one adapter, named after this class, as READY, where the SDK lists its
            // actual adapters with their states.
            initializationStatus = () -> Collections.singletonMap(MobileAds.class.getName(), ready);
            listener.onInitializationComplete(initializationStatus);
        });
    }

    public static InitializationStatus getInitializationStatus() {
        return initializationStatus;
    }

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    }
}
