/*
 * Shows a loaded native ad in a given container. It hides and stops the shimmer placeholder,
 * inflates the layout as a NativeAdView, fills it through impl.pushAdsToViewCustom and swaps it
 * into the container. It then attaches a paid-event listener that logs revenue under NATIVE with
 * the stored ad unit id.
 */
package com.nlbn.ads.util;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

class NativeLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final String adUnitId;
    public final Context context;
    public final int layoutId;
    public final FrameLayout adContainer;
    public final ShimmerFrameLayout shimmerLayout;
    public final AdmobImpl impl;

    public NativeLoadedListener(AdmobImpl impl, ShimmerFrameLayout shimmerLayout, FrameLayout adContainer, Context context, int layoutId, String adUnitId) {
        this.impl = impl;
        this.shimmerLayout = shimmerLayout;
        this.adContainer = adContainer;
        this.context = context;
        this.layoutId = layoutId;
        this.adUnitId = adUnitId;
    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public final void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        // The shimmer is stopped before it is hidden, so its animation does not keep running while
        // invisible.
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        adContainer.setVisibility(View.VISIBLE);
        // The layout's root must be a NativeAdView or this cast throws. Inflating with a null
        // parent leaves attachment to addView below.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(layoutId, null);
        impl.pushAdsToViewCustom(nativeAd, adView);
        // Earlier children are cleared first, so repeated loads replace the ad instead of stacking
        // views.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        // The listener is set after the view is filled, so only revenue from this ad instance is
        // logged.
        nativeAd.setOnPaidEventListener(adValue -> {
            Log.d("Admob", "OnPaidEvent getInterstitalAds:" + adValue.getValueMicros());
            FirebaseUtil.logPaidAdImpression(context, adValue, adUnitId, AdType.NATIVE);
        });
    }
}
