// Stand-in for the ad library's Play Billing wrapper (billing is not served): no purchase is ever made, so it answers
// unpaid unless a purchase is found stored in the app's "app_purchase" preferences (only a test stores one).
package com.nlbn.ads.billing;

import android.content.Context;

public class AppPurchase {
    private static final AppPurchase instance = new AppPurchase();

    public static AppPurchase getInstance() {
        return instance;
    }

    public boolean isPurchased(Context context) {
        return context.getSharedPreferences("app_purchase", Context.MODE_PRIVATE).getBoolean("purchased", false);
    }
}
