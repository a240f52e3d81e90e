/*
 * Runs the settings screen for the clap-detection feature. It shows an optional rating row, banner
 * and native ads, links to sub-screens, and three switches that each flip a boolean preference.
 * setupViews creates the dialogs and loads ads, and setupListeners wires the rows. Each switch
 * writes its preference, stops ClapDetectService if it is running, starts it again only when
 * "application_enable" is true, and then redraws the switch from the stored value. onResume
 * redraws all three switches. Sub-screens open through a result launcher that reloads native ads
 * when they return.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.nlbn.ads.banner.BannerPlugin
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.AppOpenManager
import com.nlbn.ads.util.ConsentHelper
import com.ellazo.clap.databinding.ActivitySettingBinding
import com.jalsanex.find.myphone.phonelocator.antitheft.R
import com.jalsanex.find.myphone.phonelocator.antitheft.ads_config.AdsNativeConfig
import com.jalsanex.find.myphone.phonelocator.antitheft.callback.CallBack
import com.jalsanex.find.myphone.phonelocator.antitheft.dialog.RatingDialog
import com.jalsanex.find.myphone.phonelocator.antitheft.dialog.ThanksDialog
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.getPref
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.hide
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.isFullAdsAdmob
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.isMyServiceRunning
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.onClick
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.onClickDelay
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.setPref
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.showActivity
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.Service.ClapDetectService
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.NetUtils
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.RemoteConfig
import kotlinx.coroutines.launch

class SettingActivity : BaseActivity<ActivitySettingBinding>() {
    /**
     * Lateinit and assigned in setupViews; openPopUpRateUs uses it, so setupViews must have run
     * before the rating row is tapped or the access throws.
     */
    private lateinit var dialogRate: RatingDialog
    private lateinit var dialogThanks: ThanksDialog

    /**
     * The callback ignores the result, so returning from a sub-screen reloads native ads whether
     * it finished or was cancelled. The coroutine runs in lifecycleScope, so it is cancelled if
     * the activity is destroyed. The launcher is registered in a property initializer because the
     * Activity Result API needs registration before the activity starts.
     */
    private val startActivityForResultLoadNativeAll = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        lifecycleScope.launch {
            AdsNativeConfig.loadNativeAll(this@SettingActivity)
        }
    }
    override fun setViewBinding(): ActivitySettingBinding = ActivitySettingBinding.inflate(LayoutInflater.from(this))
    override fun setupData() {

    }

    override fun setupViews() {
        dialogRate = RatingDialog(this)
        dialogThanks = ThanksDialog(this)

        // "RATED" is written by the rating dialog's rating() and send(), so the row stays hidden
        // on later visits once either has run.
        binding.rootRating.visibility = if (applicationContext.getPref("RATED", false)) View.GONE else View.VISIBLE
        setMarqueeText()
        loadBanner()
        loadNative()
    }

    override fun setupListeners() {
        binding.icBack.onClick(1000L) {
            onBackPressed()
        }

        binding.rootPolicy.onClick(1000L) {
            showActivity(this@SettingActivity, PolicyActivity::class.java)
        }

        binding.rootRating.onClick(1000L) {
            openPopUpRateUs()
        }
        binding.rootLanguage.onClick(1000L) {
            val bundle = Bundle()
            // The language screen is told false for this flag and is opened through the reloading
            // launcher, like the other sub-screens.
            bundle.putBoolean("LANGUAGE_FIRST_ADS_NATIVE", false)
            startActivityForResultLoadNativeAll.launch(Intent(this@SettingActivity, LanguageSettingActivity::class.java).putExtras(bundle))
        }
        binding.rootShare.onClick(1000L) {
            // AppOpenManager is told to turn off its resume handling for this activity class
            // before the share chooser takes the user away.
            AppOpenManager.getInstance().disableAppResumeWithActivity(SettingActivity::class.java)
            onShareLink("https://play.google.com/store/apps/details?id=" + "com.jalsanex.find.myphone.phonelocator.antitheft")
        }

        binding.rootSettingSound.setOnClickListener {
            startActivityForResultLoadNativeAll.launch(Intent(this, SoundSettingActivity::class.java))
        }

        binding.rootSoundSensibility.setOnClickListener {
            startActivityForResultLoadNativeAll.launch(Intent(this, SoundSensibilityActivity::class.java))
        }



        // The order matters: the preference is written first, then any running service is stopped
        // and restarted, so a fresh service comes up after the change. For example, if the stored
        // value is false and the feature is enabled, the value becomes true, the service restarts,
        // and the switch shows checked. If "application_enable" is false, the service stays
        // stopped.
        binding.viewOnOffSwitchBattery.onClickDelay {
            setPref("SETTING_TURN_OFF_CLAP_WHEN_BATTERY_SAVER", !getPref("SETTING_TURN_OFF_CLAP_WHEN_BATTERY_SAVER", false))
            stopServiceClap()
            startAgainServiceClap()
            checkedSwitchSettingBattery()
        }
        binding.viewOnOffSwitchDontDetech.onClickDelay{
            setPref("SETTING_TURN_OFF_CLAP_WHEN_SCREEN_ON", !getPref("SETTING_TURN_OFF_CLAP_WHEN_SCREEN_ON", false))
            stopServiceClap()
            startAgainServiceClap()
            checkedSwitchSettingScreenOn()
        }

        binding.viewOnOffSwitchAutomation.onClickDelay{
            setPref("SETTING_TURN_OFF_CLAP_WHEN_VIBRATE", !getPref("SETTING_TURN_OFF_CLAP_WHEN_VIBRATE", false))
            stopServiceClap()
            startAgainServiceClap()
            checkedSwitchSettingVibrate()
        }

        binding.rootClapSetting.setOnClickListener{
            startActivityForResultLoadNativeAll.launch(Intent(this, ClapSettingActivity::class.java))
        }
    }

    /**
     * The switch state is read back from the preference, not from the tap, so the UI always shows
     * what is stored. The same holds for the next two helpers.
     */
    private fun checkedSwitchSettingBattery(){
        binding.onOffSwitchBattery.isChecked = getPref("SETTING_TURN_OFF_CLAP_WHEN_BATTERY_SAVER", false)
    }

    private fun checkedSwitchSettingScreenOn(){
        binding.onOffSwitchDontDetech.isChecked = getPref("SETTING_TURN_OFF_CLAP_WHEN_SCREEN_ON", false)
    }

    private fun checkedSwitchSettingVibrate(){
        binding.onOffSwitchAutomation.isChecked = getPref("SETTING_TURN_OFF_CLAP_WHEN_VIBRATE", false)
    }

    /**
     * The banner area is hidden if there is no network, if consent does not allow ads, or if the
     * remote flag is off. Otherwise an adaptive banner using the banner_all unit is loaded into
     * rl_banner.
     */
    private fun loadBanner(){
        if (!NetUtils.isNetworkAvailable(this) ||
            !ConsentHelper.getInstance(this).canRequestAds() ||
            !RemoteConfig.is_load_banner_all
        ) {
            binding.rlBanner.hide()
            return
        }
        val config = BannerPlugin.Config()
        config.defaultAdUnitId = getString(R.string.banner_all)
        config.defaultBannerType = BannerPlugin.BannerType.Adaptive
        Admob.getInstance().loadBannerPlugin(this, findViewById(R.id.rl_banner), findViewById(R.id.include),config)
    }


    /**
     * If the same four-part gate fails, the container is emptied and hidden. Otherwise a cached
     * native ad is shown at once, or a load-and-show is started.
     */
    fun loadNative() {
        if ((!isFullAdsAdmob()) || (!RemoteConfig.is_load_native_setting) || !NetUtils.isNetworkAvailable(this) || !ConsentHelper.getInstance(this).canRequestAds()) {
            binding.nativeAds.hide()
            binding.nativeAds.removeAllViews()
            return
        } else {
            if (AdsNativeConfig.mNativeAdAll != null) {
                // This branch is reached only after isFullAdsAdmob() returned true, so
                // native_ads_home_big_full is the layout picked unless that result changes between
                // the two calls.
                val adView: NativeAdView = LayoutInflater.from(this).inflate(if (isFullAdsAdmob()) R.layout.native_ads_home_big_full else R.layout.native_ads_home_big,null) as NativeAdView
                binding.nativeAds.removeAllViews()
                binding.nativeAds.addView(adView)
                Admob.getInstance().pushAdsToViewCustom(AdsNativeConfig.mNativeAdAll,adView)
            } else {
                lifecycleScope.launch {
                    AdsNativeConfig.loadAndShowNativeAll(this@SettingActivity,binding.nativeAds)
                }
            }
            // The callback calls loadNative again when AdsNativeConfig signals a finished load, so
            // a late ad fills the container. Each pass through this branch registers a new
            // callback.
            try {
                AdsNativeConfig.callBackLoadNative(object : CallBack.CallBackLoadNative{
                    override fun callBackLoadNative() {
                        lifecycleScope.launch {
                            loadNative()
                        }
                    }
                })
            } catch (e: Exception) {

            }
        }
    }

    /**
     * The chooser is titled with R.string.share and receives the store URL as plain text.
     */
    private fun onShareLink(url: String) {
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.putExtra(Intent.EXTRA_TEXT, url)
        sharingIntent.type = "text/plain"
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share)))
    }


    /**
     * Installs the four button handlers, makes the dialog non-cancelable and immersive, then shows
     * it and hides the banner while it is up.
     */
    private fun openPopUpRateUs() {
        dialogRate.init(object : RatingDialog.OnPress {
            override fun cancel() {
                dialogRate.dismiss()
                // The banner's visibility follows whether the rating dialog is still showing, so
                // it reappears once the dialog is dismissed.
                binding.rlBanner.visibility = if (dialogRate.isShowing) View.GONE else View.VISIBLE
            }

            override fun later() {
                dialogRate.dismiss()
                binding.rlBanner.visibility = if (dialogRate.isShowing) View.GONE else View.VISIBLE
            }

            // The Play review request runs asynchronously. The steps after it run at once without
            // waiting: "RATED" is saved, the row is hidden and the thanks dialog is shown even if
            // the request fails and no review flow launches.
            override fun rating() {
                val manager = ReviewManagerFactory.create(this@SettingActivity)
                val request = manager.requestReviewFlow()
                request.addOnCompleteListener { task: Task<ReviewInfo> ->
                    if (task.isSuccessful) {
                        val reviewInfo = task.result
                        val flow = manager.launchReviewFlow(this@SettingActivity, reviewInfo)
                        flow.addOnCompleteListener {
                            dialogRate.dismiss()
                            binding.rlBanner.visibility = if (dialogRate.isShowing) View.GONE else View.VISIBLE
                        }
                    }
                }
                dialogRate.dismiss()
                applicationContext.setPref("RATED", true)
                binding.rootRating.hide()
                dialogThanks.show()
                binding.rlBanner.visibility = if (dialogRate.isShowing) View.GONE else View.VISIBLE
            }

            override fun send() {
                applicationContext.setPref("RATED", true)
                dialogRate.dismiss()
                binding.rlBanner.visibility = if (dialogRate.isShowing) View.GONE else View.VISIBLE
                binding.rootRating.hide()
                dialogThanks.show()
                Log.d("iiiiii", "true")
            }
        })
        // Hides the navigation bar, which stays hidden with sticky immersive mode while the rating
        // dialog is up.
        dialogRate.getWindow()?.getDecorView()?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

        dialogRate.setOnCancelListener { dialog: DialogInterface? ->
            dialogRate.dismiss()
        }
        // Back presses and outside touches cannot cancel the dialog, so it closes only through its
        // own buttons.
        dialogRate.setCancelable(false)
        dialogRate.show()
        binding.rlBanner.visibility = if (dialogRate.isShowing) View.GONE else View.VISIBLE
    }

    /**
     * A TextView scrolls as a marquee only if it is selected, single-line and set to MARQUEE, so
     * all three are set for each long switch label.
     */
    private fun setMarqueeText(){
        binding.tvBattery.isSelected = true
        binding.tvBattery.ellipsize = TextUtils.TruncateAt.MARQUEE
        binding.tvBattery.isSingleLine = true

        binding.tvDontDetech.isSelected = true
        binding.tvDontDetech.ellipsize = TextUtils.TruncateAt.MARQUEE
        binding.tvDontDetech.isSingleLine = true

        binding.tvAutomation.isSelected = true
        binding.tvAutomation.ellipsize = TextUtils.TruncateAt.MARQUEE
        binding.tvAutomation.isSingleLine = true
    }

    /**
     * Starts the service only when the feature is enabled and the service is not already running,
     * which avoids a second start request.
     */
    private fun startAgainServiceClap() {
        if(getPref("application_enable", false)) {
            if (!isMyServiceRunning(ClapDetectService::class.java, this)) {
                val service = Intent(this, ClapDetectService::class.java)
                startService(service)
            }
        }
    }

    /**
     * stopService is called only if the service is found running.
     */
    private fun stopServiceClap() {
        if (isMyServiceRunning(ClapDetectService::class.java, this)) {
            val serviceIntent = Intent(this, ClapDetectService::class.java)
            stopService(serviceIntent)
        }
    }

    /**
     * Redraws the switches on every return to the foreground, so changes to the preferences made
     * elsewhere show up here.
     */
    override fun onResume() {
        super.onResume()
        checkedSwitchSettingBattery()
        checkedSwitchSettingScreenOn()
        checkedSwitchSettingVibrate()
    }

    /**
     * Runs when the activity comes back from being stopped, such as returning from the share
     * chooser, and refreshes the native ad then.
     */
    override fun onRestart() {
        super.onRestart()
        loadNative()
    }
}
