/*
 * Lets the user pick how many claps the clap detector listens for, save that choice, and open a
 * clap test screen once camera and microphone permissions are granted. setupViews reads the saved
 * choice under "SET_CLAP", builds the three option labels and hands them to the adapter with one
 * row preselected. Picking a row stops a running ClapDetectService and keeps the choice only in
 * memory until the tick saves it. Every exit goes through onBackPressed, which restarts the
 * service when "application_enable" is true. onResume refreshes the native ad and the test label
 * and preloads the back interstitial, while permission results are matched by request codes 1111
 * and 1222.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.AppOpenManager
import com.nlbn.ads.util.ConsentHelper
import com.ellazo.clap.databinding.ActivityClapSettingBinding
import com.ellazo.clap.databinding.DialogAlertBinding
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
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.show
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.showActivity
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.Service.ClapDetectService
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.adapter.SensitivityAdapter
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.NetUtils
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.RemoteConfig
import kotlinx.coroutines.launch

class ClapSettingActivity : BaseActivity<ActivityClapSettingBinding>() {
    /**
     * Option labels in the order one, two and three claps, so a label's index here is the row
     * index passed to the adapter.
     */
    private val listClap = arrayListOf<String>()
    private val sensitivityAdapter by lazy { SensitivityAdapter() }

    /**
     * Label of the selected option: read from preferences in setupViews, replaced by the adapter
     * callback, and written back only by the tick button.
     */
    private var strClap = ""

    override fun setViewBinding(): ActivityClapSettingBinding {
        return ActivityClapSettingBinding.inflate(LayoutInflater.from(this))
    }

    override fun setupViews() {
        // When nothing is saved yet, the two-clap label is used, so the second row starts
        // selected.
        strClap = getPref(this, "SET_CLAP", getString(R.string._2_clap)).toString()
        listClap.add(getString(R.string._1_clap))
        listClap.add(getString(R.string._2_clap))
        listClap.add(getString(R.string._3_clap))
        // Must run after listClap is filled and strClap is read, because it picks the preselected
        // row from strClap.
        initRecyclerview()

    }

    override fun setupData() {

    }

    override fun setupListeners() {

        // The back icon goes through showInterstitialAndProceed, so any ad shown is closed before
        // onBackPressed runs.
        binding.icBack.onClick(1000) {
            showInterstitialAndProceed {
                onBackPressed()
            }
        }
        sensitivityAdapter.callBackSensitivity(object : CallBack.CallBackSensitivity {
            override fun callBackSensitivity(sensitivity: String, position: Int) {
                // The service is stopped while settings change. startAgainServiceClap in
                // onBackPressed restarts it, and the new choice is saved only if the tick is
                // pressed.
                stopServiceClap()
                strClap = sensitivity
                sensitivityAdapter.checkSelectView(position)
            }
        })
        // Saves the choice and then leaves through onBackPressed, which also restarts the service.
        // Leaving by the back icon does not save.
        binding.ivTick.setOnClickListener {
            setPref(this, "SET_CLAP", strClap)
            onBackPressed()
        }
        binding.cvClapTesting.setOnClickListener {
            // The test screen opens only while the service is not running. Permissions are asked
            // one at a time: camera first, and the microphone on a later tap once the camera is
            // granted.
            if (!isMyServiceRunning(ClapDetectService::class.java, this)) {
                if (checkPermissionCamera() && checkPermissionRecordAudio()) {
                    showActivity(this, ClapTestingActivity::class.java)
                } else {
                    if (!checkPermissionCamera()) {
                        requestPermissionCamera()
                    } else {
                        if (!checkPermissionRecordAudio()) {
                            requestPermissionRecordAudio()
                        }
                    }
                }
            } else {
                showPopUpAlert()
            }
        }
    }

    /**
     * Turns strClap into the preselected row index. For example, a saved three-clap label gives
     * index 2.
     */
    private fun initRecyclerview() {
        try {
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(this@ClapSettingActivity, LinearLayoutManager.VERTICAL, false)

                // The comparison is against the current string resources, so a saved value that
                // matches none of the three labels falls to the else branch and selects row 0.
                when (strClap) {
                    getString(R.string._1_clap) -> {
                        sensitivityAdapter.addAll(listClap, 0)
                    }

                    getString(R.string._2_clap) -> {
                        sensitivityAdapter.addAll(listClap, 1)
                    }

                    getString(R.string._3_clap) -> {
                        sensitivityAdapter.addAll(listClap, 2)
                    }

                    else -> {
                        sensitivityAdapter.addAll(listClap, 0)
                    }
                }
                adapter = sensitivityAdapter
            }
        } catch (e: Exception) {

        }
    }


    /**
     * Request code 1111 is the one onRequestPermissionsResult checks for the camera.
     */
    private fun requestPermissionCamera() {
        requestPermissions(arrayOf(Manifest.permission.CAMERA), 1111)
    }

    /**
     * Request code 1222 is the one onRequestPermissionsResult checks for the microphone.
     */
    private fun requestPermissionRecordAudio() {
        requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 1222)
    }

    /**
     * Runs on every onResume. When there is a network, ad consent and the remote flag, it shows
     * the shared native ad if one is cached, using the full layout when isFullAdsAdmob is true, or
     * otherwise starts loading one into the container.
     */
    fun loadNative() {
        if (NetUtils.isNetworkAvailable(this) && ConsentHelper.getInstance(this)
                .canRequestAds() && RemoteConfig.is_load_native_clap_setting
        ) {

            if (AdsNativeConfig.mNativeAdAll != null) {
                val layoutResourceId =
                    if (isFullAdsAdmob()) R.layout.native_ads_home_big_full else R.layout.native_ads_home_big

                val adView =
                    LayoutInflater.from(this).inflate(layoutResourceId, null) as NativeAdView
                binding.nativeAds.removeAllViews()
                binding.nativeAds.addView(adView)
                Admob.getInstance().pushAdsToViewCustom(
                    AdsNativeConfig.mNativeAdAll,
                    adView
                )
            } else {
                lifecycleScope.launch {
                    AdsNativeConfig.loadAndShowNativeButtonTopAll(
                        this@ClapSettingActivity,
                        binding.nativeAds,
                    )
                }
            }

            // The load callback calls loadNative again, so an ad that finishes loading later is
            // shown through the cached-ad branch when the shared field is set by then.
            try {
                // Show the native ad again once it has been loaded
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
            // When any condition fails, the container is hidden and emptied so no earlier ad stays
            // on screen.
            binding.nativeAds.hide()
            binding.nativeAds.removeAllViews()
        }

    }

    /**
     * All five checks must pass, including the timing check isShowInter15s, before a back
     * interstitial is tried.
     */
    private fun shouldShowAds(): Boolean {
        return RemoteConfig.is_load_inter_back && ConsentHelper.getInstance(this)
            .canRequestAds() && NetUtils.isNetworkAvailable(this)
                && isFullAdsAdmob() && isShowInter15s()

    }

    /**
     * Every branch ends by calling onClick exactly once, either straight away or from the ad
     * completion callback. The native-full path wins over the plain back interstitial, and with no
     * cached interstitial the action runs without an ad.
     */
    private fun <T> showInterstitialAndProceed(onClick: () -> T) {
        if (!shouldShowAds()) {
            onClick()
            return
        }
        if (RemoteConfig.is_load_native_full_all) {
            AdsInterConfig.loadInterNativeFull(
                this,
                getString(R.string.inter_back),
                getString(R.string.native_full_all)
            ) {
                onClick()
            }
        } else {
            if (AdsInterConfig.mInterstitialAdBack != null) {
                AdsInterConfig.showInterAdsBack(this) {
                    onClick()
                }
            } else {
                onClick()
            }
        }

    }


    /**
     * Re-enables the app-open resume ad for this screen, which showGoToSetting turns off before
     * leaving for system settings.
     */
    override fun onResume() {
        super.onResume()
        AppOpenManager.getInstance().enableAppResumeWithActivity(ClapSettingActivity::class.java)
        loadNative()
        // The label reads clap_testing only when both permissions are held, and otherwise reads
        // active.
        binding.tvClapTesting.text =
            getString(if (checkPermissionCamera() && checkPermissionRecordAudio()) R.string.clap_testing else R.string.active)

        // Preloads the back interstitial only when the plain interstitial path is in use and none
        // is cached yet.
        if (RemoteConfig.is_load_inter_back && !RemoteConfig.is_load_native_full_all) {
            if (ConsentHelper.getInstance(this).canRequestAds()) {
                if (NetUtils.isNetworkAvailable(this)) {
                    if (AdsInterConfig.mInterstitialAdBack == null && isFullAdsAdmob()) {
                        AdsInterConfig.loadAdsInterBack(this)
                    }
                }
            }
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()

        // Runs after the activity starts finishing, on every exit path including the tick and the
        // back icon.
        startAgainServiceClap()
    }

    private fun showGoToSetting() {
        val builder = AlertDialog.Builder(this)
        // Declared before create so the positive button lambda can dismiss the dialog built after
        // it.
        var dialog: AlertDialog? = null
        builder.setTitle(R.string.go_to_setting)
        builder.setMessage(R.string.please_grant_all_permissions)
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.go_to_setting) { _: DialogInterface?, _: Int ->
            AppOpenManager.getInstance().disableAppResumeWithActivity(ClapSettingActivity::class.java)
            val intent = Intent().apply {
                setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                setData(Uri.fromParts("package", packageName, null))
            }
            startActivity(intent)
            dialog?.dismiss()
        }
        dialog = builder.create()
        // Brings back the native ad that is hidden while this dialog is up.
        dialog.setOnDismissListener { binding.nativeAds.show() }
        dialog.show()
        binding.nativeAds.hide()

    }

    /**
     * For both codes, an empty result array returns at once. A grant asks for nothing more here,
     * and a denial shows the settings dialog only when the system will no longer show a rationale.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        try {
            when (requestCode) {
                1111 -> {
                    if (grantResults.isEmpty()) {
                        return
                    }

                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (checkPermissionCamera() && checkPermissionRecordAudio()) {

                        } else {
                            if (checkPermissionCamera()) {
                                checkPermissionRecordAudio()
                            }
                        }
                    } else if (shouldShowRequestPermissionRationale(permissions[0])) {
                        return
                    } else {
                        showGoToSetting()
                    }
                }

                1222 -> {
                    if (grantResults.isEmpty()) {
                        return
                    }
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (checkPermissionCamera() && checkPermissionRecordAudio()) {


                        } else {
                            if (!checkPermissionCamera()) {
                                checkPermissionRecordAudio()
                            }
                        }
                    } else if (shouldShowRequestPermissionRationale(permissions[0])) {
                        return
                    } else {
                        showGoToSetting()
                    }
                }

                else -> {
                    return
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Sets immersive sticky flags on the dialog's decor view. It is called before show and again
     * when OK is pressed.
     */
    private fun hideNavigationBar(dialog: Dialog) {
        dialog.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    /**
     * Shown when a test is started while ClapDetectService is already running. It is full width
     * with a transparent window background, and it is not cancelable, so only OK closes it.
     */
    private fun showPopUpAlert() {
        val dialog = Dialog(this)
        dialog.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        // This local binding hides the activity's binding inside this method.
        val binding = DialogAlertBinding.inflate(LayoutInflater.from(this))
        dialog.setContentView(binding.root)
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        val winLayoutParams = dialog.window?.attributes
        winLayoutParams?.gravity = Gravity.CENTER
        binding.apply {
            cvOk.setOnClickListener {
                hideNavigationBar(dialog)
                dialog.dismiss()
            }
            dialog.setOnDismissListener { }
        }
        hideNavigationBar(dialog)
        dialog.setCancelable(false)
        dialog.show()

    }

    /**
     * Stops the service only if it is running, so calling it again when it is already stopped does
     * nothing.
     */
    private fun stopServiceClap() {
        if (isMyServiceRunning(ClapDetectService::class.java, this)) stopService(
            Intent(
                this, ClapDetectService::class.java
            )
        )
    }

    /**
     * Restarts the service only when the "application_enable" preference is true and the service
     * is not already running. This pairs with stopServiceClap, which stops it when a row is
     * picked.
     */
    private fun startAgainServiceClap() {
        if (getPref(this, "application_enable", false) && !isMyServiceRunning(ClapDetectService::class.java, this)) startService(
            Intent(
                this, ClapDetectService::class.java
            )
        )
    }

}
