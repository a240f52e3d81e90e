/*
 * Runs the launch screen: it writes an empty string under the saved language key, staggers an
 * entrance animation, ties the loading label to the progress view and registers a launcher
 * shortcut. With a network, it fetches remote config, copies its flags into RemoteConfig fields on
 * success, runs the consent step, and then either loads a splash interstitial or waits 3000 ms.
 * Both paths end in openNextScreen, which opens the language screen and finishes this one.
 * interCallback is shared between loadAdsInterSplash, which creates it, and onResume, which hands
 * it back to the ad library.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import com.nlbn.ads.callback.AdCallback
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import com.ellazo.clap.databinding.ActivitySplashBinding
import com.jalsanex.find.myphone.phonelocator.antitheft.R
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.getPref
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.is32Plus
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.invisible
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.isFullAdsAdmob
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.isNetworkAvailable
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.setPref
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.show
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.showActivity
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.RemoteConfig
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.RemoteConfig.*
import com.jalsanex.find.myphone.phonelocator.antitheft.utils.ICallBackProgress

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    /**
     * Stays null until loadAdsInterSplash runs, so an onResume before that point hands null to
     * onCheckShowSplashWhenFail.
     */
    private var interCallback: AdCallback? = null

    override fun setViewBinding(): ActivitySplashBinding =
        ActivitySplashBinding.inflate(LayoutInflater.from(this))

    override fun setupViews() {
        // Runs on every launch, before the network check, so the empty value is written whether or
        // not the app is online.
        this.setPref("preference_selected_language", "")

        // Offline, remote config and consent are skipped, and the next screen opens after a fixed
        // 3000 ms unless the splash was closed by then.
        if (this.isNetworkAvailable()) {
            initRemoteConfig()
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                openNextScreen()
            }, 3000)
        }

        // These three calls run at once on both branches, while the remote config callback arrives
        // later, so the animation and shortcut never wait on the network.
        loadProgressBarAnimation()
        animateViews()
        setupDynamicShortcuts()
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results for this request code are tallied, and other codes pass through untouched.
        if (requestCode == 1333) {
            try {
                // Only a denial of the first permission counts. An empty result adds nothing, and
                // a grant leaves the count as is. For example, a stored 2 becomes 3 after one
                // denial. Any exception is dropped and the count stays unchanged.
                if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    val countReject = this.getPref("REJECT_TRUE", 0)
                    this.setPref("REJECT_TRUE", countReject + 1)
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun animateViews() {
        val views = listOf(
            binding.cvLogo,
            binding.tvAppName,
            binding.loading,
            binding.tvLoading,
            binding.loadFile,
            binding.txtMessAdvertising
        )

        // Every view starts hidden, shifted 100 px down and fully transparent, so each animation
        // below slides it up and fades it in from the same start.
        views.forEach {
            it.invisible()
            it.translationY = 100f
            it.alpha = 0f
        }

        val handler = Handler(Looper.getMainLooper())
        // Starts are spaced 200 ms apart by list index. With six views, the last one begins at
        // 1000 ms and ends at 1600 ms, given the 600 ms duration.
        views.forEachIndexed { index, view ->
            handler.postDelayed({
                view.show()
                view.animate()
                    .translationY(0f)
                    .alpha(1f)
                    .setDuration(600)
                    .start()
            }, (index * 200L))
        }
    }

    private fun initRemoteConfig() {
        RemoteConfig.initRemoteConfig {
            // The settings are copied only on a successful fetch. On failure, the RemoteConfig
            // fields keep what they held before, but consent and the permission prompt still run.
            if (it.isSuccessful) {
                loadAllRemoteConfigSettings()
            }
            // This call comes after the settings copy, so is_load_inter_splash, read inside the
            // consent callback, sees the fetched value.
            processAdConsent()
            // Without full ads, the notification prompt needs API 33+ and a missing grant. With
            // full ads, it is skipped when the native full splash is on, and the grant is not
            // checked first.
            if (!isFullAdsAdmob()) {
                Log.d("iiiiii", "444")
                if (is32Plus() && !checkPermissionNotification()) {
                    Log.d("iiiiii", "111")
                    requestPermissionNotificationV2()
                }
            } else {
                Log.d("iiiiii111", "${RemoteConfig.is_load_native_full_splash}")
                if (!RemoteConfig.is_load_native_full_splash) {
                    Log.d("iiiiii555", "${RemoteConfig.is_load_native_full_splash}")
                    requestPermissionNotificationV2()
                }
            }
        }
    }


    private fun loadAdsInterSplash() {
        // This callback is assigned before any load starts, so every branch below and onResume
        // share it, and its onNextAction leads to openNextScreen.
        interCallback = object : AdCallback() {
            override fun onNextAction() {
                super.onNextAction()
                openNextScreen()
            }
        }

        // Only full ads with the native full splash flag uses the native variant. The other two
        // branches make the same call with inter_splash_2 listed before inter_splash.
        if (isFullAdsAdmob()) {
            if (RemoteConfig.is_load_native_full_splash) {
                Admob.getInstance().loadInterSplashWithNativeFullScreen(
                    this,
                    listOf(
                        getString(R.string.inter_splash_2),
                        getString(R.string.inter_splash)
                    ),
                    listOf(getString(R.string.native_full_splash)),
                    interCallback
                )
            } else {
                Admob.getInstance().loadInterSplash(
                    this,
                    listOf(
                        getString(R.string.inter_splash_2),
                        getString(R.string.inter_splash)
                    ), interCallback
                )
            }
        } else {
            Admob.getInstance().loadInterSplash(
                this,
                listOf(
                    getString(R.string.inter_splash_2),
                    getString(R.string.inter_splash)
                ), interCallback
            )
        }
    }

    private fun openNextScreen() {
        // A splash closed with Back before its wait or ad flow ended opens nothing.
        if (isFinishing) return
        // The next screen receives LANGUAGE_FIRST_ADS_NATIVE set to true on every path that
        // reaches this point.
        this@SplashActivity.showActivity(
            this,
            LanguageStartActivity::class.java,
            Bundle().apply {
                putBoolean("LANGUAGE_FIRST_ADS_NATIVE", true)
            }
        )
        // Finishing right after the launch removes the splash, so Back from the next screen does
        // not return here.
        this@SplashActivity.finish()
    }

    private fun processAdConsent() {
        val consentHelper = ConsentHelper.getInstance(this)
        // When canLoadAndShowAds is false, the helper is reset before obtainConsentAndShow, so
        // that flow starts from a cleared state.
        if (!consentHelper.canLoadAndShowAds()) {
            consentHelper.reset()
        }
        consentHelper.obtainConsentAndShow(this) {
            // When the interstitial is on, the next screen waits for the ad callback. When it is
            // off, it waits the same fixed 3000 ms as the offline path.
            if (RemoteConfig.is_load_inter_splash) {
                loadAdsInterSplash()
            } else {
                Handler(Looper.getMainLooper()).postDelayed({
                    openNextScreen()
                }, 3000)
            }
        }
    }

    private fun setupDynamicShortcuts() {
        // ShortcutManager and ShortcutInfo exist only from API 25 (N_MR1), so older devices skip
        // the shortcut entirely.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N_MR1) {
            try {
                val shortcutManager = getSystemService(ShortcutManager::class.java)

                val shortTitle = getString(R.string._uninstall)

                // The fixed id "tvTitle" means every launch rebuilds the same shortcut rather than
                // adding a new one.
                val shortcut =
                    ShortcutInfo.Builder(this, "tvTitle")
                    .setShortLabel(shortTitle)
                    .setLongLabel(shortTitle)
                    .setIcon(Icon.createWithResource(this, R.drawable.ic_uninstall))
                    .setIntent(Intent(Intent.ACTION_VIEW).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // The target is named by package and class strings rather than by a class
                        // reference, so a rename of that activity must be mirrored here.
                        setClassName(
                            "com.jalsanex.find.myphone.phonelocator.antitheft",
                            "com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity.SplashUninstallActivity"
                        )
                    })
                    .build()

                // getSystemService can return null, and in that case the shortcut is silently
                // skipped.
                shortcutManager?.let {
                    // Assigning dynamicShortcuts replaces the whole list with this one entry. The
                    // add call then reuses the same id, which keeps a single entry.
                    it.dynamicShortcuts = listOf(shortcut)
                    it.addDynamicShortcuts(listOf(shortcut))
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // This branch mirrors the one in loadAdsInterSplash. The check is skipped only when
            // full ads and the native full splash are both on, which is the case that used the
            // native loader.
            if (isFullAdsAdmob()) {
                if (!RemoteConfig.is_load_native_full_splash) {
                    Admob.getInstance().onCheckShowSplashWhenFail(this, interCallback, 1000)
                }
            } else {
                Admob.getInstance().onCheckShowSplashWhenFail(this, interCallback, 1000)
            }
        } catch (e: Exception) {
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            // This uses the same condition as onResume, so the loading dialog is dismissed in
            // exactly the cases where onCheckShowSplashWhenFail was called.
            if (isFullAdsAdmob()) {
                if (!RemoteConfig.is_load_native_full_splash) {
                    Admob.getInstance().dismissLoadingDialog()
                }
            }else{
                Admob.getInstance().dismissLoadingDialog()
            }
        }catch (_:Exception){

        }
    }

    /**
     * This is intentionally empty, because all setup runs from setupViews.
     */
    override fun setupListeners() {

    }

    override fun setupData() {

    }

    /**
     * Each RemoteConfig field is read from the key of the same name. Two of them,
     * interval_show_interstitial and cb_fetch_interval, are read as Long and the rest as Boolean.
     * Adding a flag needs a field and a line here with a matching key.
     */
    private fun loadAllRemoteConfigSettings() = run {
        is_load_native_language = getRemoteConfigBoolean("is_load_native_language")
        is_load_native_language_setting = getRemoteConfigBoolean("is_load_native_language_setting")
        is_load_native_language_select = getRemoteConfigBoolean("is_load_native_language_select")
        is_load_inter_intro = getRemoteConfigBoolean("is_load_inter_intro")
        is_load_native_permission = getRemoteConfigBoolean("is_load_native_permission")
        is_load_native_setting = getRemoteConfigBoolean("is_load_native_setting")
        is_load_native_intro_1 = getRemoteConfigBoolean("is_load_native_intro_1")
        is_load_native_intro_2 = getRemoteConfigBoolean("is_load_native_intro_2")
        is_load_native_intro_3 = getRemoteConfigBoolean("is_load_native_intro_3")
        is_load_native_home = getRemoteConfigBoolean("is_load_native_home")
        is_load_native_sound_item_1 = getRemoteConfigBoolean("is_load_native_sound_item_1")
        is_load_native_sound_item_2 = getRemoteConfigBoolean("is_load_native_sound_item_2")
        is_load_native_sound_item_3 = getRemoteConfigBoolean("is_load_native_sound_item_3")
        is_load_native_flashlight = getRemoteConfigBoolean("is_load_native_flashlight")
        is_load_native_sensitivity = getRemoteConfigBoolean("is_load_native_sensitivity")
        is_load_native_setting_sound = getRemoteConfigBoolean("is_load_native_setting_sound")
        is_load_inter_sound = getRemoteConfigBoolean("is_load_inter_sound")
        is_load_inter_flashlight = getRemoteConfigBoolean("is_load_inter_flashlight")
        is_load_banner_all = getRemoteConfigBoolean("is_load_banner_all")
        is_load_native_how_to_use = getRemoteConfigBoolean("is_load_native_how_to_use")
        is_load_native_clap_setting = getRemoteConfigBoolean("is_load_native_clap_setting")
        is_load_native_add_sound = getRemoteConfigBoolean("is_load_native_add_sound")
        is_load_native_intro_4 = getRemoteConfigBoolean("is_load_native_intro_4")
        is_load_native_permission_camera = getRemoteConfigBoolean("is_load_native_permission_camera")
        is_load_native_permission_record = getRemoteConfigBoolean("is_load_native_permission_record")
        is_load_native_permission_notification = getRemoteConfigBoolean("is_load_native_permission_notification")
        is_load_native_permission_storage = getRemoteConfigBoolean("is_load_native_permission_storage")
        is_load_native_exit = getRemoteConfigBoolean("is_load_native_exit")
        is_load_banner_collapse_home = getRemoteConfigBoolean("is_load_banner_collapse_home")
        is_load_inter_home = getRemoteConfigBoolean("is_load_inter_home")
        is_load_inter_back = getRemoteConfigBoolean("is_load_inter_back")
        interval_show_interstitial = getRemoteConfigLong("interval_show_interstitial")
        cb_fetch_interval = getRemoteConfigLong("cb_fetch_interval")
        is_load_inter_splash = getRemoteConfigBoolean("is_load_inter_splash")
        is_load_native_intro_full1 = getRemoteConfigBoolean("is_load_native_intro_full1")
        is_load_native_intro_full2 = getRemoteConfigBoolean("is_load_native_intro_full2")

        // config splash full screen
        is_load_native_full_all = getRemoteConfigBoolean("is_load_native_full_all")

        // processAdConsent, the permission prompt, loadAdsInterSplash, onResume and onStop all
        // branch on this flag, so it must be set here before any of them read it.
        is_load_native_full_splash = getRemoteConfigBoolean("is_load_native_full_splash")
        // config uninstall
        is_load_inter_splash_from_uninstall =
            getRemoteConfigBoolean("is_load_inter_splash_from_uninstall")

        is_load_native_uninstall = getRemoteConfigBoolean("is_load_native_uninstall")

        is_load_inter_uninstall = getRemoteConfigBoolean("is_load_inter_uninstall")

        // This flag is read here, but setupViews and initRemoteConfig do not consult it.
        switch_notification_permission = getRemoteConfigBoolean("switch_notification_permission")

    }

    /**
     * The label tracks each progress value as an integer percent, so a report of 45 shows "Loading
     * (45%)...".
     */
    private fun loadProgressBarAnimation() {
        binding.loadFile.setOnProgress(object : ICallBackProgress {
            override fun onProgress(progress: Int) {
                // Cập nhật text khi progress thay đổi
                binding.tvLoading.setText("Loading (${progress}%)...")
            }
        })
    }


}
