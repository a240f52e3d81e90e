/*
 * Caches one interstitial ad per app screen in shared companion fields, loads each through the
 * Admob wrapper, and shows it later on request. Each loader sends a request only when
 * ConsentHelper allows ad requests and its slot is empty. The load callback fills the slot, and a
 * show or impression clears it so the next load call can fetch a fresh ad. Each show method passes
 * the cached ad to the library and sends the outcomes it handles back to the caller's nextAction,
 * so navigation goes on even without an ad. After an ad closes, the time is written as epoch
 * milliseconds under PreferenceManager.ADS_SPACE_15_SECOND.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ads_config

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.nlbn.ads.callback.AdCallback
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import com.nlbn.ads.util.PreferenceManager
import com.jalsanex.find.myphone.phonelocator.antitheft.R
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.setPref
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.RemoteConfig
import java.util.Calendar

class AdsInterConfig {

    /**
     * Everything lives in the companion, so the cached ads are process-wide and shared by every
     * Activity that calls these functions; no instance of AdsInterConfig is needed.
     */
    companion object {

        /**
         * A null field means no ad is ready: either none has loaded yet or the last one was
         * already shown. Each loader skips its request while its field is non-null.
         */
        var mInterstitialAdSound: InterstitialAd? = null
        var mInterstitialAdFlashLight: InterstitialAd? = null
        var mInterstitialAdHome: InterstitialAd? = null
        var mInterstitialAdUninstall: InterstitialAd? = null
        /**
         * Unlike the other slots, the intro slot is also cleared by its own load callback, on
         * impression and on a failed load.
         */
        var mInterstitialAdIntro: InterstitialAd? = null
        var mInterstitialAdBack: InterstitialAd? = null


        /**
         * Fills mInterstitialAdSound asynchronously; the field stays null until the library calls
         * onInterstitialLoad, so a show call made before then passes null.
         */
        fun loadAdsInterSound(context: Context) {
            // The null check stops a second request while an ad is already cached; without consent
            // nothing is requested at all.
            if (ConsentHelper.getInstance(context).canRequestAds() && mInterstitialAdSound==null) {
                Admob.getInstance().loadInterAds(
                    context, context.getString(R.string.inter_sound),
                    object : AdCallback() {
                        override fun onInterstitialLoad(interstitialAd: InterstitialAd?) {
                            super.onInterstitialLoad(interstitialAd)
                            mInterstitialAdSound = interstitialAd
                        }

                        // A close reported on this load callback also stamps the spacing
                        // preference, in the same way the show callbacks below do.
                        override fun onAdClosedByUser() {
                            super.onAdClosedByUser()
                            // Calendar.getInstance().timeInMillis is epoch milliseconds, so a
                            // close at 1,700,000,000,000 ms stores that exact Long.
                            context.setPref(
                                PreferenceManager.ADS_SPACE_15_SECOND,
                                Calendar.getInstance().timeInMillis
                            )
                        }
                    })
            }
        }

        fun loadAdsInterHome(context: Context) {
            // Besides consent and an empty slot, loading needs RemoteConfig.is_load_inter_home to
            // be true; when it is false, mInterstitialAdHome stays null.
            if (ConsentHelper.getInstance(context).canRequestAds() && RemoteConfig.is_load_inter_home && mInterstitialAdHome==null) {
                Admob.getInstance().loadInterAds(
                    context, context.getString(R.string.inter_home),
                    object : AdCallback() {
                        override fun onInterstitialLoad(ad: InterstitialAd?) {
                            super.onInterstitialLoad(ad)
                            mInterstitialAdHome = ad
                        }
                    })
            }
        }
        /**
         * Gated only on consent and an empty slot, with no RemoteConfig flag.
         */
        fun loadAdsInterFlashLight(context: Context) {
            if (ConsentHelper.getInstance(context).canRequestAds() && mInterstitialAdFlashLight==null) {
                Admob.getInstance().loadInterAds(
                    context, context.getString(R.string.inter_flashlight),
                    object : AdCallback() {
                        override fun onInterstitialLoad(interstitialAd: InterstitialAd?) {
                            super.onInterstitialLoad(interstitialAd)
                            mInterstitialAdFlashLight = interstitialAd
                        }
                    })
            }
        }

        /**
         * Same pattern as the flashlight loader; the slot is later consumed and cleared by
         * showInterAdsUninstall.
         */
        fun loadAdsInterUninstall(context: Context) {
            if (ConsentHelper.getInstance(context).canRequestAds() && mInterstitialAdUninstall==null) {
                Admob.getInstance().loadInterAds(
                    context, context.getString(R.string.inter_uninstall),
                    object : AdCallback() {
                        override fun onInterstitialLoad(interstitialAd: InterstitialAd?) {
                            super.onInterstitialLoad(interstitialAd)
                            mInterstitialAdUninstall = interstitialAd
                        }
                    })
            }
        }

        fun loadAdsInterIntro(context: Context) {
            // Gated by RemoteConfig.is_load_inter_intro as well as consent and an empty slot.
            if (ConsentHelper.getInstance(context).canRequestAds() && RemoteConfig.is_load_inter_intro && mInterstitialAdIntro==null) {
                Admob.getInstance().loadInterAds(
                    context, context.getString(R.string.inter_intro),
                    object : AdCallback() {
                        override fun onInterstitialLoad(interstitialAd: InterstitialAd?) {
                            super.onInterstitialLoad(interstitialAd)
                            mInterstitialAdIntro = interstitialAd
                        }
                        // Clearing on impression lets a later loadAdsInterIntro call request a new
                        // ad, because its null check passes again.
                        override fun onAdImpression() {
                            super.onAdImpression()
                            mInterstitialAdIntro = null
                        }

                        // A failed load leaves the slot null, so calling this loader again retries
                        // the request.
                        override fun onAdFailedToLoad(loadAdError: LoadAdError?) {
                            super.onAdFailedToLoad(loadAdError)
                            mInterstitialAdIntro = null
                        }
                    })
            }
        }


        fun loadAdsInterBack(context: Context) {
            // When is_load_inter_back is false, nothing loads, and showInterAdsBack later hands
            // null to showInterAds.
            if (ConsentHelper.getInstance(context).canRequestAds() && RemoteConfig.is_load_inter_back && mInterstitialAdBack==null) {
                Admob.getInstance().loadInterAds(
                    context, context.getString(R.string.inter_back),
                    object : AdCallback() {
                        override fun onInterstitialLoad(ad: InterstitialAd?) {
                            super.onInterstitialLoad(ad)
                            mInterstitialAdBack = ad
                        }
                    })
            }
        }


        /**
         * Bypasses the cached slots: the library loads and shows the interstitial with the given
         * interId and nativeId in one call, so the caller supplies the ad unit ids directly.
         */
        fun loadInterNativeFull(
            context: Activity, interId: String, nativeId: String,
            nextAction: () -> Unit
        ) {

            Admob.getInstance().loadAndShowInterWithNativeFullScreen(
                context, interId, nativeId,
                true, object : AdCallback() {
                    // nextAction runs first and the spacing time is stamped after it, so code
                    // inside nextAction that reads the preference still sees the previous value.
                    override fun onNextAction() {
                        super.onNextAction()
                        nextAction.invoke()
                        context.setPref(
                            PreferenceManager.ADS_SPACE_15_SECOND,
                            Calendar.getInstance().timeInMillis
                        )
                    }

                    // Only delegates to the superclass; continuing here is left to onNextAction.
                    override fun onAdClosedByUser() {
                        super.onAdClosedByUser()
                    }

                    // A failed show still runs nextAction so the user is not left on the current
                    // screen, but no spacing time is written.
                    override fun onAdFailedToShow(adError: AdError?) {
                        super.onAdFailedToShow(adError)
                        nextAction.invoke()
                    }
                })
        }

        /**
         * Shows whatever mInterstitialAdSound holds at call time; it may be null if
         * loadAdsInterSound has not finished or the ad was already used.
         */
        fun showInterAdsSound(context: Context, nextAction: () -> Unit) {
            if (ConsentHelper.getInstance(context).canRequestAds()) {
                // The field is read once here, so a load that completes after this call is not
                // picked up by this show.
                Admob.getInstance().showInterAds(context, mInterstitialAdSound,
                    object : AdCallback() {
                        override fun onNextAction() {
                            super.onNextAction()
                            nextAction.invoke()
                        }

                        // Stamps the close time, runs nextAction, then empties the slot so
                        // loadAdsInterSound can fetch a replacement.
                        override fun onAdClosedByUser() {
                            super.onAdClosed()
                            context.setPref(
                                PreferenceManager.ADS_SPACE_15_SECOND,
                                Calendar.getInstance().timeInMillis
                            )
                            nextAction.invoke()
                            mInterstitialAdSound = null
                        }

                        override fun onAdFailedToShow(adError: AdError?) {
                            super.onAdFailedToShow(adError)
                            nextAction.invoke()
                        }

                        // Clearing at impression, before the ad is closed, means a reload can
                        // start while the ad is still on screen.
                        override fun onAdImpression() {
                            super.onAdImpression()
                            mInterstitialAdSound = null
                        }

                        // A load failure reported through this callback also runs nextAction, so
                        // the caller's flow continues.
                        override fun onAdFailedToLoad(loadAdError: LoadAdError?) {
                            super.onAdFailedToLoad(loadAdError)
                            nextAction.invoke()
                        }
                    })
            } else {
                // Without consent nothing is shown and nextAction runs at once, in the same call.
                nextAction.invoke()
            }
        }


        /**
         * Same flow as showInterAdsSound, but it uses and clears mInterstitialAdFlashLight.
         */
        fun showInterAdsFlashLight(context: Context, nextAction: () -> Unit) {
            if (ConsentHelper.getInstance(context).canRequestAds()) {
                Admob.getInstance().showInterAds(context, mInterstitialAdFlashLight,
                    object : AdCallback() {
                        override fun onNextAction() {
                            super.onNextAction()
                            nextAction.invoke()
                        }

                        override fun onAdClosedByUser() {
                            super.onAdClosed()
                            context.setPref(
                                PreferenceManager.ADS_SPACE_15_SECOND,
                                Calendar.getInstance().timeInMillis
                            )
                            // nextAction runs before the slot is cleared, so code in nextAction
                            // that checks mInterstitialAdFlashLight still sees the shown ad.
                            nextAction.invoke()
                            mInterstitialAdFlashLight = null
                        }

                        override fun onAdFailedToShow(adError: AdError?) {
                            super.onAdFailedToShow(adError)
                            nextAction.invoke()
                        }

                        override fun onAdImpression() {
                            super.onAdImpression()
                            mInterstitialAdFlashLight = null
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError?) {
                            super.onAdFailedToLoad(loadAdError)
                            nextAction.invoke()
                        }
                    })
            } else {
                nextAction.invoke()
            }
        }

        /**
         * Same flow as showInterAdsSound for the uninstall slot, which only loadAdsInterUninstall
         * fills.
         */
        fun showInterAdsUninstall(context: Context, nextAction: () -> Unit) {
            if (ConsentHelper.getInstance(context).canRequestAds()) {
                Admob.getInstance().showInterAds(context, mInterstitialAdUninstall,
                    object : AdCallback() {
                        override fun onNextAction() {
                            super.onNextAction()
                            nextAction.invoke()
                        }

                        override fun onAdClosedByUser() {
                            super.onAdClosed()
                            context.setPref(
                                PreferenceManager.ADS_SPACE_15_SECOND,
                                Calendar.getInstance().timeInMillis
                            )
                            nextAction.invoke()

                            mInterstitialAdUninstall = null
                        }

                        override fun onAdFailedToShow(adError: AdError?) {
                            super.onAdFailedToShow(adError)
                            nextAction.invoke()
                        }

                        // Emptying the slot here is what allows the next loadAdsInterUninstall
                        // call through its null check.
                        override fun onAdImpression() {
                            super.onAdImpression()
                            mInterstitialAdUninstall = null
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError?) {
                            super.onAdFailedToLoad(loadAdError)
                            nextAction.invoke()
                        }
                    })
            } else {
                nextAction.invoke()
            }
        }

        /**
         * Same flow for the back slot; since loadAdsInterBack depends on a RemoteConfig flag, this
         * may often be given a null ad.
         */
        fun showInterAdsBack(context: Context, nextAction: () -> Unit) {
            if (ConsentHelper.getInstance(context).canRequestAds()) {
                Admob.getInstance().showInterAds(context, mInterstitialAdBack,
                    object : AdCallback() {
                        override fun onNextAction() {
                            super.onNextAction()
                            nextAction.invoke()
                        }

                        override fun onAdClosedByUser() {
                            super.onAdClosed()
                            context.setPref(
                                PreferenceManager.ADS_SPACE_15_SECOND,
                                Calendar.getInstance().timeInMillis
                            )
                            nextAction.invoke()
                            mInterstitialAdBack = null
                        }

                        override fun onAdFailedToShow(adError: AdError?) {
                            super.onAdFailedToShow(adError)
                            nextAction.invoke()
                        }

                        override fun onAdImpression() {
                            super.onAdImpression()
                            mInterstitialAdBack = null
                        }

                        // A failed load still sends the user on through nextAction.
                        override fun onAdFailedToLoad(loadAdError: LoadAdError?) {
                            super.onAdFailedToLoad(loadAdError)
                            nextAction.invoke()
                        }
                    })
            } else {
                // Without consent nextAction runs at once, so the back navigation is never blocked
                // on ads.
                nextAction.invoke()
            }
        }

    }
}
