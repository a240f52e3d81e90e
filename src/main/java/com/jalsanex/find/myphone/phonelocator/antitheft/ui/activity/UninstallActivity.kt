/*
 * Shows an uninstall-confirmation screen with a native ad and sends the user either back to
 * HomeActivity or on to UninstallTwoActivity. setupViews loads the native ad into
 * binding.nativeAds and registers a callback that reloads it. onResume preloads the uninstall
 * interstitial, and the "still want" button then shows that interstitial, or a combined
 * interstitial-plus-native flow, before opening the next screen. The other four buttons clear the
 * task and return home. Remote config flags, consent, network state and the ad-type check gate
 * every ad step.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity

import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.nlbn.ads.util.ConsentHelper
import com.ellazo.clap.databinding.UninstallActivityBinding
import com.jalsanex.find.myphone.phonelocator.antitheft.R
import com.jalsanex.find.myphone.phonelocator.antitheft.ads_config.AdsInterConfig
import com.jalsanex.find.myphone.phonelocator.antitheft.ads_config.AdsNativeConfig
import com.jalsanex.find.myphone.phonelocator.antitheft.callback.CallBack
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.hide
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.isFullAdsAdmob
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.isNetworkAvailable
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.showActivity
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.RemoteConfig
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
class UninstallActivity : BaseActivity<UninstallActivityBinding>() {
    override fun setViewBinding(): UninstallActivityBinding {
        return UninstallActivityBinding.inflate(LayoutInflater.from(this))
    }

    override fun setupData() {

    }

    override fun setupViews() {
        // Without full AdMob ads, no native ad is requested and its container is hidden.
        if (isFullAdsAdmob()) {
            AdsNativeConfig.loadNativeMedia(
                this,
                getString(R.string.native_uninstall),
                RemoteConfig.is_load_native_uninstall,
                binding.nativeAds
            )
            // Any exception thrown while registering the reload callback is ignored, so the screen
            // still opens without the reload hook.
            try {
                // Reload the native ad whenever the ads module signals it
                AdsNativeConfig.callBackLoadNative(object : CallBack.CallBackLoadNative {
                    override fun callBackLoadNative() {
                        // The reload runs in lifecycleScope, so it is cancelled once this activity
                        // is destroyed.
                        lifecycleScope.launch {
                            AdsNativeConfig.loadNativeMedia(
                                this@UninstallActivity,
                                getString(R.string.native_uninstall),
                                RemoteConfig.is_load_native_uninstall,
                                binding.nativeAds
                            )
                        }
                    }
                })
            } catch (_: Exception) {
            }
        } else {
            binding.nativeAds.hide()
        }
    }

    override fun setupListeners() {
        binding.tvRestart.setOnClickListener {
            this.showActivity(this, HomeActivity::class.java)
            // finishAffinity closes this activity and those below it in the task, so pressing back
            // from HomeActivity does not return here.
            finishAffinity()
        }

        binding.tvExplore.setOnClickListener {
            this.showActivity(this, HomeActivity::class.java)
            finishAffinity()
        }

        binding.ivBack.setOnClickListener {
            this.showActivity(this, HomeActivity::class.java)
            finishAffinity()
        }

        binding.tvStillWant.setOnClickListener {
            // If any gate in shouldShowAds fails, the next screen opens at once with no ad.
            if (!shouldShowAds()) {
                this.showActivity(this, UninstallTwoActivity::class.java)
                return@setOnClickListener
            }

            // With the native-full flag on, the combined loader gets both ad unit ids and opens
            // the next screen from its completion lambda. Otherwise the interstitial preloaded in
            // onResume is used.
            if (RemoteConfig.is_load_native_full_all) {
                AdsInterConfig.loadInterNativeFull(
                    this, getString(R.string.inter_uninstall), getString(R.string.native_full_all)
                ) {
                    this.showActivity(this, UninstallTwoActivity::class.java)
                }
            } else {
                if (AdsInterConfig.mInterstitialAdUninstall != null) {
                    AdsInterConfig.showInterAdsUninstall(this) {
                        this.showActivity(this, UninstallTwoActivity::class.java)
                    }
                } else {
                    // With no interstitial cached, navigation goes ahead without waiting for an
                    // ad.
                    this.showActivity(this, UninstallTwoActivity::class.java)
                }

            }
        }

        binding.tvUninstall.setOnClickListener {
            this.showActivity(this, HomeActivity::class.java)
            finishAffinity()
        }
    }

    /**
     * Each condition must hold. For example, when offline isNetworkAvailable returns false, so no
     * ad is shown whatever the remote flags say.
     */
    private fun shouldShowAds(): Boolean {
        return RemoteConfig.is_load_inter_uninstall &&
                isFullAdsAdmob() &&
                ConsentHelper.getInstance(this).canRequestAds() &&
                isNetworkAvailable(this) &&
                isShowInter15s()
    }

    override fun onResume() {
        super.onResume()

        // Preloading happens only for the plain-interstitial path, because the native-full path
        // loads its own ad when clicked.
        if (RemoteConfig.is_load_inter_uninstall && !RemoteConfig.is_load_native_full_all &&
            ConsentHelper.getInstance(this).canRequestAds() &&
            isNetworkAvailable(this)
        ) {
            // A cached interstitial is kept, so coming back to this screen does not start a second
            // load.
            if (AdsInterConfig.mInterstitialAdUninstall == null && isFullAdsAdmob()) {
                AdsInterConfig.loadAdsInterUninstall(this)
            }
        }
    }
}
