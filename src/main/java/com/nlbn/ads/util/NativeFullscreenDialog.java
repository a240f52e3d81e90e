/*
 * Full-screen dialog showing one native ad. It is not cancelable, so it closes only through its
 * close button. Every dismissal is passed on to the caller's listener.
 */
package com.nlbn.ads.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.nlbn.ads.R;

public class NativeFullscreenDialog extends Dialog {
    public NativeFullscreenDialog(Context context, NativeAd nativeAd, com.nlbn.ads.util.OnDismissListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ads_native_fullscreen);
        // The window size is set after the content so the dialog fills the screen instead of
        // wrapping its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCancelable(false);
        // Inflated without a parent and bound through Admob before being added to the container.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.native_admob_ad, null);
        Admob.getInstance().pushAdsToViewCustom(nativeAd, adView);
        ((FrameLayout) findViewById(R.id.ads_native_container)).addView(adView);
        findViewById(R.id.ads_native_close).setOnClickListener(v -> dismiss());
        // Each dismissal, including one from the close button, reaches the caller's listener.
        setOnDismissListener(dialog -> listener.onDismiss());
    }
}
