/*
 * Configures the app-wide ad base class: its overrides supply the resume ad unit id, the Adjust
 * token, the notification intent and a remote-config key. onCreate first sets a StrictMode VM
 * policy, then wires the shared AppOpenManager so that resume ads skip both splash activities and
 * store when an ad was closed. Revenue reports go to Adjust scaled down.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft

import android.content.Intent
import android.os.Build
import android.os.StrictMode
import com.nlbn.ads.callback.AdCallback
import com.nlbn.ads.util.Adjust
import com.nlbn.ads.util.AdsApplication
import com.nlbn.ads.util.AppOpenManager
import com.nlbn.ads.util.PreferenceManager
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.setPref
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity.SplashActivity
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity.SplashUninstallActivity
import java.util.Calendar

class MyApplication : AdsApplication() {
    override fun enableAdsResume(): Boolean {
        return true
    }

    override fun getResumeAdId(): String {
        return getString(R.string.app_open_on_resume)
    }

    override fun buildDebug(): Boolean {
        return false
    }

    override fun getListTestDeviceId(): List<String>? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // setVmPolicy replaces the whole VM policy, so this one only detects file URI exposure;
        // the check is limited to Android N and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val builder = StrictMode.VmPolicy.Builder()
            builder.detectFileUriExposure()
            StrictMode.setVmPolicy(builder.build())
        }
        val appOpenManager = AppOpenManager.getInstance()
        val disabledResumeActivities = listOf(
            SplashActivity::class.java,
            SplashUninstallActivity::class.java
        )
        // Resume ads are not shown while either splash activity is in front.
        disabledResumeActivities.forEach { activity -> appOpenManager.disableAppResumeWithActivity(activity) }
        appOpenManager.setAppResumeAdId(getString(R.string.app_open_on_resume))
        appOpenManager.setResumeCallback(object : AdCallback() {
            override fun onAdClosed() {
                super.onAdClosed()
                // Saves the close time in epoch milliseconds under ADS_SPACE_15_SECOND, replacing
                // any earlier value.
                applicationContext.setPref(
                    PreferenceManager.ADS_SPACE_15_SECOND,
                    Calendar.getInstance().timeInMillis
                )
            }
        })
    }

    override fun getAdjustToken(): String {
        return getString(R.string.adjustToken)
    }

    override fun enableAdjustTracking(): Boolean {
        return true
    }

    override fun getIntentOpenNotification(): Intent {
        return Intent(this, SplashActivity::class.java)
    }

    override fun getKeyRemoteIntervalShowInterstitial(): String {
        return "interval_show_interstitial"
    }

    // Reports 80% of the ad revenue to Adjust
    override fun logRevenueAdjustWithCustomEvent(revenue: Double, eventName: String?) {
        // For example, revenue 2.5 is logged as 2.0 under the given eventName.
        Adjust.getInstance().logRevenueWithCustomEvent("ADJUST_EVENT_TOKEN", revenue * 0.8, eventName)
    }
}
