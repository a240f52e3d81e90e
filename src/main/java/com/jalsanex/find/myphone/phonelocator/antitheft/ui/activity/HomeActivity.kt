/*
 * Runs the home screen of a clap-or-whistle phone finder. Taps switch a detection foreground
 * service on and off, pick clap or whistle mode, and open feature screens, usually behind an
 * interstitial ad. The preference "application_enable" is the on/off switch: setupViews writes
 * false, and every later setTurnOnOffClap call starts or stops ClapDetectService to match it and
 * swaps the artwork. The chosen sound is read as JSON from "SET_SOUND_ANIMAL" into soundAnimal in
 * both setupViews and onResume, and checkSoundOther uses it to pick which image view to show.
 * Native and banner ad containers are hidden while a dialog is up and restored, then reloaded,
 * when it closes.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.camera2.CameraAccessException
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.nlbn.ads.banner.BannerPlugin
import com.nlbn.ads.callback.AdCallback
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.AppOpenManager
import com.nlbn.ads.util.ConsentHelper
import com.ellazo.clap.databinding.ActivityHomeBinding
import com.ellazo.clap.databinding.LayoutDialogSetFlashLightBinding
import com.jalsanex.find.myphone.phonelocator.antitheft.R
import com.jalsanex.find.myphone.phonelocator.antitheft.ads_config.AdsInterConfig
import com.jalsanex.find.myphone.phonelocator.antitheft.ads_config.AdsNativeConfig
import com.jalsanex.find.myphone.phonelocator.antitheft.callback.CallBack
import com.jalsanex.find.myphone.phonelocator.antitheft.dialog.ExitAppDialog
import com.jalsanex.find.myphone.phonelocator.antitheft.dialog.RatingDialog
import com.jalsanex.find.myphone.phonelocator.antitheft.dialog.ThanksDialog
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.getPref
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.hide
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.is32Plus
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.isFullAdsAdmob
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.isMyServiceRunning
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.onClick
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.onClickDelay
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.setPref
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.show
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.showActivity
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.Service.ClapDetectService
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity.SoundActivity.SoundAnimal
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.NetUtils
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.RemoteConfig
import com.jalsanex.find.myphone.phonelocator.antitheft.utils.YadavCameraManager
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * Home activity that owns the detection toggle, the mode tabs, the ad placements and the
 * back-press rate or exit flow.
 */
class HomeActivity : BaseActivity<ActivityHomeBinding>() {


    /**
     * Built in setupViews and rebuilt on each openPopUpRateUs call, so its listeners always belong
     * to the latest dialog.
     */
    private lateinit var dialogRate: RatingDialog;
    /**
     * Shown after the user rates or sends feedback from the rating dialog.
     */
    private lateinit var dialogThank: ThanksDialog;
    /**
     * Assigned only inside showExitApp, which is the only place that reads it, so it is never read
     * before it is set.
     */
    private lateinit var dialogExitApp: ExitAppDialog;

    /**
     * Current sound choice; null only until setupViews runs. If the stored JSON is not valid, the
     * default cat entry is used instead.
     */
    private var soundAnimal: SoundAnimal? = null

    override fun setViewBinding(): ActivityHomeBinding {
        return ActivityHomeBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Nothing to prepare here; all startup work happens in setupViews.
     */
    override fun setupData() {
    }

    /**
     * Sets up the screen in order: banner, dialogs, stored sound, detection switch reset, marquee
     * labels, camera manager, ads behind the consent check, then the notification prompt.
     */
    override fun setupViews() {
        loadBanner()

        dialogRate = RatingDialog(this)
        dialogThank = ThanksDialog(this)
        // Fallback used when no sound is stored or the stored JSON fails to parse: cat artwork for
        // the enabled and disabled states and the "music_cat" sound.
        val defaultSound = SoundAnimal("file:///android_asset/animal/animal_cat.png", "file:///android_asset/animal/animal_cat_disable.png", "music_cat", "", false, false)
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val json = sharedPreferences.getString("SET_SOUND_ANIMAL", null)
        soundAnimal = if (json != null) {
            val gson = Gson()
            try {
                // If the JSON parses but lacks fields, Gson may leave them null; checkSoundOther
                // and Glide then get null paths.
                gson.fromJson(json, SoundAnimal::class.java)
            } catch (e: JsonSyntaxException) {
                defaultSound
            }
        } else {
            defaultSound
        }
        // Forces detection off for each new instance, so the next setTurnOnOffClap call stops any
        // running service until the user taps again.
        setPref(this, "application_enable", false)
        setMarqueeText()
        try {
            // Camera setup failures are caught and ignored, so the screen still opens on devices
            // without a usable camera.
            YadavCameraManager.getInstance().init(this@HomeActivity)
        } catch (e: CameraAccessException) {

        } catch (e: IllegalArgumentException) {

        }

        // Offline, consent is not asked; loadNative still runs and simply hides and clears the
        // native container.
        if (NetUtils.isNetworkAvailable(this)) {
            if (!ConsentHelper.getInstance(this).canRequestAds()) {
                ConsentHelper.getInstance(this).let {
                    if (!it.canLoadAndShowAds()) {
                        // Consent state is reset only when ads cannot be loaded and shown, so the
                        // form can be offered again.
                        it.reset()
                    }
                    // Ads load only inside this callback, after the consent flow ends, so no
                    // request goes out before the user answers.
                    it.obtainConsentAndShow(this) {
                        if (getPref(this, "LOAD_GUIDE_FIRST_HOME", false)) {
                            preloadNativeOther()
                        }
                        loadNative()
                        // The home interstitial is preloaded only when the full-screen native
                        // format is off, because showInterstitialAndProceed then uses the classic
                        // interstitial.
                        if (RemoteConfig.is_load_inter_home && !RemoteConfig.is_load_native_full_all && ConsentHelper.getInstance(this).canRequestAds() && NetUtils.isNetworkAvailable(
                                this
                            )
                        ) {
                            if (AdsInterConfig.mInterstitialAdHome == null && isFullAdsAdmob()) {
                                AdsInterConfig.loadAdsInterHome(this)
                            }
                        }
                    }
                }
            } else {
                if (getPref(this, "LOAD_GUIDE_FIRST_HOME", false)) {
                    preloadNativeOther()
                }
                loadNative()

            }
        } else {
            if (getPref(this, "LOAD_GUIDE_FIRST_HOME", false)) {
                preloadNativeOther()
            }
            loadNative()
        }

        // When the remote switch is on, the one-time guard is cleared and the prompt may show on
        // every launch. showPopupNotification still needs a denied permission and at least two
        // stored rejections.
        if (RemoteConfig.switch_notification_permission) {
            setPref(this, "REJECT_FALSE", false)
            showPopupNotification()
        } else {
            if (!checkPermissionNotification()) {
                // Example: with REJECT_TRUE = 2 on a qualifying OS level, the prompt shows once
                // here, and REJECT_FALSE = true keeps it from showing on later launches.
                if (is32Plus(this) && getPref(this, "REJECT_TRUE", 0) >= 2) {
                    if (!getPref(this, "REJECT_FALSE", false)) {
                        showPopupNotification()
                        setPref(this, "REJECT_FALSE", true)
                    }
                }
            }

        }
    }

    /**
     * Wires all taps. Feature screens go through showInterstitialAndProceed; the settings card
     * opens directly with no ad.
     */
    override fun setupListeners() {
        binding.rootFlashLight.setOnClickListener {
            showInterstitialAndProceed {
                // Opened through the result launcher, so returning from the flashlight screen
                // reloads the native ads.
                startActivityForResultLoadNativeAll.launch(
                    Intent(
                        this@HomeActivity, FlashLightActivity::class.java
                    )
                )
            }
        }
        binding.rootSound.setOnClickListener {
            showInterstitialAndProceed {
                showActivity(this, this@HomeActivity, SoundActivity::class.java)
            }
        }

        binding.cvSetting.setOnClickListener {
            showActivity(this, this@HomeActivity, SettingActivity::class.java)
        }
        // Toggles detection only when both camera and microphone are granted. Otherwise it asks
        // for one missing permission per tap, camera first: with neither granted, tap one asks for
        // camera, tap two for audio, and tap three toggles.
        binding.ivAnimal.onClick(1000L) {
            // This image also refreshes the home native ad on each tap; the custom-sound image
            // below does not.
            loadNative()
            if (checkPermissionCamera() && checkPermissionRecordAudio()) {
                val isApplication = getPref(this@HomeActivity, "application_enable", false)
                setPref(this@HomeActivity, "application_enable", !isApplication)
                setTurnOnOffClap()
            } else if (!checkPermissionCamera()) {
                requestPermissionCamera()
            } else if (!checkPermissionRecordAudio()) {
                requestPermissionRecordAudio()
            }
        }
        // Same toggle as the animal image, used when checkSoundOther picks the custom-sound view.
        binding.ivAddLink.onClick(1000L) {
            if (checkPermissionCamera() && checkPermissionRecordAudio()) {
                val isApplication = getPref(this@HomeActivity, "application_enable", false)
                setPref(this@HomeActivity, "application_enable", !isApplication)
                setTurnOnOffClap()
            } else if (!checkPermissionCamera()) {
                requestPermissionCamera()
            } else if (!checkPermissionRecordAudio()) {
                requestPermissionRecordAudio()
            }
        }


        binding.rootHowToUse.setOnClickListener {
            showInterstitialAndProceed {
                showActivity(this, this@HomeActivity, HowToUseActivity::class.java)
            }
        }
        // The mode can change only while the service is stopped; otherwise an auto-closing notice
        // tells the user to turn detection off first.
        binding.loClap.onClick(200L) {
            if (!isMyServiceRunning(ClapDetectService::class.java, this@HomeActivity)) {
                // CLAP_HOME = true means clap mode. onResume reads it with a default of true, so
                // clap is the mode on first run.
                setPref(this@HomeActivity, "CLAP_HOME", true)
                updateUI(true)
            } else {
                openPopUpInformation(getString(R.string.please_turn_off_tap_to_inactive));
            }

        }
        binding.loVolume.onClick(200L) {
            if (!isMyServiceRunning(ClapDetectService::class.java, this@HomeActivity)) {
                setPref(this@HomeActivity, "CLAP_HOME", false)
                updateUI(false)
            } else {
                openPopUpInformation(getString(R.string.please_turn_off_tap_to_inactive));
            }
        }
        // onClickDelay, unlike onClick above, passes no interval here.
        binding.rootSoundSensibility.onClickDelay {
            showInterstitialAndProceed {
                startActivityForResultLoadNativeAll.launch(
                    Intent(
                        this@HomeActivity, SoundSensibilityActivity::class.java
                    )
                )
            }
        }
    }

    /**
     * True when the enabled-image path contains "animal_add" or "other_"; those sounds use
     * ivAddLink instead of ivAnimal. A null soundAnimal or path gives false.
     */
    private fun checkSoundOther(): Boolean {
        return soundAnimal?.animalEnable?.contains("animal_add") == true || soundAnimal?.animalEnable?.contains(
            "other_"
        ) == true
    }

    /**
     * Plays a fade from transparent to opaque over duration ms and makes the view visible at once,
     * so the animation covers the change.
     */
    private fun fadeIn(view: View, duration: Int) {
        val fadeIn = AlphaAnimation(0.0f, 1.0f).apply {
            this.duration = duration.toLong()
        }
        view.startAnimation(fadeIn)
        view.visibility = View.VISIBLE
    }

    /**
     * Starts the fade to transparent and sets GONE in the same call. setTurnOnOffClap brings the
     * view back after 200 ms with fadeIn.
     */
    private fun fadeOut(view: View, duration: Int) {
        val fadeOut = AlphaAnimation(1.0f, 0.0f).apply {
            this.duration = duration.toLong()
        }
        view.startAnimation(fadeOut)
        view.visibility = View.GONE
    }

    /**
     * Shows an adaptive banner only when all four checks pass: network, consent, remote banner
     * flag and full-ads mode. Otherwise the banner area is cleared and hidden.
     */
    private fun loadBanner() {
        if (NetUtils.isNetworkAvailable(this) && ConsentHelper.getInstance(this)
                .canRequestAds() && RemoteConfig.is_load_banner_all && isFullAdsAdmob()
        ) {
            binding.loBanner.show()

            val config = BannerPlugin.Config().apply {
                defaultAdUnitId = getString(R.string.banner_all)
                defaultBannerType = BannerPlugin.BannerType.Adaptive
            }
            // Shimmer placeholder and the frame that receives the banner, both looked up by id and
            // passed to the adaptive banner loader.
            val shimmerContainer = findViewById<ViewGroup>(R.id.rl_banner)
            val frBanner = findViewById<ViewGroup>(R.id.include)
            Admob.getInstance().loadBannerPlugin(this, shimmerContainer, frBanner, config)
        } else {
            binding.loBanner.removeAllViews()
            binding.rlBanner.hide()
        }
    }


    /**
     * Fills the home native slot, and hides and clears it when there is no network, no consent or
     * the remote flag is off. A cached ad is shown at once in the big layout, the full variant in
     * full-ads mode. With no cached ad, a coroutine loads and shows one.
     */
    fun loadNative() {
        if (NetUtils.isNetworkAvailable(this)) {
            if (ConsentHelper.getInstance(this).canRequestAds()) {
                if (RemoteConfig.is_load_native_home) {
                    if (AdsNativeConfig.mNativeAdHome != null) {
                        val layoutId =
                            if (isFullAdsAdmob()) R.layout.native_ads_home_big_full else R.layout.native_ads_home_big
                        val adView: NativeAdView =
                            LayoutInflater.from(this).inflate(layoutId, null) as NativeAdView
                        // The container is cleared before adding, so repeated calls never stack ad
                        // views.
                        binding.nativeAds.removeAllViews()
                        binding.nativeAds.addView(adView)
                        Admob.getInstance()
                            .pushAdsToViewCustom(AdsNativeConfig.mNativeAdHome, adView)

                    } else {
                        lifecycleScope.launch {
                            AdsNativeConfig.loadAndShowNativeHome(this@HomeActivity, binding.nativeAds)
                        }

                    }

                    try {
                        // Registers a callback so that when AdsNativeConfig reports a native load,
                        // this method runs again and shows the new cached ad. Errors during
                        // registration are ignored.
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
                    binding.nativeAds.hide()
                    binding.nativeAds.removeAllViews()
                }
            } else {
                binding.nativeAds.hide()
                binding.nativeAds.removeAllViews()
            }
        } else {
            binding.nativeAds.hide()
            binding.nativeAds.removeAllViews()
        }
    }

    /**
     * Shows a centred message dialog that cannot be cancelled by back or outside taps. It closes
     * itself after 2000 ms unless the activity is destroyed.
     */
    private fun openPopUpInformation(message: String) {
        val dialog = Dialog(this)
        dialog.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        val dialogBinding = LayoutDialogSetFlashLightBinding.inflate(LayoutInflater.from(this))
        dialogBinding.tvVersion.text = message
        dialog.setContentView(dialogBinding.root)
        val window = dialog.window
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wlp = window?.attributes
        wlp?.gravity = Gravity.CENTER
        dialog.setCancelable(false)

        Handler(Looper.getMainLooper()).postDelayed({
            if (!isDestroyed) {
                dialog.dismiss()
            }
        }, 2000)
        // On close, the native slot is shown again and reloaded, undoing the hide below.
        dialog.setOnDismissListener {
            binding.nativeAds.show()
            loadNative()
        }

        dialog.show()
        // The native ad is hidden 50 ms after the dialog opens rather than before it.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.nativeAds.hide()
        }, 50)
    }

    /**
     * Shows the rating dialog. When isClose is true, leaving it through "later", rating or a
     * failed review request closes the whole task; cancel and send never close the app.
     */
    private fun openPopUpRateUs(isClose: Boolean) {
        dialogRate = RatingDialog(this)
        dialogRate.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

        dialogRate.init(object : RatingDialog.OnPress {
            override fun cancel() {
                dialogRate.dismiss()
            }

            override fun later() {
                // Each "later" bumps COUNT_EXIT. For example, 1 becomes 2, so the next back press
                // shows the exit dialog instead of this one (see onBackPressed).
                val countExit = getPref(this@HomeActivity, "COUNT_EXIT", 1)
                setPref(this@HomeActivity, "COUNT_EXIT", countExit + 1)
                dialogRate.dismiss()
                if (isClose) {
                    finishAffinity()
                }
            }

            override fun rating() {
                // Uses the Play in-app review API: request a ReviewInfo, then launch the flow with
                // it.
                val reviewManager = ReviewManagerFactory.create(this@HomeActivity)

                val request = reviewManager.requestReviewFlow()
                request.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // We got the ReviewInfo object
                        val reviewInfo = task.result
                        val flow = reviewManager.launchReviewFlow(this@HomeActivity, reviewInfo)
                        flow.addOnCompleteListener { _ ->
                            setPref(this@HomeActivity, "RATED", true)
                            if (isClose) {
                                finishAffinity()
                            }
                        }
                    } else {
                        // There was some problem, continue regardless of the result.
                        setPref(
                            this@HomeActivity,
                            "COUNT_EXIT",
                            getPref(this@HomeActivity, "COUNT_EXIT", 1) + 1
                        )
                    }
                    dialogRate.dismiss()
                    // After a launched review flow the app closes only once that flow completes.
                    if (isClose && !task.isSuccessful) {
                        finishAffinity()
                    }
                }
                // The thanks dialog is shown right away, before the review request has finished.
                dialogThank.show()
            }

            override fun send() {
                // Send marks the app as rated without going through the in-app review.
                setPref(
                    this@HomeActivity, "RATED", true
                )
                dialogRate.dismiss()
                dialogThank.show()
            }
        })
        // Every way the dialog closes restores the native slot and reloads it.
        dialogRate.setOnDismissListener {
            binding.nativeAds.show()
            loadNative()
        }
        dialogRate.setOnCancelListener {
            dialogRate.dismiss()
        }
        dialogRate.setCancelable(false)

        dialogRate.show()
        // Hidden after show() so the ad is off screen while the rating dialog covers it.
        binding.nativeAds.hide()

    }
    /**
     * Preloads the shared native ad used by other screens, only when there is network and consent,
     * and only if none is cached yet.
     */
    private fun preloadNativeOther() {
        if (NetUtils.isNetworkAvailable(this) && ConsentHelper.getInstance(this)
                .canRequestAds()
        ) {
            lifecycleScope.launch {
                if (AdsNativeConfig.mNativeAdAll == null) {
                    AdsNativeConfig.loadNativeAll(this@HomeActivity)
                }
            }
        }
    }
    /**
     * Request code 1111 is matched in onRequestPermissionsResult for the camera result.
     */
    private fun requestPermissionCamera() {
        requestPermissions(
            arrayOf(Manifest.permission.CAMERA), 1111
        )
    }

    /**
     * Request code 1222 is matched in onRequestPermissionsResult for the microphone result.
     */
    private fun requestPermissionRecordAudio() {
        requestPermissions(
            arrayOf(Manifest.permission.RECORD_AUDIO), 1222
        )
    }

    /**
     * Turns eight feature labels into scrolling marquees. A TextView scrolls only when single-line
     * with MARQUEE ellipsize and selected, so all three settings are needed.
     */
    private fun setMarqueeText() {
        binding.tvIcon.apply {
            isSelected = true;
            ellipsize = TextUtils.TruncateAt.MARQUEE;
            isSingleLine = true;
        }
        binding.tvContentSound.apply {
            isSelected = true;
            ellipsize = TextUtils.TruncateAt.MARQUEE;
            isSingleLine = true;
        }

        binding.tvFlashLight.apply {
            isSelected = true;
            ellipsize = TextUtils.TruncateAt.MARQUEE;
            isSingleLine = true;
        }
        binding.tvFlashContent.apply {
            isSelected = true;
            ellipsize = TextUtils.TruncateAt.MARQUEE;
            isSingleLine = true;
        }
        binding.tvIconSensibility.apply {
            isSelected = true;
            ellipsize = TextUtils.TruncateAt.MARQUEE;
            isSingleLine = true;
        }

        binding.tvContentSensi.apply {
            isSelected = true;
            ellipsize = TextUtils.TruncateAt.MARQUEE;
            isSingleLine = true;
        }

        binding.tvHowToUse.apply {
            isSelected = true;
            ellipsize = TextUtils.TruncateAt.MARQUEE;
            isSingleLine = true;
        }

        binding.tvContentHTU.apply {
            isSelected = true;
            ellipsize = TextUtils.TruncateAt.MARQUEE;
            isSingleLine = true;
        }
    }

    /**
     * Makes the service and the artwork match the "application_enable" preference. When enabled,
     * it starts ClapDetectService if not running and shows the enabled image and "tap to
     * deactive". When disabled, it stops a running service and shows the disabled image and "tap
     * to active". Any exception shows a short error toast.
     */
    private fun setTurnOnOffClap() {
        try {
            // Returns early once destroyed, since the delayed block below would touch views and
            // Glide.
            if (isDestroyed) return
            if (getPref(this, "application_enable", false)) {
                if (!isMyServiceRunning(ClapDetectService::class.java, this)) {
                    // From Android O (API 26), a service started from the app must be a foreground
                    // service, hence startForegroundService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(
                            Intent(
                                this, ClapDetectService::class.java
                            )
                        )
                    } else {
                        startService(
                            Intent(
                                this, ClapDetectService::class.java
                            )
                        )
                    }
                }
                // Fade out, then swap the image after 200 ms and fade back in. The delay matches
                // the 200 ms fade so the new artwork appears once the old one has faded.
                val viewToAnimate = if (checkSoundOther()) binding.ivAddLink else binding.ivAnimal
                fadeOut(viewToAnimate, 200)
                fadeOut(binding.ivBackgroundClap, 200)
                Handler(Looper.getMainLooper()).postDelayed({
                    // checkSoundOther is called again inside the delayed block, so the view is
                    // chosen from soundAnimal as it is when the block runs.
                    val targetView = if (checkSoundOther()) {
                        Glide.with(applicationContext).load(soundAnimal?.animalEnable)
                            .into(binding.ivAddLink)
                        binding.ivAddLink
                    } else {
                        Glide.with(applicationContext).load(soundAnimal?.animalEnable)
                            .into(binding.ivAnimal)
                        binding.ivAnimal
                    }
                    fadeIn(targetView, 200)
                    fadeIn(binding.ivBackgroundClap, 200)
                    binding.ivBackgroundClap.setImageResource(R.drawable.image_background_clap_on)
                    binding.tvTapToActive.text = getString(R.string.tap_to_deactive)
                }, 200)


            } else {
                // The service is stopped only if it is running, so calling this on a fresh screen
                // is harmless.
                if (isMyServiceRunning(ClapDetectService::class.java, this)) {
                    stopService(
                        Intent(
                            this, ClapDetectService::class.java
                        )
                    )
                }
                val viewToAnimate = if (checkSoundOther()) binding.ivAddLink else binding.ivAnimal
                fadeOut(viewToAnimate, 200)
                fadeOut(binding.ivBackgroundClap, 200)
                Handler(Looper.getMainLooper()).postDelayed({
                    val targetView = if (checkSoundOther()) {
                        Glide.with(applicationContext).load(soundAnimal?.animalDisable)
                            .into(binding.ivAddLink)
                        binding.ivAddLink
                    } else {
                        Glide.with(applicationContext).load(soundAnimal?.animalDisable)
                            .into(binding.ivAnimal)
                        binding.ivAnimal
                    }
                    fadeIn(targetView, 200)
                    fadeIn(binding.ivBackgroundClap, 200)
                    binding.ivBackgroundClap.setImageResource(R.drawable.image_background_clap_off)
                    binding.tvTapToActive.text = getString(R.string.tap_to_active)
                }, 200)
            }
        } catch (_: Exception) {
            Toast.makeText(this, "SOMETHING ERROR", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Registered as a property initializer, so registration happens during construction, as the
     * Activity Result API requires before the activity starts.
     */
    private val startActivityForResultLoadNativeAll: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            lifecycleScope.launch {
                // Runs for any result code: preloads the shared native if missing, then refreshes
                // the home slot.
                if (AdsNativeConfig.mNativeAdAll == null) {
                    AdsNativeConfig.loadNativeAll(this@HomeActivity)
                }
                loadNative()
            }
        }

    /**
     * Interstitial gate: all five checks must pass, namely remote flag, consent, network, full-ads
     * mode and isShowInter15s.
     */
    private fun shouldShowAds(): Boolean {
        return RemoteConfig.is_load_inter_home && ConsentHelper.getInstance(this).canRequestAds() && NetUtils.isNetworkAvailable(this) && isFullAdsAdmob() && isShowInter15s()
    }

    /**
     * Builds a new exit dialog each time. Its dismiss callback restores and reloads the native
     * slot that onBackPressed hid.
     */
    private fun showExitApp() {
        dialogExitApp = ExitAppDialog(this)
        dialogExitApp.init(object : ExitAppDialog.OnDismissListener {
            override fun onDismiss() {
                binding.nativeAds.show()
                loadNative()
            }
        })
        dialogExitApp.show()
    }

    /**
     * Explains that permissions are needed and links to this app's system settings page. It cannot
     * be cancelled, so the positive button is the only way out.
     */
    private fun showGoToSetting() {
        // Declared before creation so the button lambda can dismiss the dialog built afterwards.
        var alert: AlertDialog? = null
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.go_to_setting)
        builder.setMessage(R.string.please_grant_all_permissions)
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.go_to_setting) { _, _ ->
            AppOpenManager.getInstance().disableAppResumeWithActivity(HomeActivity::class.java)
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            )
            val uri = Uri.fromParts(
                "package", packageName, null
            )
            intent.data = uri
            startActivity(intent)
            alert?.dismiss()
        }
        alert = builder.create()
        alert.setOnDismissListener {
            binding.nativeAds.show()
        }
        alert.show()
        binding.nativeAds.hide()
    }
    /**
     * Runs onClick after at most one interstitial. Outside full-ads mode, or when shouldShowAds
     * fails, it runs at once. With the full-screen native flag on, the combined loader calls it
     * when done. Otherwise a cached home interstitial is shown, and onClick runs in onNextAction;
     * if none is cached, onClick runs at once.
     */
    private fun <T> showInterstitialAndProceed(onClick: (() -> T)) {
        if (isFullAdsAdmob()) {
            if (!shouldShowAds()) {
                onClick.invoke()
                return
            }
            if (RemoteConfig.is_load_native_full_all) {
                AdsInterConfig.loadInterNativeFull(
                    this,
                    getString(R.string.inter_home),
                    getString(R.string.native_full_all)
                ) {
                    onClick.invoke()
                }
            } else {
                if (AdsInterConfig.mInterstitialAdHome != null) {
                    val mInterstitialAdHome = AdsInterConfig.mInterstitialAdHome
                    if (isFullAdsAdmob() && isShowInter15s()) {
                        Admob.getInstance().showInterAds(this, mInterstitialAdHome, object : AdCallback() {
                            override fun onAdClosedByUser() {
                                super.onAdClosedByUser()
                                // Stores the time the user closed the ad under the
                                // ADS_SPACE_15_SECOND key.
                                setPref(
                                    this@HomeActivity,
                                    com.nlbn.ads.util.PreferenceManager.ADS_SPACE_15_SECOND,
                                    Calendar.getInstance().timeInMillis
                                )
                            }

                            override fun onAdImpression() {
                                super.onAdImpression()
                                // The cached ad is cleared once it makes an impression, so it is
                                // never shown twice.
                                AdsInterConfig.mInterstitialAdHome = null
                            }

                            override fun onNextAction() {
                                super.onNextAction()
                                onClick.invoke()
                                // Cleared here as well, so a later tap does not reuse this ad.
                                AdsInterConfig.mInterstitialAdHome = null
                            }
                        })
                    } else {
                        onClick.invoke()
                    }
                } else {
                    onClick.invoke()
                }

            }
        } else {
            onClick.invoke()
        }
    }

    /**
     * Shows the notification prompt only when the permission is missing, the OS check passes and
     * the user has rejected at least twice. The native slot is hidden while the prompt is up.
     */
    private fun showPopupNotification() {
        if (!checkPermissionNotification()) {
            if (is32Plus(this) && getPref(this, "REJECT_TRUE", 0) >= 2) {
                binding.nativeAds.hide()
                showPopupRequestNotification(this, {
                    // The first lambda opens this app's settings page after turning off app-open
                    // resume for this class.
                    AppOpenManager.getInstance().disableAppResumeWithActivity(this::class.java)
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    )
                    val uri = Uri.fromParts(
                        "package", packageName, null
                    )
                    intent.data = uri
                    startActivity(intent)
                }, {
                    // The second lambda brings the native slot back only if native home ads are
                    // enabled and there is network.
                    if (RemoteConfig.is_load_native_home && NetUtils.isNetworkAvailable(this)) {
                        binding.nativeAds.show()
                    }
                })
            }
        }
    }


    /**
     * Highlights one of the two mode tabs and dims the other. INVISIBLE hides the unused underline
     * but keeps its layout space, so the tabs do not shift.
     */
    private fun updateUI(isClap: Boolean) {
        if (isClap) {
            binding.icClap.setImageResource(R.drawable.ic_clap_on)
            binding.tvClap.setTextColor(
                ContextCompat.getColor(
                    this, R.color.color_65C3C7
                )
            )
            binding.lineClap.show()

            binding.icWhistle.setImageResource(R.drawable.ic_whistle_off)
            binding.tvWhistle.setTextColor(
                ContextCompat.getColor(
                    this, R.color.grey_3
                )
            )
            binding.lineVolumn.visibility = View.INVISIBLE
        } else {
            binding.icClap.setImageResource(R.drawable.ic_clap_off)
            binding.tvClap.setTextColor(
                ContextCompat.getColor(
                    this, R.color.grey_3
                )
            )
            binding.lineClap.visibility = View.INVISIBLE

            binding.icWhistle.setImageResource(R.drawable.ic_whistle_on)
            binding.tvWhistle.setTextColor(
                ContextCompat.getColor(
                    this, R.color.color_65C3C7
                )
            )
            binding.lineVolumn.show()
        }
    }

    /**
     * Uses COUNT_EXIT, default 1, to pick a dialog. Unrated users see the rating dialog at counts
     * 1, 3, 5 and 7, and the exit dialog otherwise. Only "later" or a failed review request raises
     * the count, so at 2 every back press shows the exit dialog. From 8 on, the rating dialog
     * never appears.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val countExit =
            getPref(this@HomeActivity, "COUNT_EXIT", 1)
        Log.d("COUNT_EXIT", countExit.toString())
        if (!getPref(
                this@HomeActivity, "RATED", false
            ) && (countExit == 1 || countExit == 3 || countExit == 5 || countExit == 7)
        ) {
            openPopUpRateUs(true)
        } else {
            // The native slot is hidden before the exit dialog, whose dismiss callback shows it
            // again.
            binding.nativeAds.hide()
            showExitApp()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so app-open resume handling is off for this class
        // throughout setup; onResume turns it back on at its end.
        AppOpenManager.getInstance().disableAppResumeWithActivity(HomeActivity::class.java)
        super.onCreate(savedInstanceState)
    }

    /**
     * For camera (1111) and microphone (1222), a denial with no rationale to show opens the
     * go-to-settings dialog. Any exception in the check is ignored.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1111 -> {
                try {
                    // Only the first entry is checked, since each request asks for a single
                    // permission.
                    if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        // After a denial, a false rationale means the system will no longer show
                        // the prompt, so Settings is the only way to grant the permission.
                        if (!shouldShowRequestPermissionRationale(permissions[0])) {
                            showGoToSetting()
                        }
                    }
                } catch (_: Exception) {
                }
            }

            1222 -> {
                try {
                    if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        if (!shouldShowRequestPermissionRationale(permissions[0])) {
                            showGoToSetting()
                        }
                    }
                } catch (_: Exception) {
                }
            }
        }
    }


    /**
     * Refreshes the native slot when coming back from a stopped state.
     */
    override fun onRestart() {
        super.onRestart()
        loadNative()
    }

    /**
     * Rebuilds screen state each time the activity comes to the front. It rereads the stored
     * sound, restores the mode tab while the service is stopped, picks the image view, syncs the
     * service and artwork, and preloads the home interstitial.
     */
    override fun onResume() {
        super.onResume()
        val defaultSound = SoundAnimal(
            "file:///android_asset/animal/animal_cat.png",
            "file:///android_asset/animal/animal_cat_disable.png",
            "music_cat",
            "",
            false,
            false
        )
        // Reread on every resume so that a change to SET_SOUND_ANIMAL made while the activity was
        // in the background shows up here.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val json = sharedPreferences.getString("SET_SOUND_ANIMAL", null)
        this.soundAnimal = if (json != null) {
            val gson = Gson()
            try {
                gson.fromJson(json, SoundAnimal::class.java)
            } catch (e: JsonSyntaxException) {
                defaultSound
            }
        } else {
            defaultSound
        }
        // The mode tab is restored from CLAP_HOME, default clap, only when the service is stopped;
        // while it runs the current tabs are left as they are.
        if (!isMyServiceRunning(ClapDetectService::class.java, this)) {
            if (getPref(
                    this@HomeActivity, "CLAP_HOME", true
                )
            ) {
                updateUI(true)
            } else {
                updateUI(false)
            }
        }

        // Exactly one of the two image views is visible, matching the view setTurnOnOffClap
        // animates.
        if (checkSoundOther()) {
            binding.ivAddLink.show()
            binding.ivAnimal.hide()
        } else {
            binding.ivAddLink.hide()
            binding.ivAnimal.show()
        }
        setTurnOnOffClap()
        // Same interstitial preload condition as the consent callback in setupViews, repeated on
        // each resume so a used ad is replaced.
        if (RemoteConfig.is_load_inter_home && !RemoteConfig.is_load_native_full_all && ConsentHelper.getInstance(
                this
            ).canRequestAds() && NetUtils.isNetworkAvailable(this)
        ) {
            if (AdsInterConfig.mInterstitialAdHome == null && isFullAdsAdmob()) {
                AdsInterConfig.loadAdsInterHome(this)
            }
        }
        AppOpenManager.getInstance().enableAppResumeWithActivity(HomeActivity::class.java)
    }
}
