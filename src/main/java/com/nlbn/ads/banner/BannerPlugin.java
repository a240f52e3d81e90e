/*
 * Loads one anchored adaptive banner as soon as it is constructed. When the ad loads, the view
 * goes into the refresh container. When a load fails, the outer container is hidden.
 */
package com.nlbn.ads.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class BannerPlugin {
    public BannerPlugin(Activity activity, ViewGroup layoutAd, ViewGroup layoutRefresh, Config config) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(config.defaultAdUnitId);
        float density = activity.getResources().getDisplayMetrics().density;
        // Converts the screen width from pixels to dp, because the adaptive size call takes dp.
        // For example, 1080 px at density 2.75 gives 392.7, which is truncated to 392.
        int widthDp = (int) (activity.getResources().getDisplayMetrics().widthPixels / density);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, widthDp));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Clears earlier children so this banner is the only view in the refresh
                // container.
                layoutRefresh.removeAllViews();
                layoutRefresh.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // On failure the outer container is hidden; nothing is added and no retry is
                // started.
                layoutAd.setVisibility(View.GONE);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    public enum BannerType {Adaptive}

    public static class Config {
        public String defaultAdUnitId;
        public BannerType defaultBannerType = BannerType.Adaptive;
    }
}
