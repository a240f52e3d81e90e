/*
 * Shows a native ad on the how-to-use screen when the network is up, ad consent allows requests
 * and the remote flag is on; otherwise the ad container is hidden and emptied. A native ad already
 * held in AdsNativeConfig is inflated into the big or big-full layout and filled. With none held,
 * the config loads and shows one into the container itself. A load callback registered with the
 * config calls loadNative again, so a later load redraws the container.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity

import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import com.ellazo.clap.databinding.ActivityHowToUseBinding
import com.jalsanex.find.myphone.phonelocator.antitheft.R
import com.jalsanex.find.myphone.phonelocator.antitheft.ads_config.AdsNativeConfig
import com.jalsanex.find.myphone.phonelocator.antitheft.callback.CallBack
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.hide
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.isFullAdsAdmob
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.onClick
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.NetUtils
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.RemoteConfig
import kotlinx.coroutines.launch

class HowToUseActivity : BaseActivity<ActivityHowToUseBinding>() {
    override fun setViewBinding(): ActivityHowToUseBinding {
        return ActivityHowToUseBinding.inflate(LayoutInflater.from(this))
    }

    override fun setupData() {

    }

    override fun setupViews() {
        loadNative()
    }

    override fun setupListeners() {
        binding.icBack.onClick(1000L) {
            onBackPressed()
        }
    }

    /**
     * Can run more than once: each run clears the container before adding a view, and registers
     * the callback again.
     */
    fun loadNative() {
        if (NetUtils.isNetworkAvailable(this) && ConsentHelper.getInstance(this).canRequestAds()
            && RemoteConfig.is_load_native_how_to_use
            ) {
            if (AdsNativeConfig.mNativeAdAll != null) {
                // The full layout is chosen when isFullAdsAdmob returns true.
                val layout = if (isFullAdsAdmob())
                    R.layout.native_ads_home_big_full
                else R.layout.native_ads_home_big
                val adView = LayoutInflater.from(this).inflate(layout, null) as NativeAdView
                binding.nativeAds.removeAllViews()
                binding.nativeAds.addView(adView)
                Admob.getInstance().pushAdsToViewCustom(AdsNativeConfig.mNativeAdAll, adView)
            } else {
                // Runs in the activity's lifecycle scope, so the work is cancelled when the
                // activity is destroyed.
                lifecycleScope.launch {
                    AdsNativeConfig.loadAndShowNativeAll(this@HowToUseActivity, binding.nativeAds)
                }
            }
            try {
                // The callback relaunches loadNative in the lifecycle scope; an exception while
                // registering it is ignored.
                AdsNativeConfig.callBackLoadNative(object : CallBack.CallBackLoadNative {
                    override fun callBackLoadNative() {
                        lifecycleScope.launch {
                            loadNative()
                        }
                    }
                })
            } catch (e: Exception) {}
        } else {
            // Hiding alone would keep a previously shown ad view, so the container is also
            // emptied.
            binding.nativeAds.hide()
            binding.nativeAds.removeAllViews()
        }
    }
}
