/*
 * Package-private holder that keeps an AdmobImpl, a Context and an AdCallback in final fields set
 * once by its constructor; it has no methods.
 */
package com.nlbn.ads.util;

import android.content.Context;

import com.nlbn.ads.callback.AdCallback;

class SplashInterLoader {
    public final AdmobImpl impl;
    public final Context activity;
    public final AdCallback callback;

    public SplashInterLoader(AdmobImpl impl, Context activity, AdCallback callback) {
        this.impl = impl;
        this.activity = activity;
        this.callback = callback;
    }
}
