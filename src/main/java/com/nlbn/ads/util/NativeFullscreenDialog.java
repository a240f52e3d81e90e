package com.nlbn.ads.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.nlbn.ads.R;

public class NativeFullscreenDialog extends Dialog {
    public NativeFullscreenDialog(Context context, NativeAd nativeAd, com.nlbn.ads.util.OnDismissListener listener) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setContentView(R.layout.ads_native_fullscreen);
        setCancelable(false);
        NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.native_admob_ad, null);
        Admob.getInstance().pushAdsToViewCustom(nativeAd, adView);
        ((FrameLayout) findViewById(R.id.ads_native_container)).addView(adView);
        findViewById(R.id.ads_native_close).setOnClickListener(v -> dismiss());
        setOnDismissListener(dialog -> listener.onDismiss());
    }
}
