// Stand-in for the User Messaging Platform consent SDK (not served): consent is not required and ads may be requested;
// reset() clears that until the next consent info update, as the SDK does.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
    static final ConsentInformation INSTANCE = new ConsentInformation();

    private boolean canRequestAds = true;

    private ConsentInformation() {
    }

    public boolean canRequestAds() {
        return canRequestAds;
    }

    public int getConsentStatus() {
        return ConsentStatus.NOT_REQUIRED;
    }

    public void reset() {
        canRequestAds = false;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        canRequestAds = true;
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public interface ConsentStatus {
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
