/*
 * Lets the user set how long the camera torch stays on and how long it stays off in a blink
 * pattern, test that pattern, and save it, with ads shown around these actions. Both sliders write
 * every change to the "on_demo" and "off_demo" preferences at once. The blink loop on flashHandler
 * reads those preferences again at each phase, so the preferences, not msOn and msOff, decide the
 * timing. Leaving by back writes back the values read on entry, so slider changes are dropped. The
 * tick button keeps the new values, clears "application_enable" and stops ClapDetectService. The
 * test refuses to run while that service is running and asks for camera permission first.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.callback.AdCallback
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.AppOpenManager
import com.nlbn.ads.util.ConsentHelper
import com.nlbn.ads.util.PreferenceManager
import com.ellazo.clap.databinding.ActivityFlashLightBinding
import com.ellazo.clap.databinding.DialogAlertBinding
import com.ellazo.clap.databinding.LayoutDialogSetFlashLightBinding
import com.jalsanex.find.myphone.phonelocator.antitheft.R
import com.jalsanex.find.myphone.phonelocator.antitheft.ads_config.AdsInterConfig
import com.jalsanex.find.myphone.phonelocator.antitheft.ads_config.AdsNativeConfig
import com.jalsanex.find.myphone.phonelocator.antitheft.callback.CallBack
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.getPref
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.hide
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.invisible
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.isFullAdsAdmob
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.isMyServiceRunning
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.setBackGroundDrawable
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.setPref
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.setPrefLong
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.show
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.Service.ClapDetectService
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.NetUtils
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.RemoteConfig

import java.util.Calendar

import kotlinx.coroutines.launch

/**
 * The blink loop and the button handlers share state on the main thread: markerTurnOffFlash is a
 * stop request that the loop checks on each tick, and checkOnOffFlash records whether the test
 * button is in its running state.
 */
class FlashLightActivity : BaseActivity<ActivityFlashLightBinding>() {
    /**
     * Length in milliseconds of the phase the loop is in now; the first post of a new loop also
     * waits this long, and it is 0 after a stop.
     */
    private var delayMs = 0
    /**
     * Whether the torch was last switched on; toggle uses it to pick which phase comes next.
     */
    private var isOn = false
    var msOn = 0
    var msOff = 0
    /**
     * Values read when the screen opened; back navigation writes them back so that unsaved slider
     * moves are undone.
     */
    var msOnOld = 0
    var msOffOld = 0
    private var checkOnOffFlash = false
    /**
     * Set to true to ask the running blink loop to switch the torch off and end on its next tick.
     */
    private var markerTurnOffFlash = false
    /**
     * One handler on the main looper is shared by every loop run, so that startFlashOnCall can
     * clear callbacks left over from an earlier run.
     */
    private val flashHandler = Handler(Looper.getMainLooper())
    override fun setViewBinding(): ActivityFlashLightBinding {
        return ActivityFlashLightBinding.inflate(LayoutInflater.from(this))
    }

    override fun setupViews() {
        loadNative()
        // 200 ms is used when nothing has been saved yet; the sliders' progress is taken as
        // milliseconds.
        msOnOld = getPref(this, "on_demo", 200)
        msOffOld = getPref(this, "off_demo", 200)
        msOn = msOnOld
        msOff = msOffOld
        binding.sbLightOn.progress = msOn
        binding.sbLightOff.progress = msOff

        // Milliseconds are shown as seconds with one decimal, for example 1500 shows as "1.5s".
        val formatNumOn = String.format("%.1f", msOn / 1000.0f)
        val formatNumOff = String.format("%.1f", msOff / 1000.0f)
        binding.tvValueOn.text = "${formatNumOn}s"
        binding.tvValueOff.text = "${formatNumOff}s"
    }

    override fun setupData() {


    }

    override fun setupListeners() {
        binding.cvBack.setOnClickListener {
            // When the flashlight interstitial is enabled, exit goes through onBackPressed, which
            // may show it; otherwise the same cleanup runs here without an ad.
            if (RemoteConfig.is_load_inter_flashlight) {
                onBackPressed()
            } else {
                stopFlash()
                startAgainServiceClap()
                // The slider listeners have already saved every move, so the entry values must be
                // written back for a plain exit to discard them.
                setPref(this, "on_demo", msOnOld)
                setPref(this, "off_demo", msOffOld)
                finish()
            }
        }

        binding.sbLightOn.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n", "DefaultLocale")
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Saving on every change lets a running blink loop pick up new timings, although
                // the sliders are disabled while a test runs.
                msOn = progress
                val formatNum = String.format("%.1f", progress / 1000.0f)
                binding.tvValueOn.text = "${formatNum}s"
                setPref(this@FlashLightActivity, "on_demo", msOn)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        binding.sbLightOff.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n", "DefaultLocale")
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                msOff = progress
                val formatNum = String.format("%.1f", progress / 1000.0f)
                binding.tvValueOff.text = "${formatNum}s"
                setPref(this@FlashLightActivity, "off_demo", msOff)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // Commits the current values and opens the success dialog, which closes the screen after a
        // delay.
        binding.ivTick.setOnClickListener {
            setPref(this, "on_demo", msOn)
            setPref(this, "off_demo", msOff)
            openPopUpSuccess()
        }
        binding.tvTest.setOnClickListener {
            // The button is disabled for 500 ms so that a quick double tap cannot start and stop
            // the test at once.
            binding.tvTest.isEnabled = false
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({ binding.tvTest.isEnabled = true }, 500)
            // The test is blocked while ClapDetectService runs, since both would use the torch; an
            // alert is shown instead.
            if (!isMyServiceRunning(ClapDetectService::class.java, this)) {
                if (checkPermissionCamera()) {
                    if (!checkOnOffFlash) {
                        checkOnOffFlash = true
                        // The stop flag is cleared before the loop starts, or the first tick would
                        // switch the torch off and end at once.
                        markerTurnOffFlash = false
                        startFlashOnCall()
                        binding.sbLightOn.isEnabled = false
                        binding.sbLightOff.isEnabled = false
                        binding.tvTest.text = getString(R.string.stop)
                        binding.tvTest.setBackGroundDrawable(R.drawable.background_rounded)
                        binding.tvTest.setTextColor(ContextCompat.getColor(this, R.color.color_FEBB32))
                    } else {
                        checkOnOffFlash = false
                        // Stopping only raises the flag; the torch goes off on the loop's next
                        // tick, up to one phase length later.
                        markerTurnOffFlash = true
                        binding.sbLightOn.isEnabled = true
                        binding.sbLightOff.isEnabled = true
                        binding.tvTest.text = getString(R.string.test)
                        binding.tvTest.setBackGroundDrawable(R.drawable.background_rounded_enable)
                        binding.tvTest.setTextColor(ContextCompat.getColor(this, R.color.white))
                    }
                } else {
                    // Without camera permission the tap only asks for it; the user taps again once
                    // it is granted.
                    showSelectStepActivate()
                }
            } else {
                showPopUpAlert()
            }
        }
    }

    /**
     * Puts a native ad in binding.nativeAds when the network, consent and remote flag all allow
     * it, and hides the container otherwise. The tick and back views are made invisible while this
     * runs and are shown again on every path.
     */
    fun loadNative() {
        invisible(binding.ivTick)
        invisible(binding.icBack)
        if (NetUtils.isNetworkAvailable(this) && ConsentHelper.getInstance(this).canRequestAds() && RemoteConfig.is_load_native_flashlight) {
            // A cached native ad is bound straight into an inflated layout; without one, a load is
            // started that fills the container itself.
            if (AdsNativeConfig.mNativeAdAll != null) {
                // The layout with the button on top is chosen in full-admob mode; both layouts are
                // cast to NativeAdView for binding.
                val adView = if (isFullAdsAdmob()) {
                    LayoutInflater.from(this@FlashLightActivity)
                        .inflate(R.layout.native_ads_home_big_full_button_top, null) as NativeAdView
                } else {
                    LayoutInflater.from(this@FlashLightActivity)
                        .inflate(R.layout.native_ads_home_big, null) as NativeAdView
                }
                binding.nativeAds.removeAllViews()
                binding.nativeAds.addView(adView)
                Admob.getInstance().pushAdsToViewCustom(AdsNativeConfig.mNativeAdAll, adView)
            } else {
                lifecycleScope.launch {
                    AdsNativeConfig.loadAndShowNativeButtonTopAll(this@FlashLightActivity, binding.nativeAds)
                }
            }
            show(binding.ivTick)
            show(binding.icBack)
            try {
                // The callback calls loadNative again on lifecycleScope, so the container is
                // rebuilt when the callback fires. Any exception from registering it is ignored.
                AdsNativeConfig.callBackLoadNative(object : CallBack.CallBackLoadNative {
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
            show(binding.ivTick)
            show(binding.icBack)
        }
    }

    /**
     * Runs onClick after an interstitial when ads may be shown, or straight away when they may
     * not. In full-admob mode with native-full enabled, the inter plus native-full flow is used.
     * In every other case the cached flashlight interstitial is shown if there is one. Every
     * branch either calls onClick or hands it to the ad call.
     */
    private fun <T> navigateWithAds(onClick: () -> T) {
        if (shouldShowAds()) {
            if (isFullAdsAdmob()) {
                if (RemoteConfig.is_load_native_full_all) {
                    AdsInterConfig.loadInterNativeFull(
                        this,
                        getString(R.string.inter_flashlight),
                        getString(R.string.native_full_all)
                    ) {
                        onClick()
                    }
                } else {
                    if (AdsInterConfig.mInterstitialAdFlashLight != null) {
                        AdsInterConfig.showInterAdsFlashLight(this) {
                            onClick()
                        }
                    } else {
                        onClick()
                    }
                }
            } else {
                if (AdsInterConfig.mInterstitialAdFlashLight != null) {
                    AdsInterConfig.showInterAdsFlashLight(this) {
                        onClick()
                    }
                } else {
                    onClick()
                }
            }
        } else {
            onClick()
        }
    }
    //--------------hide navigationbar---------------
    private fun hideNavigationBar(mDialog: Dialog) {
        // Hides the navigation bar in sticky immersive mode, so it comes back only briefly after a
        // swipe.
        mDialog.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

    }

    /**
     * Shows a success dialog that cannot be cancelled. After 1500 ms it goes through
     * navigateWithAds, then disables the app, stops the clap service and closes the screen.
     */
    private fun openPopUpSuccess() {
        val mDialog = Dialog(this)
        hideNavigationBar(mDialog)
        val bindingOptionCommon = LayoutDialogSetFlashLightBinding.inflate(LayoutInflater.from(this))
        mDialog.setContentView(bindingOptionCommon.root)
        val window = mDialog.window

        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val windowAttribute = window?.attributes
        windowAttribute?.gravity = Gravity.CENTER
        mDialog.setCancelable(false)

        val handlerFlash = Handler(Looper.getMainLooper())
        handlerFlash.postDelayed({

            navigateWithAds {
                // Saving a setting here ends with clap detection switched off: the flag is cleared
                // and the service is stopped.
                setPref(this, "application_enable", false)
                stopServiceClap()
                // The ad flow may finish after the activity is destroyed; dismissing then is
                // skipped, and finish is still called.
                if (!isDestroyed) {
                    mDialog.dismiss()
                }
                finish()
            }
        }, 1500)
        mDialog.show()

        // The dialog is already showing at this point, so the native ad container is hidden while
        // it stays up.
        binding.nativeAds.setVisibility(if (mDialog.isShowing) View.GONE else View.VISIBLE)
    }

    private fun requestPermissionCamera() {
        if (!checkPermissionCamera()) {
            // Request code 1111 is matched in onRequestPermissionsResult.
            requestPermissions(
                arrayOf(
                    Manifest.permission.CAMERA
                ), 1111
            )
        }
    }

    /**
     * Decides whether an interstitial may be loaded; shouldShowAds adds the isShowInter15s check
     * before one may be shown.
     */
    private fun shouldLoadAds(): Boolean {
        return RemoteConfig.is_load_inter_flashlight && ConsentHelper.getInstance(this)
            .canRequestAds() && NetUtils.isNetworkAvailable(this)
    }

    private fun shouldShowAds(): Boolean {
        return RemoteConfig.is_load_inter_flashlight && ConsentHelper.getInstance(this)
            .canRequestAds() && NetUtils.isNetworkAvailable(this) && isShowInter15s()
    }

    /**
     * Sends the user to this app's system settings page after a camera denial that can no longer
     * be asked for again. The native ad is hidden while the dialog is open and shown again when it
     * is dismissed.
     */
    private fun showGoToSetting() {
        var alert: AlertDialog? = null
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.go_to_setting)
        builder.setMessage(R.string.please_grant_all_permissions)
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.go_to_setting) { _, _ ->
            AppOpenManager.getInstance()
                .disableAppResumeWithActivity(FlashLightActivity::class.java)
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)
            alert?.dismiss()
        }
        alert = builder.create()
        alert.setOnDismissListener {
            show(binding.nativeAds)
        }
        alert.show()
        hide(binding.nativeAds)
    }

    private fun showPopUpAlert() {
        val mDialog = Dialog(this)
        hideNavigationBar(mDialog)

        // This local binding shadows the activity's binding, which is why the native container is
        // reached through this.binding below.
        val binding = DialogAlertBinding.inflate(LayoutInflater.from(this))
        mDialog.setContentView(binding.root)

        val window = mDialog.window

        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val windowAttribute = window?.attributes
        windowAttribute?.gravity = Gravity.CENTER

        binding.cvOk.setOnClickListener {
            hideNavigationBar(mDialog)
            if (!isDestroyed) {
                mDialog.dismiss()
            }
            show(this.binding.nativeAds)
        }
        hideNavigationBar(mDialog)
        hide(this.binding.nativeAds)
        mDialog.setCancelable(false)
        mDialog.show()
    }

    private fun showSelectStepActivate() {
        // Asks for permission only when it is missing; nothing happens if it is already granted.
        if (!checkPermissionCamera()) {
            requestPermissionCamera()
        }
    }

    private fun stopServiceClap() {
        if (isMyServiceRunning(ClapDetectService::class.java, this)) {
            stopService(Intent(this, ClapDetectService::class.java))
        }
    }

    private fun startAgainServiceClap() {
        // The clap service is restarted only if the user had it enabled and it is not running
        // already.
        if (getPref(this, "application_enable", false)) {
            if (!isMyServiceRunning(ClapDetectService::class.java, this)) {
                val intent = Intent(this, ClapDetectService::class.java)
                startService(intent)
            }
        }
    }

    private fun startFlashOnCall() {
        // A loop still waiting from before a quick stop and start is dropped, so only one runs.
        flashHandler.removeCallbacksAndMessages(null)
        // Each tick either switches the torch and schedules itself again after the new phase
        // length, or, once stop has been asked for, switches the torch off and ends. Example: with
        // on 300 and off 500, the torch stays on for 300 ms, then off for 500 ms, and so on.
        flashHandler.postDelayed(object : Runnable {
            override fun run() {
                try {
                    if (!markerTurnOffFlash) {
                        delayMs = toggle()
                    } else {
                        turnOffFlashlight(this@FlashLightActivity)
                        delayMs = 0
                        return
                    }
                    // Any exception thrown before this line is caught below, so the repost is
                    // skipped and the loop ends.
                    flashHandler.postDelayed(this, delayMs.toLong())
                } catch (e: Exception) {
                }
            }
        }, delayMs.toLong())
    }

    /**
     * Only raises the flag; the loop does the switching off itself on its next tick.
     */
    private fun stopFlash() {
        markerTurnOffFlash = true
    }

    /**
     * Switches the torch to the other state and returns the length of the phase that has just
     * begun, read from preferences (100 ms when nothing is saved). Example: if the torch was on,
     * it is switched off and "off_demo" is returned.
     */
    private fun toggle(): Int {
        if (isOn) {
            delayMs = getPref(applicationContext, "off_demo", 100)
            turnOffFlashlight(this)
            isOn = false
        } else {
            delayMs = getPref(applicationContext, "on_demo", 100)
            turnOnFlashlight(this)
            isOn = true
        }
        return delayMs
    }

    private fun turnOffFlashlight(context: Context) {
        val camera =
            context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            // The first id from the camera list is used as the torch camera; a
            // CameraAccessException is logged, and isOn is still updated after it.
            camera.setTorchMode(camera.cameraIdList[0], false)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
        isOn = false
    }

    private fun turnOnFlashlight(context: Context) {
        val camera =
            context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            camera.setTorchMode(camera.cameraIdList[0], true)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
        isOn = true
    }

    /**
     * When the flashlight interstitial may be shown, exit waits for the ad flow. On close the time
     * is stored under ADS_SPACE_15_SECOND. onNextAction loads the next interstitial, stops the
     * blink, restarts the clap service if it is enabled, writes back the entry values and
     * finishes. With no ad, the same cleanup runs before the default back action.
     */
    override fun onBackPressed() {
        if (RemoteConfig.is_load_inter_flashlight && NetUtils.isNetworkAvailable(this) && ConsentHelper.getInstance(
                this
            ).canRequestAds() && isShowInter15s()
        ) {
            Admob.getInstance().showInterAds(this,
                AdsInterConfig.mInterstitialAdFlashLight,
                object : AdCallback() {
                    override fun onAdClosedByUser() {
                        super.onAdClosedByUser()
                        setPrefLong(
                            this@FlashLightActivity,
                            PreferenceManager.ADS_SPACE_15_SECOND,
                            Calendar.getInstance().timeInMillis
                        )
                    }

                    override fun onNextAction() {
                        super.onNextAction()
                        AdsInterConfig.loadAdsInterFlashLight(this@FlashLightActivity)
                        stopFlash()
                        startAgainServiceClap()
                        setPref(this@FlashLightActivity, "on_demo", msOnOld)
                        setPref(this@FlashLightActivity, "off_demo", msOffOld)
                        finish()
                    }
                })
        } else {
            stopFlash()
            startAgainServiceClap()
            setPref(this, "on_demo", msOnOld)
            setPref(this, "off_demo", msOffOld)
            super.onBackPressed()
        }
    }

    //---------------onRequestPermissionsResult---------------
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1111 -> {
                try {
                    // A denial where shouldShowRequestPermissionRationale returns false leads to
                    // the settings dialog, since asking again would show no system prompt.
                    if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        if (!shouldShowRequestPermissionRationale(
                                permissions[0]
                            )
                        ) {
                            showGoToSetting()
                        }
                    }
                } catch (_: Exception) {

                }

            }
        }
    }

    override fun onResume() {
        super.onResume()
        AppOpenManager.getInstance().enableAppResumeWithActivity(FlashLightActivity::class.java)
        // The label reads "test" once permission is granted and "active" while it is still needed,
        // because a tap then asks for permission.
        if (checkPermissionCamera()){
            binding.tvTest.text = getString(R.string.test)
        } else {
            binding.tvTest.text = getString(R.string.active)
        }
        // Loads the flashlight interstitial ahead of time so it is ready for back or for saving.
        loadInterNoNativeFullAds()
    }

    override fun onStop() {
        // Leaving the screen stops the blink loop and resets the button and sliders to not running.
        stopFlash()
        // The running-state flag is reset together with the UI, so the next tap starts a new test.
        checkOnOffFlash = false
        binding.sbLightOn.isEnabled = true
        binding.sbLightOff.isEnabled = true
        binding.tvTest.text = getString(R.string.test)
        binding.tvTest.setBackgroundColor(ContextCompat.getColor(this, R.color.color_65C3C7))
        binding.tvTest.setTextColor(ContextCompat.getColor(this, R.color.white))
        super.onStop()
    }

    private fun loadInterNoNativeFullAds() {
        // In full-admob mode the interstitial is loaded only when native-full is off; in other
        // mode it is loaded whenever ads are allowed. Neither branch loads if one is already
        // cached.
        if (shouldLoadAds() && !RemoteConfig.is_load_native_full_all) {
            if (AdsInterConfig.mInterstitialAdFlashLight == null && isFullAdsAdmob()) {
                AdsInterConfig.loadAdsInterFlashLight(this)
            }
        }
        if (shouldLoadAds()) {
            if (AdsInterConfig.mInterstitialAdFlashLight == null && !isFullAdsAdmob()) {
                AdsInterConfig.loadAdsInterFlashLight(this)
            }
        }
    }
}
