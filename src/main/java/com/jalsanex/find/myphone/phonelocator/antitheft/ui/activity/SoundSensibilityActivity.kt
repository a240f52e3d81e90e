/*
 * Lets the user pick one of four clap sensitivities, save the choice, test it, and see native and
 * interstitial ads on the same screen. setupViews reads the saved value (default "30x") and fills
 * the list. The adapter callback keeps the picked value in strSensitivity and stops the clap
 * detection service. The tick saves the value under "SET_SENSITIVITY"; both the tick and the back
 * card end in onBackPressed, which restarts the service only when "application_enable" is true.
 * onResume reloads the native ad and, when the remote flags, consent and network allow, preloads
 * the back interstitial.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.AppOpenManager
import com.nlbn.ads.util.ConsentHelper
import com.ellazo.clap.databinding.ActivitySoundSensibilityBinding
import com.ellazo.clap.databinding.DialogAlertBinding
import com.jalsanex.find.myphone.phonelocator.antitheft.R
import com.jalsanex.find.myphone.phonelocator.antitheft.ads_config.AdsInterConfig
import com.jalsanex.find.myphone.phonelocator.antitheft.ads_config.AdsNativeConfig
import com.jalsanex.find.myphone.phonelocator.antitheft.callback.CallBack
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.getPref
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.hide
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.invisible
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.isFullAdsAdmob
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.isMyServiceRunning
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.onClick
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.setPref
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.show
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.Service.ClapDetectService
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.adapter.SensitivityAdapter
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.NetUtils
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.RemoteConfig
import kotlinx.coroutines.launch

class SoundSensibilityActivity : BaseActivity<ActivitySoundSensibilityBinding>() {

    /**
     * Created lazily on first use; the same instance is filled in initRecyclerview and receives
     * the selection callback in setupListeners.
     */
    private val sensitivityAdapter: SensitivityAdapter by lazy { SensitivityAdapter() }
    /**
     * The order matters, because initRecyclerview turns the saved string into an index 0–3 of this
     * list.
     */
    private var listSensitivity: ArrayList<String> = arrayListOf()
    /**
     * Holds the current pick. It reaches preferences only through the tick, so leaving through the
     * back card drops an unsaved change.
     */
    private var strSensitivity = ""

    override fun setViewBinding(): ActivitySoundSensibilityBinding {
        return ActivitySoundSensibilityBinding.inflate(LayoutInflater.from(this))
    }

    override fun setupViews() {
        // When nothing is saved, the "30x" row starts selected.
        strSensitivity = getPref(this, "SET_SENSITIVITY", "30x").toString()
        // Entries are appended without clearing, so each further call of setupViews on the same
        // instance would add duplicate rows.
        listSensitivity.add("20x")
        listSensitivity.add("30x")
        listSensitivity.add("40x")
        listSensitivity.add("50x")
        initRecyclerview()
    }

    override fun setupData() {
    }

    override fun setupListeners() {

        // The back card may show an interstitial first, and onBackPressed (and so the service
        // restart) runs only when the ad flow calls back.
        binding.cvBack.onClick(1000L) {
            showInterstitialAndProceed {
                onBackPressed()
            }

        }

        sensitivityAdapter.callBackSensitivity(object : CallBack.CallBackSensitivity {
            override fun callBackSensitivity(sensitivity: String, position: Int) {
                // Any tap on a row stops the running clap service, which frees the testing card;
                // onBackPressed starts it again if the feature is enabled.
                stopServiceClap()
                strSensitivity = sensitivity
                // Example: tapping "40x" at position 2 sets strSensitivity to "40x" and asks the
                // adapter to mark row 2.
                sensitivityAdapter.checkSelectView(position)
            }

        })

        binding.ivTick.setOnClickListener {
            // Saving comes before onBackPressed, so the value is stored before the service is
            // restarted.
            setPref(this, "SET_SENSITIVITY", strSensitivity)
            onBackPressed()
        }

        binding.cvSensitivityTesting.setOnClickListener {
            // While the service runs, the test is blocked and an alert is shown instead. Because
            // picking any row stops the service, this happens only when the user tests without
            // touching the list.
            if (!isMyServiceRunning(ClapDetectService::class.java, this)) {
                // Permissions are asked one at a time, camera first. With both missing, the first
                // tap asks only for the camera and a second tap asks for audio.
                if (checkPermissionCamera() && checkPermissionRecordAudio()) {
                    val intent = Intent(this, SensitivityTestingActivity::class.java)
                    // Passes the current pick, saved or not, to the testing screen.
                    intent.putExtra("SENSITIVITY_VALUE", strSensitivity)
                    startActivity(intent)
                } else if (checkPermissionCamera().not()) {
                    requestPermissionCamera()
                } else if (checkPermissionRecordAudio().not()) {
                    requestPermissionRecordAudio()
                }
            } else {
                showPopUpAlert()
            }
        }
    }

    private fun initRecyclerview() {
        try {
            binding.recyclerView.layoutManager = LinearLayoutManager(
                this,
                RecyclerView.VERTICAL,
                false
            )

            // Turns the saved string into the row to preselect, for example "40x" becomes 2. Any
            // other string selects row 0, while strSensitivity keeps that string.
            when (strSensitivity) {
                "20x" -> {
                    sensitivityAdapter.addAll(listSensitivity, 0)
                }

                "30x" -> {
                    sensitivityAdapter.addAll(listSensitivity, 1)
                }

                "40x" -> {
                    sensitivityAdapter.addAll(listSensitivity, 2)
                }

                "50x" -> {
                    sensitivityAdapter.addAll(listSensitivity, 3)
                }

                else -> {
                    sensitivityAdapter.addAll(listSensitivity, 0)
                }
            }
            binding.recyclerView.adapter = sensitivityAdapter
        } catch (e: Exception) {

        }
    }

    /**
     * Hides the tick and back icon while the ad is placed and shows them again on both exit paths.
     * Without network, ad consent or the remote flag, the container is emptied and hidden. A
     * shared cached ad is inflated into a layout chosen by isFullAdsAdmob; otherwise a coroutine
     * loads and shows a new one.
     */
    internal fun loadNative() {
        binding.ivTick.invisible()
        binding.icBack.invisible()
        if (!NetUtils.isNetworkAvailable(this) || !ConsentHelper.getInstance(this)
                .canRequestAds() || !RemoteConfig.is_load_native_sensitivity
        ) {
            binding.nativeAds.hide()
            binding.nativeAds.removeAllViews()
            binding.ivTick.show()
            binding.icBack.show()
            return
        }

        if (AdsNativeConfig.mNativeAdAll != null) {
            val layout =
                if (isFullAdsAdmob()) R.layout.native_ads_home_big_full_button_top else R.layout.native_ads_home_big
            binding.nativeAds.removeAllViews()
            val adView = LayoutInflater.from(this)
                .inflate(layout, null) as NativeAdView
            binding.nativeAds.addView(adView)
            // Binds the shared cached ad to the freshly inflated view; the container was cleared
            // first, so only one ad view is ever present.
            Admob.getInstance().pushAdsToViewCustom(AdsNativeConfig.mNativeAdAll, adView)
        } else {
            lifecycleScope.launch {
                AdsNativeConfig.loadAndShowNativeButtonTopAll(this@SoundSensibilityActivity,
                    binding.nativeAds)
            }
        }
        binding.ivTick.show()
        binding.icBack.show()
        try {
            // Registered again on every call, including each resume and each rerun. When the
            // callback fires, loadNative runs again and refreshes the container.
            AdsNativeConfig.callBackLoadNative(object : CallBack.CallBackLoadNative {
                override fun callBackLoadNative() {
                    lifecycleScope.launch {
                        loadNative()
                    }
                }
            })
        } catch (_: Exception) {
        }
    }

    private fun requestPermissionCamera() {
        // 1111 is the code that onRequestPermissionsResult matches for the camera.
        requestPermissions(arrayOf(Manifest.permission.CAMERA), 1111)
    }

    private fun requestPermissionRecordAudio() {
        // 1222 is the code matched for the microphone.
        requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 1222)
    }

    /**
     * All five conditions must hold; if any is false, showInterstitialAndProceed runs its action
     * at once.
     */
    private fun shouldShowAds(): Boolean {
        return RemoteConfig.is_load_inter_back
                && ConsentHelper.getInstance(this).canRequestAds()
                && NetUtils.isNetworkAvailable(this) &&
                isFullAdsAdmob()
                && isShowInter15s()
    }

    /**
     * Shown after a denial when no rationale is needed any more. Its only button opens this app's
     * system details page. It is not cancelable, so that button is the only way out.
     */
    private fun showGoToSetting() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.go_to_setting))
        builder.setMessage(getString(R.string.please_grant_all_permissions))
        builder.setCancelable(false)
        // Declared before the button lambda so the lambda can dismiss the dialog that is created
        // further down.
        var alert: AlertDialog? = null

        builder.setPositiveButton(getString(R.string.go_to_setting)) { dialog, which ->
            AppOpenManager.getInstance()
                .disableAppResumeWithActivity(SoundSensibilityActivity::class.java)
            val i = Intent(
                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null)
            )
            startActivity(i)
            alert?.dismiss()
        }
        alert = builder.create()
        // The native ad is hidden while the dialog is up and shown again when it is dismissed.
        alert.setOnDismissListener {
            binding.nativeAds.show()
        }
        alert.show()
        binding.nativeAds.hide()
    }

    //inter
    private fun showInterstitialAndProceed(onClick: () -> Unit) {
        if (!shouldShowAds()) {
            onClick()
            return
        }
        // With the native-full flag off, a cached back interstitial is shown, or the action runs
        // at once if none is loaded. With the flag on, loadInterNativeFull gets two string
        // resources and runs the action in its callback.
        if (!RemoteConfig.is_load_native_full_all) {
            if (AdsInterConfig.mInterstitialAdBack != null) {
                AdsInterConfig.showInterAdsBack(this) {
                    onClick()
                }
            } else {
                onClick()
            }
        } else {
            AdsInterConfig.loadInterNativeFull(
                this,
                getString(R.string.inter_back),
                getString(R.string.native_full_all)
            ) {
                onClick()
            }
        }
    }

    // region :  hideSystemUI
    private fun showPopUpAlert() {
        // Warns that testing is unavailable while the service runs. Because the dialog is not
        // cancelable, only the OK card closes it.
        val dialog = Dialog(this)
        dialog.window?.decorView?.apply {
            systemUiVisibility =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

        }
        val dialogBinding = DialogAlertBinding.inflate(LayoutInflater.from(this))
        dialog.setContentView(dialogBinding.root)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.window?.attributes?.gravity = Gravity.CENTER

        dialogBinding.cvOk.setOnClickListener {
            // Reapplies the immersive flags before dismissing, so the navigation bar does not come
            // back at that moment.
            hideNavigationBar(dialog)
            dialog.dismiss()
        }

        dialog.setOnDismissListener {
        }
        // Applied before show() so the dialog opens with the navigation bar hidden.
        hideNavigationBar(dialog)
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun hideNavigationBar(dialog: Dialog) {
        val decorView = dialog.window?.decorView
        // Hides the navigation bar; the sticky immersive flag lets a swipe show it briefly without
        // clearing the flags.
        decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }
    // endregion

    private fun startAgainServiceClap() {
        // Starts the service only if the feature switch is on and it is not already running, so
        // repeated back presses do not start it twice.
        if (getPref(this, "application_enable", false)) {
            if (!isMyServiceRunning(ClapDetectService::class.java, this)) {
                startService(Intent(this, ClapDetectService::class.java))
            }
        }
    }

    private fun stopServiceClap() {
        if (isMyServiceRunning(ClapDetectService::class.java, this)) {
            stopService(Intent(this, ClapDetectService::class.java))
        }
    }

    override fun onBackPressed() {
        // super finishes the activity first; the restart follows whether or not the tick saved a
        // new value.
        super.onBackPressed()
        startAgainServiceClap()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Results only return early or open the settings dialog and never launch the test, so the
        // user taps the testing card again after granting.
        when (requestCode) {
            1111 -> {
                try {
                    // An empty result means the request was interrupted, so nothing is decided.
                    if (grantResults.isEmpty()) return
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (checkPermissionCamera() && checkPermissionRecordAudio()) {
                            return
                        }
                        if (checkPermissionCamera().not()) {
                            return
                        }

                    } else {
                        // If no rationale is needed after a denial, the system will not ask again,
                        // so Settings is the only way to grant.
                        if (shouldShowRequestPermissionRationale(permissions[0]).not()) {
                            showGoToSetting()
                        }
                        return
                    }
                } catch (e: Exception) {
                    return
                }
            }

            1222 -> {
                try {
                    if (grantResults.isEmpty()) return
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (checkPermissionCamera() && checkPermissionRecordAudio()) {
                            return
                        }
                        if (checkPermissionCamera()) {
                            return
                        }
                    } else {
                        if (shouldShowRequestPermissionRationale(permissions[0]).not()) {
                            showGoToSetting()
                        }
                        return
                    }
                } catch (e: Exception) {
                    return
                }
            }

            else -> return
        }
        try {
            checkPermissionRecordAudio()
        } catch (_: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from a permission dialog or from Settings.
        loadNative()
        AppOpenManager.getInstance().enableAppResumeWithActivity(SoundSensibilityActivity::class.java)
        // The card label changes to the testing text only once both permissions are granted, for
        // example after coming back from Settings.
        if (checkPermissionCamera() && checkPermissionRecordAudio()) {
            binding.tvSensitivityTesting.text = getString(R.string.sensitivity_testing)
        } else {
            binding.tvSensitivityTesting.text = getString(R.string.active)
        }
        // Preloads only for the plain interstitial path (native-full flag off), matching the
        // branch in showInterstitialAndProceed, and only when no back interstitial is cached.
        if (RemoteConfig.is_load_inter_back && RemoteConfig.is_load_native_full_all
                .not() && ConsentHelper.getInstance(this)
                .canRequestAds() && NetUtils.isNetworkAvailable(this)
        ) {
            if (AdsInterConfig.mInterstitialAdBack == null && isFullAdsAdmob()) {
                AdsInterConfig.loadAdsInterBack(this)
            }
        }
    }

}
