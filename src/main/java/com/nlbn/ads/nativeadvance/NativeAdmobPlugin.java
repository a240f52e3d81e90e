/*
 * Loads one native ad when constructed. On success the Admob singleton binds the ad into the given
 * NativeAdView, and that view becomes the only child of the refresh container. On failure the
 * outer container is hidden.
 */
package com.nlbn.ads.nativeadvance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.nlbn.ads.util.Admob;

public class NativeAdmobPlugin {
    public NativeAdmobPlugin(Context context, NativeAdView adView, ViewGroup layoutAd, ViewGroup layoutRefresh, NativeConfig config) {
        new AdLoader.Builder(context, config.defaultAdUnitId)
                .forNativeAd(nativeAd -> {
                    // Binding happens before the view is attached, so the view already shows the
                    // ad when it appears.
                    Admob.getInstance().pushAdsToViewCustom(nativeAd, adView);
                    // removeAllViews also detaches adView if it is already in this container, so
                    // addView does not fail because the view has a parent.
                    layoutRefresh.removeAllViews();
                    layoutRefresh.addView(adView);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // No retry here; the outer container stays hidden after a failure.
                        layoutAd.setVisibility(View.GONE);
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public static class NativeConfig {
        public String defaultAdUnitId;
    }
}
