/*
 * Lets the user pick how long the alert sound plays from a fixed list of durations, saving the
 * choice under "SET_SOUND_SECOND" only when the tick is pressed. setupViews reads the stored
 * label, builds the list and preselects the matching row in the adapter. Picking a row stops
 * ClapDetectService and changes only the pending value. Every exit through onBackPressed starts
 * the service again if it is enabled. Ad code gates the back icon behind an interstitial or
 * native-full ad and fills a native slot from a cached ad or a fresh load.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity

import android.content.Intent
import android.view.LayoutInflater
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import com.ellazo.clap.databinding.ActivitySoundSettingBinding
import com.jalsanex.find.myphone.phonelocator.antitheft.R
import com.jalsanex.find.myphone.phonelocator.antitheft.ads_config.AdsInterConfig
import com.jalsanex.find.myphone.phonelocator.antitheft.ads_config.AdsNativeConfig
import com.jalsanex.find.myphone.phonelocator.antitheft.callback.CallBack
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.getPref
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.hide
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.isFullAdsAdmob
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.isMyServiceRunning
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.onClick
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.setPref
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.Service.ClapDetectService
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.adapter.SoundSecondAdapter
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.NetUtils
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.RemoteConfig
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import java.util.ArrayList

class SoundSettingActivity : BaseActivity<ActivitySoundSettingBinding>() {

    /**
     * Labels in display order; initRecyclerview maps each stored label to its position in this
     * list, so both must change together.
     */
    private var listSoundSeconds: ArrayList<String> = arrayListOf()
    private val soundSecondAdapter: SoundSecondAdapter by lazy {
        SoundSecondAdapter()
    }

    /**
     * Pending choice: it starts as the stored label, row picks replace it, and only the tick
     * writes it back; the back icon discards it.
     */
    private var strSoundSeconds = ""

    override fun setViewBinding(): ActivitySoundSettingBinding {
        return ActivitySoundSettingBinding.inflate(LayoutInflater.from(this))
    }

    override fun setupViews() {
        // With nothing stored the screen opens on "30s", which is row 3.
        strSoundSeconds = getPref(this,"SET_SOUND_SECOND","30s").toString()
        listSoundSeconds.add("5s")
        listSoundSeconds.add("10s")
        listSoundSeconds.add("15s")
        listSoundSeconds.add("30s")
        listSoundSeconds.add("90s")
        // This label is the localized string, so it is saved and later matched as that text.
        listSoundSeconds.add(getString(R.string.never_turn_off))
        initRecyclerview()
        loadNative()
    }


    override fun setupListeners() {
        // The back icon may first show an ad; onBackPressed then runs, which also restarts the
        // service.
        binding.icBack.onClick(1000L) {
            showInterstitialAndProceed {
                onBackPressed()
            }
        }
        // A row pick stops the detection service if it is running, stores the label as pending and
        // moves the highlight; nothing is saved here.
        soundSecondAdapter.callBackSensitivity(object : CallBack.CallBackSensitivity {
            override fun callBackSensitivity(sensitivity: String, position: Int) {
                stopServiceClap()
                strSoundSeconds = sensitivity
                soundSecondAdapter.checkSelectView(position)

            }

        })
        // The tick saves the pending label and exits without the ad gate; onBackPressed still
        // restarts the service.
        binding.ivTick.setOnClickListener {
            setPref(this, "SET_SOUND_SECOND",  strSoundSeconds)
            onBackPressed()
        }

    }

    override fun setupData() {

    }

    private fun initRecyclerview() {
        // Any exception while configuring the list is caught and ignored.
        try {
            binding.recyclerView.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            // Stored text maps to a row index that must match the order of listSoundSeconds. A
            // value matching none of the labels selects index 0 ("5s"), not the "30s" default.
            if (strSoundSeconds.equals("5s")) {
                soundSecondAdapter.addAll(listSoundSeconds, 0)
            } else if (strSoundSeconds.equals("10s")) {
                soundSecondAdapter.addAll(listSoundSeconds, 1)
            } else if (strSoundSeconds.equals("15s")) {
                soundSecondAdapter.addAll(listSoundSeconds, 2)
            } else if (strSoundSeconds.equals("30s")) {
                soundSecondAdapter.addAll(listSoundSeconds, 3)
            } else if (strSoundSeconds.equals("90s")) {
                soundSecondAdapter.addAll(listSoundSeconds, 4)
            } else if (strSoundSeconds.equals(getString(R.string.never_turn_off))) {
                soundSecondAdapter.addAll(listSoundSeconds, 5)
            } else {
                soundSecondAdapter.addAll(listSoundSeconds, 0)
            }
            // The adapter is attached only after its items and selected row are set.
            binding.recyclerView.adapter = soundSecondAdapter

        } catch (e: Exception) {
        }
    }

    internal fun loadNative() {
        // Network, ad consent and the remote flag must all hold; otherwise the slot is hidden and
        // emptied.
        if (NetUtils.isNetworkAvailable(this) && ConsentHelper.getInstance(this).canRequestAds() && RemoteConfig.is_load_native_setting_sound) {
            // A cached ad is shown in a layout chosen by isFullAdsAdmob, replacing whatever the
            // container held.
            if (AdsNativeConfig.mNativeAdAll != null) {
                val layoutNative =
                    if (isFullAdsAdmob()) R.layout.native_ads_home_big_full_button_top else R.layout.native_ads_home_big
                val adView =
                    LayoutInflater.from(this).inflate(layoutNative, null) as NativeAdView
                binding.nativeAds.removeAllViews();
                binding.nativeAds.addView(adView)
                Admob.getInstance().pushAdsToViewCustom(AdsNativeConfig.mNativeAdAll, adView)
            } else {
                // With no cached ad, the config object loads one and shows it in the same
                // container.
                lifecycleScope.launch {
                    AdsNativeConfig.loadAndShowNativeButtonTopAll(this@SoundSettingActivity, binding.nativeAds)
                }
            }
            try {
                // When the config reports a loaded ad, loadNative runs again, re-checking the
                // conditions and registering this callback again.
                AdsNativeConfig.callBackLoadNative(object :
                    CallBack.CallBackLoadNative {
                    override fun callBackLoadNative() {
                        lifecycleScope.launch {
                            loadNative()
                        }
                    }
                })
            } catch (e: Exception) {
            }

        } else {
            hide(binding.nativeAds)
            binding.nativeAds.removeAllViews()
        }
    }

    /**
     * All five checks must pass, including the inter flag, consent, network and the 15-second
     * interval check.
     */
    private fun shouldShowAds(): Boolean {
        return RemoteConfig.is_load_inter_back && ConsentHelper.getInstance(this)
            .canRequestAds() && NetUtils.isNetworkAvailable(this) && isFullAdsAdmob() && isShowInter15s()
    }

    // Function to show ads and proceed
    private inline fun <T> showInterstitialAndProceed(crossinline onClick: () -> T) {
        // When ads are not allowed, the action runs at once. Otherwise the native-full path passes
        // it as nextAction, and the interstitial path runs it after a cached back ad, or directly
        // if none is cached.
        if (!shouldShowAds()) {
            onClick()
        } else {
            if (RemoteConfig.is_load_native_full_all) {

                AdsInterConfig.loadInterNativeFull(
                    this,
                    getString(R.string.inter_back),
                    getString(R.string.native_full_all),
                    nextAction = {
                        onClick()
                    },
                )
            } else {
                AdsInterConfig.mInterstitialAdBack?.let {
                    AdsInterConfig.showInterAdsBack(this, nextAction = {
                        onClick()
                    })
                } ?: onClick()
            }
        }
    }


    /**
     * The service starts only when "application_enable" is true (default false) and it is not
     * already running, so no second start is sent.
     */
    private fun startAgainServiceClap() {
        if (getPref(this, "application_enable", false)) {
            if (!isMyServiceRunning(ClapDetectService::class.java, this)) {
                startService(Intent(
                    this@SoundSettingActivity, ClapDetectService::class.java
                ))
            }

        }
    }

    private fun stopServiceClap() {
        if (isMyServiceRunning(
                ClapDetectService::class.java,
                this
            )
        ) {
            stopService(
                Intent(
                    this@SoundSettingActivity, ClapDetectService::class.java
                )
            )
        }

    }


    /**
     * super runs first, then the service restart, for both the back icon and the tick.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startAgainServiceClap()

    }

    override fun onResume() {
        super.onResume()
        // The back interstitial is preloaded only when the native-full path is off, consent and
        // network allow it, none is cached and isFullAdsAdmob holds, so the interstitial branch of
        // showInterstitialAndProceed can find a ready ad.
        if (RemoteConfig.is_load_inter_back) {
            if (!RemoteConfig.is_load_native_full_all) {
                if (ConsentHelper.getInstance(this)
                        .canRequestAds() && NetUtils.isNetworkAvailable(this)
                ) {
                    if (AdsInterConfig.mInterstitialAdBack == null && isFullAdsAdmob()) {
                        AdsInterConfig.loadAdsInterBack(this)
                    }
                }
            }
        }

    }

}
