/*
 * Runs a screen where the user grants camera, microphone and storage (or media audio) permissions
 * one switch at a time, then continues to HomeActivity. onCreate starts the permission native ad,
 * bindComponent preloads the three per-permission ads held in AdsNativeConfig and builds the
 * settings dialog, and bindEvent wires the switches and the continue button. Each switch tap
 * either launches a system request or, if the permission is already held, shows its cached ad.
 * onRequestPermissionsResult then updates that switch, shows the matching ad, and may show the
 * settings dialog. onResume re-reads all three permissions so the switches and button label follow
 * changes made in system settings.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.AppOpenManager
import com.nlbn.ads.util.ConsentHelper
import com.ellazo.clap.databinding.ActivityPermissionBinding
import com.jalsanex.find.myphone.phonelocator.antitheft.R
import com.jalsanex.find.myphone.phonelocator.antitheft.ads_config.AdsNativeConfig
import com.jalsanex.find.myphone.phonelocator.antitheft.callback.CallBack
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.hide
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.is32Plus
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.isFullAdsAdmob
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.onClick
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.setPref
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.show
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.showActivity
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.NetUtils
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.RemoteConfig
import kotlinx.coroutines.launch

class PermissionActivity :
    BaseActivity<ActivityPermissionBinding>() {
    /**
     * Set only by showGoToSetting, which bindComponent calls from onCreate; the denial branches of
     * onRequestPermissionsResult call alert.show(), so a permission result arriving before that
     * call would throw on this uninitialized lateinit.
     */
    private lateinit var alert: AlertDialog
    private lateinit var builder: AlertDialog.Builder
    override fun setViewBinding(): ActivityPermissionBinding {
       return ActivityPermissionBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Left empty; the screen is set up directly in onCreate through bindComponent and bindEvent.
     */
    override fun setupViews() {
    }

    override fun setupData() {
    }


    override fun setupListeners() {

    }

    /**
     * Each preload runs only when its cached ad is still null, so an ad already cached in
     * AdsNativeConfig is reused rather than replaced. The three cached ads are later read by
     * showNativePerCamera, showNativePerRecord and showNativePerStorage.
     */
    private fun bindComponent() {
        if (isFullAdsAdmob()) {
            if (AdsNativeConfig.mNativeAdPerCamera == null) {
                AdsNativeConfig.loadPerCamera(this@PermissionActivity)
            }
        }

        if (isFullAdsAdmob()) {
            if (AdsNativeConfig.mNativeAdPerRecord == null) {
                AdsNativeConfig.loadPerRecord(this@PermissionActivity)
            }
        }

        if (isFullAdsAdmob()) {
            if (AdsNativeConfig.mNativeAdPerStorage == null) {
                AdsNativeConfig.loadPerStorage(this@PermissionActivity)
            }
        }
        // Outside the full-ads mode, the body text changes with is32Plus, the same check that
        // requestPermissionStorage uses to pick which storage permission to request.
        if (!isFullAdsAdmob()){
            binding.tvContent.text = getString(if (is32Plus(this@PermissionActivity)) R.string.permission_content else R.string.permission_content_no)
        }

        // Only builds the dialog; it is shown later from onRequestPermissionsResult.
        showGoToSetting()
    }


    private fun bindEvent() {
        binding.viewOnOffSwitchCamera.setOnClickListener {
            // Hides the ad while the system prompt is up. The matching showNativePer* call shows
            // it again when the result comes back, or at once when the permission is already held.
            binding.nativeAds.hide()
            requestPermissionCamera()
        }
        binding.viewOnOffSwitchRecord.setOnClickListener {
            binding.nativeAds.hide()
            requestPermissionRecord()
        }
        binding.viewOnOffSwitchStorage.setOnClickListener {
            binding.nativeAds.hide()
            requestPermissionStorage()
        }


        // Records that the permission screen has been passed and finishes this activity, so
        // pressing back from HomeActivity does not come back here. The user can continue without
        // granting anything; setEnableGo only changes the label.
        binding.tvGo.onClick(delay = 1000L) {
            setPref("PERMISSION_FIRST", true)
            showActivity(this@PermissionActivity, HomeActivity::class.java)
            finish()
        }

    }


    /**
     * The ad loads only when all four checks pass: network available, consent allows ads, the
     * remote flag is on, and full-ads mode is on. If any check fails, or the load call throws, the
     * container is emptied and hidden. The per-permission ad callbacks also call this method to
     * refresh the slot.
     */
    fun loadNativePermission() {

        if (NetUtils.isNetworkAvailable(this)) {
            if (ConsentHelper.getInstance(this).canRequestAds()) {
                if (RemoteConfig.is_load_native_permission && isFullAdsAdmob()) {
                    try {
                        Admob.getInstance().loadNativeAd(
                            this,
                            getString(R.string.native_permission),
                            object : NativeCallback() {
                                // A click on the ad triggers a new load, so the slot gets a fresh
                                // ad instead of keeping the one already clicked.
                                override fun onAdClick() {
                                    super.onAdClick()
                                    loadNativePermission()
                                }

                                // A failed load clears the content but does not change visibility,
                                // so the container keeps whatever visibility it had.
                                override fun onAdFailedToLoad() {
                                    binding.nativeAds.removeAllViews()
                                }

                                override fun onNativeAdLoaded(nativeAd: NativeAd) {
                                    val layoutRes = if (isFullAdsAdmob())
                                        R.layout.native_ads_home_big_full_button_top
                                    else
                                        R.layout.native_ads_home_big

                                    val view: NativeAdView =
                                        LayoutInflater.from(this@PermissionActivity)
                                            .inflate(layoutRes, null) as NativeAdView
                                    // Clearing first keeps at most one ad view in the container
                                    // across reloads.
                                    binding.nativeAds.removeAllViews()
                                    binding.nativeAds.addView(view)
                                    Admob.getInstance().pushAdsToViewCustom(nativeAd, view)

                                }
                            },
                        )
                    } catch (e: Exception) {
                        binding.nativeAds.removeAllViews()
                        binding.nativeAds.hide()
                    }
                } else {
                    binding.nativeAds.removeAllViews()
                    binding.nativeAds.hide()
                }
            } else {
                binding.nativeAds.removeAllViews()
                binding.nativeAds.hide()
            }
        } else {
            binding.nativeAds.removeAllViews()
            binding.nativeAds.hide()
        }
    }

    /**
     * While the system prompt is pending, the switch is forced off; onRequestPermissionsResult
     * with code 1111 sets its final state. If the permission is already granted, the switch is set
     * on and the camera ad is shown right away without a request.
     */
    private fun requestPermissionCamera() {
        binding.onOffSwitchCamera.isChecked = if (!checkPermissionCamera()) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 1111)
            false
        } else {
            showNativePerCamera()
            true
        }
    }

    /**
     * Same flow as the camera switch, using RECORD_AUDIO and request code 1222.
     */
    private fun requestPermissionRecord() {
        binding.onOffSwitchRecord.isChecked = if (!checkPermissionRecordAudio()) {
            requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 1222)
            false
        } else {
            showNativePerRecord()
            true
        }
    }

    /**
     * Both storage variants share request code 1333, so a single branch in
     * onRequestPermissionsResult handles the result. is32Plus picks READ_MEDIA_AUDIO; otherwise
     * WRITE_EXTERNAL_STORAGE is requested.
     */
    private fun requestPermissionStorage() {
        binding.onOffSwitchStorage.isChecked = if (!checkPermissionStorage()) {
            if (is32Plus(this@PermissionActivity)) {
                requestPermissions(arrayOf(Manifest.permission.READ_MEDIA_AUDIO), 1333)
            } else requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1333
            )
            false
        } else {
            showNativePerStorage()
            true
        }
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun setCheckedSwitchPermission() {
        // Sets each switch from the live permission state, so a permission granted or revoked in
        // system settings shows up when the screen resumes.
        binding.onOffSwitchCamera.isChecked = checkPermissionCamera()
        binding.onOffSwitchRecord.isChecked = checkPermissionRecordAudio()
        binding.onOffSwitchStorage.isChecked = checkPermissionStorage()
    }

    /**
     * The label reads continue_without_permission only when none of the three permissions is held.
     * For example, if only the microphone is granted, the label becomes _continue.
     */
    private fun setEnableGo() {
        binding.tvGo.text =
            if (if (is32Plus(this@PermissionActivity)) !checkPermissionCamera() && !checkPermissionRecordAudio() && !checkPermissionStorage()
                else !checkPermissionCamera() && !checkPermissionRecordAudio() && !checkPermissionStorage()) getString(
                R.string.continue_without_permission
            ) else getString(R.string._continue)
    }

    /**
     * The dialog cannot be dismissed with back or an outside tap, so the user leaves it only
     * through its one button. That button opens this app's system details page, addressed by a
     * "package" scheme URI built from packageName.
     */
    private fun showGoToSetting() {
        builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.grant_permission)
        builder.setMessage(R.string.please_grant_all_permissions)
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.go_to_setting) { _, _ ->
            val gotoSetting = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri: Uri = Uri.fromParts("package", packageName, null)
            gotoSetting.data = uri
            startActivity(gotoSetting)
        }
        alert = builder.create()
    }

    /**
     * The container is shown first, so if every check passes but no camera ad has been cached yet,
     * it stays visible with its earlier content. When a cached ad is shown, a callback is also
     * registered with AdsNativeConfig; when AdsNativeConfig invokes it, loadNativePermission runs
     * in lifecycleScope. If any check fails, the container is cleared and hidden.
     */
    private fun showNativePerCamera() {
        binding.nativeAds.show()
        if (RemoteConfig.is_load_native_permission_camera && ConsentHelper.getInstance(this)
                .canRequestAds() && NetUtils.isNetworkAvailable(this) && isFullAdsAdmob()
        ) {
            val nativeAd: NativeAd? = AdsNativeConfig.mNativeAdPerCamera
            if (nativeAd != null) {
                val view: NativeAdView? = LayoutInflater.from(this)
                    .inflate(R.layout.native_ads_home_big_full_button_top, null) as NativeAdView
                binding.nativeAds.show()
                binding.nativeAds.removeAllViews()
                binding.nativeAds.addView(view)
                Admob.getInstance().pushAdsToViewCustom(nativeAd, view)

                try {
                    AdsNativeConfig.callBackLoadNative(object : CallBack.CallBackLoadNative {
                        override fun callBackLoadNative() {
                            lifecycleScope.launch {
                                loadNativePermission()
                            }
                        }
                    })
                } catch (e: Exception) {
                }
            }
        } else {
            binding.nativeAds.removeAllViews()
            binding.nativeAds.hide()
        }
    }

    /**
     * Same flow as showNativePerCamera, using the record flag and
     * AdsNativeConfig.mNativeAdPerRecord.
     */
    private fun showNativePerRecord() {
        binding.nativeAds.show()
        if (RemoteConfig.is_load_native_permission_record && ConsentHelper.getInstance(this)
                .canRequestAds() && NetUtils.isNetworkAvailable(
                this
            ) && isFullAdsAdmob()
        ) {
            val nativeAd: NativeAd? = AdsNativeConfig.mNativeAdPerRecord
            if (nativeAd != null) {
                val view: NativeAdView? = LayoutInflater.from(this)
                    .inflate(R.layout.native_ads_home_big_full_button_top, null) as NativeAdView
                binding.nativeAds.show()
                binding.nativeAds.removeAllViews()
                binding.nativeAds.addView(view)
                Admob.getInstance().pushAdsToViewCustom(nativeAd, view)
                try {
                    AdsNativeConfig.callBackLoadNative(object : CallBack.CallBackLoadNative {
                        override fun callBackLoadNative() {
                            lifecycleScope.launch {
                                loadNativePermission()
                            }
                        }
                    })
                } catch (e: Exception) {
                }
            }
        } else {
            binding.nativeAds.removeAllViews()
            binding.nativeAds.hide()
        }
    }

    /**
     * Same flow as showNativePerCamera, using the storage flag and
     * AdsNativeConfig.mNativeAdPerStorage.
     */
    private fun showNativePerStorage() {
        binding.nativeAds.show()
        if (RemoteConfig.is_load_native_permission_storage && ConsentHelper.getInstance(this)
                .canRequestAds() && NetUtils.isNetworkAvailable(this) && isFullAdsAdmob()
        ) {
            val nativeAd: NativeAd? = AdsNativeConfig.mNativeAdPerStorage
            if (nativeAd != null) {
                val view: NativeAdView? = LayoutInflater.from(this)
                    .inflate(R.layout.native_ads_home_big_full_button_top, null) as NativeAdView
                binding.nativeAds.show()
                binding.nativeAds.removeAllViews()
                binding.nativeAds.addView(view)
                Admob.getInstance().pushAdsToViewCustom(nativeAd, view)
                try {
                    AdsNativeConfig.callBackLoadNative(object : CallBack.CallBackLoadNative {
                        override fun callBackLoadNative() {
                            lifecycleScope.launch {
                                loadNativePermission()
                            }
                        }
                    })
                } catch (e: Exception) {
                }
            }
        } else {
            binding.nativeAds.removeAllViews()
            binding.nativeAds.hide()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The permission ad starts loading before bindComponent preloads the three per-permission
        // ads. bindComponent must run here because it creates the alert dialog that permission
        // results depend on.
        loadNativePermission()

        bindComponent()
        bindEvent()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Each code matches the one used by its request method. The ad for that permission is
        // shown first, whether the result is granted, denied or empty.
        when (requestCode) {
            1111 -> {
                showNativePerCamera()
                // An empty result, as when the request is interrupted, leaves the switch as
                // requestPermissionCamera set it (off), though the ad and the button label are
                // still updated.
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        // On denial, if shouldShowRequestPermissionRationale returns false, the
                        // system will no longer show the prompt (denied permanently), so the
                        // settings dialog is the only way left to grant it.
                        if (!shouldShowRequestPermissionRationale(permissions[0])) alert.show()
                        binding.onOffSwitchCamera.isChecked = false
                    } else {
                        binding.onOffSwitchCamera.isChecked = true
                        // Disabling the clickable row after a grant stops further taps from
                        // sending the request again.
                        binding.viewOnOffSwitchCamera.isEnabled = false
                    }
                }
            }

            1222 -> {
                showNativePerRecord()
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        if (!shouldShowRequestPermissionRationale(permissions[0])) alert.show()
                        binding.onOffSwitchRecord.isChecked = false
                    } else {
                        binding.onOffSwitchRecord.isChecked = true
                        binding.viewOnOffSwitchRecord.isEnabled = false
                    }
                }
            }

            // Covers both the READ_MEDIA_AUDIO and WRITE_EXTERNAL_STORAGE requests, since each
            // uses code 1333.
            1333 -> {
                showNativePerStorage()
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        if (!shouldShowRequestPermissionRationale(permissions[0])) alert.show()
                        binding.onOffSwitchStorage.isChecked = false
                    } else {
                        binding.onOffSwitchStorage.isChecked = true
                        binding.viewOnOffSwitchStorage.isEnabled = false
                    }
                }
            }

            else -> return
        }
        // Runs after each of the three known codes; unknown codes return early and leave the label
        // as it was.
        setEnableGo()
    }


    override fun onResume() {
        super.onResume()
        // Refreshed here because returning from the settings page opened by the dialog triggers
        // onResume, not a permission result.
        setEnableGo()
        setCheckedSwitchPermission()
        AppOpenManager.getInstance().enableAppResumeWithActivity(PermissionActivity::class.java)
    }


}
