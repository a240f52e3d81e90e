/*
 * Preloads, caches and displays native ads through the Admob helper from com.nlbn.ads. The
 * companion object holds one NativeAd slot per placement, and the load methods fill these slots
 * from their load callbacks. A request is made only when the network is available and
 * ConsentHelper allows ad requests; most methods also need a RemoteConfig flag to be on. An
 * impression empties the slot, and for the home and permission slots it also starts a new load, so
 * another ad is waiting for the next screen. The loadAndShow methods and loadNativeMedia skip the
 * slots and inflate the loaded ad straight into a given FrameLayout. Clicks on any of these ads
 * are sent to the one listener registered through callBackLoadNative.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ads_config

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import com.jalsanex.find.myphone.phonelocator.antitheft.R
import com.jalsanex.find.myphone.phonelocator.antitheft.callback.CallBack
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.hide
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.isFullAdsAdmob
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.show
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.NetUtils
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.RemoteConfig

/**
 * Every member lives in the companion object, so the slots and the listener are shared by the
 * whole process, not per instance.
 */
class AdsNativeConfig {
    companion object{
        /**
         * Each slot is null until its own onNativeAdLoaded runs, and it becomes null again after
         * an impression or a failed load. The callback parameter is nullable, so a "loaded" event
         * that carries null leaves the slot empty. Callers read these fields directly to decide
         * whether a cached ad exists.
         */
        var mNativeAdHome:NativeAd?=null
        var mNativeIntro1:NativeAd?=null
        var mNativeIntroFull1:NativeAd?=null
        var mNativeIntroFull2:NativeAd?=null
        var mNativeAdPerNotification: NativeAd?=null
        var mNativeAdPerStorage: NativeAd?=null
        var mNativeAdPerRecord: NativeAd?=null
        var mNativeAdPerCamera: NativeAd?=null
        var mNativeAdAll: NativeAd?=null

        /**
         * There is one listener for all placements, and registering a new one replaces the old. It
         * starts as null, and every click handler calls it with a safe call, so clicks that happen
         * before registration do nothing.
         */
        private var callBackLoadNative: CallBack.CallBackLoadNative?=null

        /**
         * Set this before any ad can be clicked if clicks must be seen; setting it later does not
         * replay earlier clicks.
         */
        fun callBackLoadNative(callBackLoadNative: CallBack.CallBackLoadNative) {
            this.callBackLoadNative = callBackLoadNative
        }

        /**
         * Returning early while the slot holds an ad stops a second request from replacing an ad
         * that has not been shown yet.
         */
        fun loadPerCamera(context: Context) {
            if (mNativeAdPerCamera != null) return

            // All three conditions must hold. When any of them fails, the else branch sets the
            // slot to null. The early return above already guarantees the slot is null at that
            // point, so the slot simply stays empty.
            if (NetUtils.isNetworkAvailable(context) && ConsentHelper.getInstance(context).canRequestAds()&& RemoteConfig.is_load_native_permission_camera) {
                Admob.getInstance().loadNativeAd(context,context.getString(R.string.native_permission_camera),object : NativeCallback(){
                    override fun onAdClick() {
                        super.onAdClick()
                        callBackLoadNative?.callBackLoadNative()
                    }
                    override fun onAdFailedToLoad() {
                        super.onAdFailedToLoad()
                        mNativeAdPerCamera=null
                    }
                    // An impression means the cached ad has been shown. The slot is cleared first
                    // so that the recursive call below passes the null check and requests a
                    // replacement. It reuses the same captured context.
                    override fun onAdImpression() {
                        super.onAdImpression()
                        mNativeAdPerCamera = null
                        loadPerCamera(context)
                    }
                    // Stores whatever the library delivers; the slot is left empty if the value is
                    // null.
                    override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                        mNativeAdPerCamera = nativeAd
                    }
                })
            }else{
                mNativeAdPerCamera=null
            }
        }
        /**
         * Same gate-load-refill cycle as loadPerCamera, driven by the record unit id and the
         * is_load_native_permission_record flag.
         */
        fun loadPerRecord(context: Context) {
            if (mNativeAdPerRecord != null) return

            if (NetUtils.isNetworkAvailable(context) && ConsentHelper.getInstance(context).canRequestAds()&& RemoteConfig.is_load_native_permission_record) {
                Admob.getInstance().loadNativeAd(context,context.getString(R.string.native_permission_record),object : NativeCallback(){
                    override fun onAdClick() {
                        super.onAdClick()
                        callBackLoadNative?.callBackLoadNative()
                    }
                    override fun onAdFailedToLoad() {
                        super.onAdFailedToLoad()
                        mNativeAdPerRecord=null
                    }
                    // Clearing before the recursive call is needed; without it, loadPerRecord
                    // would return at its null check.
                    override fun onAdImpression() {
                        super.onAdImpression()
                        mNativeAdPerRecord = null
                        loadPerRecord(context)
                    }
                    override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                        mNativeAdPerRecord = nativeAd
                    }
                })
            }else{
                mNativeAdPerRecord=null
            }
        }
        /**
         * Same cycle as loadPerCamera, using the storage unit id and the
         * is_load_native_permission_storage flag.
         */
        fun loadPerStorage(context: Context) {
            if (mNativeAdPerStorage != null) return

            if (NetUtils.isNetworkAvailable(context) && ConsentHelper.getInstance(context).canRequestAds()&& RemoteConfig.is_load_native_permission_storage) {
                Admob.getInstance().loadNativeAd(context,context.getString(R.string.native_permission_storage),object : NativeCallback(){
                    override fun onAdClick() {
                        super.onAdClick()
                        callBackLoadNative?.callBackLoadNative()
                    }
                    override fun onAdFailedToLoad() {
                        super.onAdFailedToLoad()
                        mNativeAdPerStorage=null
                    }
                    override fun onAdImpression() {
                        super.onAdImpression()
                        mNativeAdPerStorage = null
                        loadPerStorage(context)
                    }
                    override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                        mNativeAdPerStorage = nativeAd
                    }
                })
            }else{
                mNativeAdPerStorage=null
            }
        }
        /**
         * Same cycle as loadPerCamera, using the notification unit id and the
         * is_load_native_permission_notification flag.
         */
        fun loadPerNotification(context: Context) {
            if (mNativeAdPerNotification != null) return

            if (NetUtils.isNetworkAvailable(context) && ConsentHelper.getInstance(context).canRequestAds()&& RemoteConfig.is_load_native_permission_notification) {
                Admob.getInstance().loadNativeAd(context,context.getString(R.string.native_permission_notification),object : NativeCallback(){
                    override fun onAdClick() {
                        super.onAdClick()
                        callBackLoadNative?.callBackLoadNative()
                    }
                    override fun onAdFailedToLoad() {
                        super.onAdFailedToLoad()
                        mNativeAdPerNotification=null
                    }
                    override fun onAdImpression() {
                        super.onAdImpression()
                        mNativeAdPerNotification = null
                        loadPerNotification(context)
                    }
                    override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                        mNativeAdPerNotification = nativeAd
                    }
                })
            }else{
                mNativeAdPerNotification=null
            }
        }
        /**
         * This method has no RemoteConfig flag and no else branch, so when the network or consent
         * check fails, mNativeIntro1 is simply left as it was, which is null.
         */
        fun loadNativeIntro1(context: Context) {
            if (mNativeIntro1 != null) return

            if (ConsentHelper.getInstance(context).canRequestAds() && NetUtils.isNetworkAvailable(context)) {
                // Both intro unit ids are passed as a list, with native_intro_1_2 first and
                // native_intro_1 second. Changing their order changes the order in which the
                // helper receives them.
                Admob.getInstance().loadNativeAd(context,listOf(context.getString(R.string.native_intro_1_2),context.getString(R.string.native_intro_1)),object : NativeCallback(){
                    override fun onAdClick() {
                        super.onAdClick()
                        callBackLoadNative?.callBackLoadNative()
                    }
                    override fun onAdFailedToLoad() {
                        super.onAdFailedToLoad()
                        mNativeIntro1=null
                    }
                    // The impression only clears the slot. Unlike home and the permission slots,
                    // no new load starts, so another call to loadNativeIntro1 is needed before a
                    // second intro ad is cached.
                    override fun onAdImpression() {
                        super.onAdImpression()
                        mNativeIntro1 = null
                    }
                    override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                        mNativeIntro1 = nativeAd
                    }
                })
            }

        }
        /**
         * Same cycle as the permission loaders, gated by is_load_native_home. On every impression
         * it refills itself through a recursive call.
         */
        fun loadNativeHome(context: Context) {
            if (mNativeAdHome != null) return
            if (NetUtils.isNetworkAvailable(context) && ConsentHelper.getInstance(context).canRequestAds()&& RemoteConfig.is_load_native_home) {
                Admob.getInstance().loadNativeAd(context,context.getString(R.string.native_home),object : NativeCallback(){
                    override fun onAdClick() {
                        super.onAdClick()
                        callBackLoadNative?.callBackLoadNative()
                    }
                    override fun onAdFailedToLoad() {
                        super.onAdFailedToLoad()
                        mNativeAdHome=null
                    }
                    override fun onAdImpression() {
                        super.onAdImpression()
                        mNativeAdHome = null
                        loadNativeHome(context)
                    }
                    override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                        mNativeAdHome = nativeAd
                    }
                })
            }else{
                mNativeAdHome=null
            }
        }
        /**
         * The log line runs before the early return, so it records every call, including calls
         * that find an ad already cached.
         */
        fun loadNativeAll(context: Context) {
            Log.d("ADS_LOG", "loadNativeAll call")
            if (mNativeAdAll != null) return

            if (NetUtils.isNetworkAvailable(context) && ConsentHelper.getInstance(context).canRequestAds()) {
                Admob.getInstance().loadNativeAd(context,context.getString(R.string.native_all),object : NativeCallback(){
                    override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                        mNativeAdAll = nativeAd
                    }
                    override fun onAdClick() {
                        super.onAdClick()
                        callBackLoadNative?.callBackLoadNative()
                    }
                    override fun onAdFailedToLoad() {
                        super.onAdFailedToLoad()
                        mNativeAdAll=null
                    }
                    // The impression clears mNativeAdAll but does not reload it; another
                    // loadNativeAll call is needed to fill the slot again.
                    override fun onAdImpression() {
                        super.onAdImpression()
                        mNativeAdAll=null
                    }
                })
            } else{
                mNativeAdAll=null
            }
        }

        /**
         * Nothing is cached here: each call makes its own request to the native_all unit and puts
         * the result into nativeAds. Failure and a blocked request both set the container to GONE.
         * The success path never changes visibility, so a container hidden by an earlier failure
         * stays hidden unless the caller shows it.
         */
        fun loadAndShowNativeAll(context: Context, nativeAds: FrameLayout){
            if (NetUtils.isNetworkAvailable(context) && ConsentHelper.getInstance(context).canRequestAds()) {
                Admob.getInstance().loadNativeAd(context,context.getString(R.string.native_all),object : NativeCallback(){
                    override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                        Log.d("ADS_LOG", "loadAndShowNativeAll onNativeAdLoaded")
                        // When isFullAdsAdmob() is true, the full-size layout is inflated;
                        // otherwise the standard big layout is used. The root view of both layouts
                        // must be a NativeAdView, or the cast below throws.
                        val adLayout =  if(isFullAdsAdmob()){
                            R.layout.native_ads_home_big_full
                        }
                        else{
                            R.layout.native_ads_home_big
                        }
                        // Inflating with a null parent ignores the root's layout params from the
                        // XML, so FrameLayout.addView gives it default match-parent params.
                        val adView =
                            LayoutInflater.from(context).inflate(adLayout, null) as NativeAdView
                        // Existing children are removed first so that repeated calls replace the
                        // ad instead of stacking views.
                        nativeAds.removeAllViews()
                        nativeAds.addView(adView)
                        // The ad and the inflated view are handed to the helper's
                        // pushAdsToViewCustom only after the view has been attached to the
                        // container.
                        Admob.getInstance().pushAdsToViewCustom(nativeAd,adView)
                    }
                    override fun onAdClick() {
                        super.onAdClick()
                        callBackLoadNative?.callBackLoadNative()
                    }
                    override fun onAdFailedToLoad() {
                        super.onAdFailedToLoad()
                        nativeAds.visibility = View.GONE
                        nativeAds.removeAllViews()
                        Log.d("ADS_LOG", "loadAndShowNativeAll onAdFailedToLoad")
                    }
                })
            } else{
                nativeAds.visibility = View.GONE
                nativeAds.removeAllViews()
            }
        }
        /**
         * This is the same as loadAndShowNativeAll except in full mode, where the button-top
         * layout is used. Its log messages reuse the loadAndShowNativeAll text, so the logs cannot
         * tell the two methods apart.
         */
        fun loadAndShowNativeButtonTopAll(context: Context, nativeAds: FrameLayout){
            if (NetUtils.isNetworkAvailable(context) && ConsentHelper.getInstance(context).canRequestAds()) {
                Admob.getInstance().loadNativeAd(context,context.getString(R.string.native_all),object : NativeCallback(){
                    override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                        Log.d("ADS_LOG", "loadAndShowNativeAll onNativeAdLoaded")
                        val adLayout =  if(isFullAdsAdmob()){
                            R.layout.native_ads_home_big_full_button_top
                        }
                        else{
                            R.layout.native_ads_home_big
                        }
                        val adView =
                            LayoutInflater.from(context).inflate(adLayout, null) as NativeAdView
                        nativeAds.removeAllViews()
                        nativeAds.addView(adView)
                        Admob.getInstance().pushAdsToViewCustom(nativeAd,adView)
                    }
                    override fun onAdClick() {
                        super.onAdClick()
                        callBackLoadNative?.callBackLoadNative()
                    }
                    override fun onAdFailedToLoad() {
                        super.onAdFailedToLoad()
                        nativeAds.visibility = View.GONE
                        nativeAds.removeAllViews()
                        Log.d("ADS_LOG", "loadAndShowNativeAll onAdFailedToLoad")
                    }
                })
            } else{
                nativeAds.visibility = View.GONE
                nativeAds.removeAllViews()
            }
        }

        /**
         * Home variant: it uses the native_home unit and also needs is_load_native_home. On
         * failure it uses the hide() extension rather than setting the visibility directly.
         */
        fun loadAndShowNativeHome(context: Context, nativeAds: FrameLayout){
            if (NetUtils.isNetworkAvailable(context) && ConsentHelper.getInstance(context).canRequestAds()&& RemoteConfig.is_load_native_home) {
                Admob.getInstance().loadNativeAd(context,context.getString(R.string.native_home),object : NativeCallback(){
                    override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                        val adLayout =  if(isFullAdsAdmob()){
                            R.layout.native_ads_home_big_full
                        }
                        else{
                            R.layout.native_ads_home_big
                        }
                        val adView =
                            LayoutInflater.from(context).inflate(adLayout, null) as NativeAdView
                        nativeAds.removeAllViews()
                        nativeAds.addView(adView)
                        Admob.getInstance().pushAdsToViewCustom(nativeAd,adView)
                    }
                    override fun onAdClick() {
                        super.onAdClick()
                        callBackLoadNative?.callBackLoadNative()
                    }
                    // Views are removed before the container is hidden, so no stale ad is left
                    // behind.
                    override fun onAdFailedToLoad() {
                        super.onAdFailedToLoad()
                        nativeAds.removeAllViews()
                        nativeAds.hide()
                    }
                })
            } else{
                nativeAds.removeAllViews()
                nativeAds.hide()
            }
        }

        /**
         * There is no early return on a filled slot, so each call sends a new full-screen request,
         * and a later load overwrites mNativeIntroFull2. The impression only clears the slot; it
         * does not reload it.
         */
        fun loadNativeIntroFull2(context: Context) {
            if (NetUtils.isNetworkAvailable(context)&& RemoteConfig.is_load_native_intro_full2&& ConsentHelper.getInstance(context).canRequestAds()) {
                // The literal 1 is passed through to loadNativeAdFullScreen without change.
                Admob.getInstance().loadNativeAdFullScreen(context,context.getString(R.string.native_intro_full2),1,object :
                    NativeCallback(){
                    override fun onAdClick() {
                        super.onAdClick()
                        callBackLoadNative?.callBackLoadNative()
                    }
                    override fun onAdFailedToLoad() {
                        super.onAdFailedToLoad()
                        mNativeIntroFull2 = null
                        Log.d("iiiiii888","onAdFailedToLoad2")
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        mNativeIntroFull2 = null
                        Log.d("iiiiii888","onAdImpression2")
                    }

                    override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                        mNativeIntroFull2 = nativeAd
                        Log.d("iiiiii888","onNativeAdLoaded2")
                    }
                })
            }
        }
        /**
         * Mirrors loadNativeIntroFull2 for the first full-screen intro slot, gated by
         * is_load_native_intro_full1.
         */
        fun loadNativeIntroFull1(context: Context) {
            if (NetUtils.isNetworkAvailable(context)&& RemoteConfig.is_load_native_intro_full1&& ConsentHelper.getInstance(context).canRequestAds()) {
                Admob.getInstance().loadNativeAdFullScreen(context,context.getString(R.string.native_intro_full1),1,object :
                    NativeCallback(){
                    override fun onAdClick() {
                        super.onAdClick()
                        callBackLoadNative?.callBackLoadNative()
                    }
                    override fun onAdFailedToLoad() {
                        super.onAdFailedToLoad()
                        mNativeIntroFull1 = null
                        Log.d("iiiiii888","onAdFailedToLoad1")
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        mNativeIntroFull1 = null
                        Log.d("iiiiii888","onAdImpression1")
                    }

                    override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                        mNativeIntroFull1 = nativeAd
                        Log.d("iiiiii888","onNativeAdLoaded1")
                    }
                })
            }
        }

        /**
         * This is a general loader for any placement: the caller passes the unit id in strAds and
         * its own flag in remoteConfig. The container is optional. nextAction runs on every
         * outcome: load, failure, a thrown exception, or a failed check. This lets a caller go on
         * with its flow whether or not an ad appears.
         */
        fun loadNativeMedia(
            context: Context, strAds:String,remoteConfig:Boolean, nativeAds: FrameLayout? =null, nextAction: (() -> Unit)?=null){
            // The container is shown before the request so that any placeholder it holds is
            // visible while loading. Every failure path hides it again.
            nativeAds?.show()

            if (NetUtils.isNetworkAvailable(context) && ConsentHelper.getInstance(context).canRequestAds() && remoteConfig) {
                // This catch only covers exceptions thrown while loadNativeAd runs; exceptions
                // thrown from the callback bodies reach it only if the library calls them inside
                // that call.
                try {
                    Admob.getInstance().loadNativeAd(context,strAds,object : NativeCallback(){
                        override fun onNativeAdLoaded(nativeAd: NativeAd?) {

                            val adLayout =  if(isFullAdsAdmob()){
                                R.layout.native_ads_home_big_full
                            }
                            else{
                                R.layout.native_ads_home_big
                            }
                            val adView =
                                LayoutInflater.from(context).inflate(adLayout, null) as NativeAdView
                            // If nativeAds is null, the ad is still inflated and bound, but it is
                            // never attached anywhere. nextAction still runs.
                            nativeAds?.removeAllViews()
                            nativeAds?.addView(adView)
                            Admob.getInstance().pushAdsToViewCustom(nativeAd,adView)
                            nextAction?.invoke()
                        }
                        override fun onAdClick() {
                            super.onAdClick()
                            callBackLoadNative?.callBackLoadNative()
                        }
                        // This failure handler does not call super, unlike every other
                        // onAdFailedToLoad in this class.
                        override fun onAdFailedToLoad() {
                            nativeAds?.removeAllViews()
                            nativeAds?.hide()
                            nextAction?.invoke()
                        }
                    })
                } catch (e: Exception) {
                    // Same cleanup as the failure callback, so a synchronous error from the helper
                    // still hides the container and lets the caller continue.
                    nativeAds?.removeAllViews()
                    nativeAds?.hide()
                    nextAction?.invoke()
                }
            } else{
                nativeAds?.removeAllViews()
                nativeAds?.hide()
                nextAction?.invoke()
            }
        }

    }
}
