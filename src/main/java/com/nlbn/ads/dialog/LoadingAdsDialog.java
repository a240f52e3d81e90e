/*
 * Untitled dialog showing the library's loading layout. It is not cancelable, so back presses and
 * outside taps do not close it.
 */
package com.nlbn.ads.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.nlbn.ads.R;

public class LoadingAdsDialog extends Dialog {
    public LoadingAdsDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ads_loading_dialog);
        setCancelable(false);
    }
}
