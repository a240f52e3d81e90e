/*
 * Untitled dialog whose content is the layout resource passed in.
 */
package com.nlbn.ads.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class CustomLoadingDialog extends Dialog {
    public CustomLoadingDialog(Context context, int layoutId) {
        super(context);
        // Window features must be requested before content is set, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
    }
}
