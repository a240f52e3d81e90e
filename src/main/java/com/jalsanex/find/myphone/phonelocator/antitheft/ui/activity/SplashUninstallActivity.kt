/*
 * Shows an animated splash screen, opened from a launcher shortcut that it registers, and decides
 * whether to show a splash interstitial before opening UninstallActivity. setupViews starts the
 * flow: it registers the shortcut, binds the progress label, staggers the entrance animation, then
 * either waits three seconds or fetches remote config. The fetch callback copies flag and number
 * values into RemoteConfig's fields. It moves on to consent and the ad load only when the network,
 * is_load_inter_splash_from_uninstall and isFullAdsAdmob all allow it. The ad path and each timed
 * path end in openNextScreen, and interCallback, set when the ad load begins, is also handed to
 * the check in onResume.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity

import android.content.Intent
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View

import android.content.pm.ShortcutInfo

import com.nlbn.ads.callback.AdCallback
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import com.ellazo.clap.databinding.ActivitySplashBinding
import com.jalsanex.find.myphone.phonelocator.antitheft.R
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.isFullAdsAdmob
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.isNetworkAvailable
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.invisible
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.show
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.showActivity
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.RemoteConfig
import com.jalsanex.find.myphone.phonelocator.antitheft.utils.ICallBackProgress

class SplashUninstallActivity : BaseActivity<ActivitySplashBinding>() {

    /**
     * Stays null until loadAdsInterSplash runs, so onResume passes null to
     * onCheckShowSplashWhenFail on the offline and flag-disabled paths, and before the ad load
     * starts.
     */
    private var interCallback: AdCallback? = null
    override fun setViewBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Left empty: all startup work happens in setupViews.
     */
    override fun setupData() {

    }

    /**
     * The shortcut, progress label and animation are set up before the network branch, so they run
     * whether or not the device is online.
     */
    override fun setupViews() {
        setupDynamicShortcuts()
        loadProgressBarAnimation()
        animateViews()

        // Remote config is fetched only when online. Offline, the ad flow is skipped and the next
        // screen opens after 3 seconds unless this screen was closed by then.
        if (isNetworkAvailable(this)) {
            initRemoteConfig()
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                openNextScreen()
            }, 3000)
        }
    }

    override fun setupListeners() {

    }

    private fun animateViews() {
        // Six views, animated in this list order; each one's position in the list sets its delay.
        val views = listOf<View>(binding.cvLogo, binding.tvAppName, binding.loading, binding.tvLoading, binding.loadFile, binding.txtMessAdvertising)
        // Each view starts hidden, 100 pixels lower and fully transparent, so the later animation
        // slides it up and fades it in.
        views.forEach {
            it.invisible()
            it.translationY = 100f
            it.alpha = 0f
        }

        val handler = Handler(Looper.getMainLooper())
        // The delay grows by 200 ms per index: the first view starts at 0 ms and the sixth (index
        // 5) at 1000 ms, so with 600 ms per animation the last one finishes at 1600 ms.
        views.forEachIndexed { index, view ->
            handler.postDelayed({
                view.show()
                view.animate()
                    .translationY(0f)
                    .alpha(1f)
                    .setDuration(600)
                    .start()
            }, 200L * index)
        }
    }

    /**
     * Both branches of the callback end the same way. A failed fetch only skips copying values, so
     * the RemoteConfig fields keep whatever they held before.
     */
    private fun initRemoteConfig() {
        RemoteConfig.initRemoteConfig {
            // Only a successful fetch overwrites the RemoteConfig fields; each key is copied on
            // its own, so the order of the reads below has no effect.
            if (it.isSuccessful) {
                RemoteConfig.is_load_native_language = RemoteConfig.getRemoteConfigBoolean(
                    "is_load_native_language"
                )
                RemoteConfig.is_load_native_language_setting = RemoteConfig.getRemoteConfigBoolean(
                    "is_load_native_language_setting"
                )
                RemoteConfig.is_load_native_language_select = RemoteConfig.getRemoteConfigBoolean(
                    "is_load_native_language_select"
                )

                RemoteConfig.is_load_inter_intro = RemoteConfig.getRemoteConfigBoolean("is_load_inter_intro")
                RemoteConfig.is_load_native_permission = RemoteConfig.getRemoteConfigBoolean("is_load_native_permission")
                RemoteConfig.is_load_native_setting = RemoteConfig.getRemoteConfigBoolean("is_load_native_setting")

                RemoteConfig.is_load_native_intro_1 = RemoteConfig.getRemoteConfigBoolean("is_load_native_intro_1")
                RemoteConfig.is_load_native_intro_2 = RemoteConfig.getRemoteConfigBoolean("is_load_native_intro_2")
                RemoteConfig.is_load_native_intro_3 = RemoteConfig.getRemoteConfigBoolean("is_load_native_intro_3")
                RemoteConfig.is_load_native_home = RemoteConfig.getRemoteConfigBoolean("is_load_native_home")

                RemoteConfig.is_load_native_sound_item_1 = RemoteConfig.getRemoteConfigBoolean(
                    "is_load_native_sound_item_1"
                )
                RemoteConfig.is_load_native_sound_item_2 = RemoteConfig.getRemoteConfigBoolean(
                    "is_load_native_sound_item_2"
                )
                RemoteConfig.is_load_native_sound_item_3 = RemoteConfig.getRemoteConfigBoolean(
                    "is_load_native_sound_item_3"
                )
                RemoteConfig.is_load_native_flashlight = RemoteConfig.getRemoteConfigBoolean("is_load_native_flashlight")

                RemoteConfig.is_load_native_sensitivity =
                    RemoteConfig.getRemoteConfigBoolean("is_load_native_sensitivity")

                RemoteConfig.is_load_native_setting_sound = RemoteConfig.getRemoteConfigBoolean(
                    "is_load_native_setting_sound"
                )
                RemoteConfig.is_load_inter_sound = RemoteConfig.getRemoteConfigBoolean("is_load_inter_sound")

                RemoteConfig.is_load_inter_flashlight = RemoteConfig.getRemoteConfigBoolean(
                    "is_load_inter_flashlight"
                )

                RemoteConfig.is_load_banner_all = RemoteConfig.getRemoteConfigBoolean("is_load_banner_all")
                RemoteConfig.is_load_native_how_to_use = RemoteConfig.getRemoteConfigBoolean(
                    "is_load_native_how_to_use"
                )
                RemoteConfig.is_load_native_clap_setting = RemoteConfig.getRemoteConfigBoolean(
                    "is_load_native_clap_setting"
                )
                RemoteConfig.is_load_native_add_sound = RemoteConfig.getRemoteConfigBoolean(
                    "is_load_native_add_sound"
                )

                RemoteConfig.is_load_native_intro_4 = RemoteConfig.getRemoteConfigBoolean("is_load_native_intro_4")

                RemoteConfig.is_load_native_permission_camera = RemoteConfig.getRemoteConfigBoolean(
                    "is_load_native_permission_camera"
                )
                RemoteConfig.is_load_native_permission_record = RemoteConfig.getRemoteConfigBoolean(
                    "is_load_native_permission_record"
                )
                RemoteConfig.is_load_native_permission_notification = RemoteConfig.getRemoteConfigBoolean(
                    "is_load_native_permission_notification"
                )
                RemoteConfig.is_load_native_permission_storage = RemoteConfig.getRemoteConfigBoolean(
                    "is_load_native_permission_storage"
                )
                RemoteConfig.is_load_native_exit = RemoteConfig.getRemoteConfigBoolean("is_load_native_exit")
                RemoteConfig.is_load_banner_collapse_home = RemoteConfig.getRemoteConfigBoolean(
                    "is_load_banner_collapse_home"
                )
                RemoteConfig.is_load_inter_home = RemoteConfig.getRemoteConfigBoolean("is_load_inter_home")
                RemoteConfig.is_load_inter_back = RemoteConfig.getRemoteConfigBoolean("is_load_inter_back")

                // These two values are read as numbers with getRemoteConfigLong, not as flags.
                RemoteConfig.interval_show_interstitial =
                    RemoteConfig.getRemoteConfigLong("interval_show_interstitial")
                RemoteConfig.cb_fetch_interval = RemoteConfig.getRemoteConfigLong("cb_fetch_interval")

                RemoteConfig.is_load_inter_splash = RemoteConfig.getRemoteConfigBoolean("is_load_inter_splash")
                RemoteConfig.is_load_native_intro_full1 = RemoteConfig.getRemoteConfigBoolean(
                    "is_load_native_intro_full1"
                )
                RemoteConfig.is_load_native_intro_full2 = RemoteConfig.getRemoteConfigBoolean(
                    "is_load_native_intro_full2"
                )
                RemoteConfig.is_load_native_full_all = RemoteConfig.getRemoteConfigBoolean("is_load_native_full_all")
                RemoteConfig.is_load_native_full_splash = RemoteConfig.getRemoteConfigBoolean(
                    "is_load_native_full_splash"
                )
                // This is the flag that the guard below tests to allow the splash interstitial on
                // this screen.
                RemoteConfig.is_load_inter_splash_from_uninstall = RemoteConfig.getRemoteConfigBoolean(
                    "is_load_inter_splash_from_uninstall"
                )

                RemoteConfig.is_load_native_uninstall = RemoteConfig.getRemoteConfigBoolean("is_load_native_uninstall")
                RemoteConfig.is_load_inter_uninstall = RemoteConfig.getRemoteConfigBoolean("is_load_inter_uninstall")

                RemoteConfig.switch_notification_permission = RemoteConfig.getRemoteConfigBoolean("switch_notification_permission")

                // The network is checked again because it may have dropped during the fetch; if
                // any of the three conditions fails, the screen waits three seconds and moves on
                // without an ad.
                if (!isNetworkAvailable(this) || !RemoteConfig.is_load_inter_splash_from_uninstall || !isFullAdsAdmob()) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        openNextScreen()
                    }, 3000)
                    return@initRemoteConfig
                }


                // When consent no longer allows ads, the consent state is reset before
                // obtainConsentAndShow runs. The ad load starts only from that call's callback, so
                // loadAdsInterSplash never runs ahead of the consent step.
                val consentHelper = ConsentHelper.getInstance(this)
                if (!consentHelper.canLoadAndShowAds()) {
                    consentHelper.reset()
                }
                consentHelper.obtainConsentAndShow(this) {
                    loadAdsInterSplash()
                }
            } else {
                // Failed fetch: the same guard and consent flow run on the fields' existing
                // values, including is_load_inter_splash_from_uninstall.
                if (!isNetworkAvailable(this) || !RemoteConfig.is_load_inter_splash_from_uninstall || !isFullAdsAdmob()) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        openNextScreen()
                    }, 3000)
                    return@initRemoteConfig
                }
                val consentHelper = ConsentHelper.getInstance(this)
                if (!consentHelper.canLoadAndShowAds()) {
                    consentHelper.reset()
                }
                consentHelper.obtainConsentAndShow(this) {
                    loadAdsInterSplash()
                }
            }
        }
    }

    /**
     * The callback is stored in interCallback before either load starts, so onResume can reuse it;
     * onNextAction is the only way the ad path reaches openNextScreen.
     */
    private fun loadAdsInterSplash() {
        interCallback = object : AdCallback() {
            override fun onNextAction() {
                super.onNextAction()
                openNextScreen()
            }
        }
        // is_load_native_full_splash chooses between an interstitial paired with a full-screen
        // native unit and a plain interstitial loaded with a 3000 ms argument.
        if (RemoteConfig.is_load_native_full_splash) {
            Admob.getInstance().loadInterSplashWithNativeFullScreen(
                this,
                getString(R.string.inter_splash_from_uninstall),
                getString(R.string.native_full_splash),
                interCallback
            )
        } else {
            Admob.getInstance().loadSplashInterAdsAfterDelay(
                this,
                getString(R.string.inter_splash_from_uninstall),
                3000,
                interCallback
            )
        }
    }


    /**
     * The listener rewrites the label for each reported value; for example, 45 shows "Loading
     * (45%)...". The text is fixed English, not a string resource.
     */
    private fun loadProgressBarAnimation() {
        binding.loadFile.setOnProgress(object : ICallBackProgress {
            override fun onProgress(progress: Int) {
                binding.tvLoading.text = "Loading ($progress%)..."
            }
        })
    }

    /**
     * finishAffinity closes this screen and any activities below it in the same task, so Back from
     * UninstallActivity does not return here.
     */
    private fun openNextScreen() {
        // A screen closed with Back before its wait or ad flow ended opens nothing.
        if (isFinishing) return
        showActivity(this, UninstallActivity::class.java)
        finishAffinity()
    }


    /**
     * Dynamic shortcuts need API 25 (N_MR1), where ShortcutManager was added; older devices get no
     * shortcut.
     */
    private fun setupDynamicShortcuts() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N_MR1) {
            try {
                val shortcutManager = getSystemService(ShortcutManager::class.java)
                // The id tvTitle identifies the shortcut, so rebuilding it on every launch
                // replaces the same entry instead of adding another.
                val shortcut = ShortcutInfo.Builder(this, "tvTitle")
                    .setShortLabel(this.getString(R.string._uninstall))
                    .setLongLabel(this.getString(R.string._uninstall))
                    .setIcon(
                        Icon.createWithResource(
                            this,
                            R.drawable.ic_uninstall
                        )
                    )
                    .setIntent(Intent(Intent.ACTION_VIEW).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        // The explicit class name points the shortcut back at this activity, so
                        // opening the shortcut reruns this splash flow.
                        this.setClassName(
                            "com.jalsanex.find.myphone.phonelocator.antitheft",
                            "com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity.SplashUninstallActivity"
                        )
                    })
                    .build()

                // setDynamicShortcuts replaces the whole dynamic list with this single shortcut;
                // addDynamicShortcuts with the same id then updates that same entry.
                shortcutManager?.apply {
                    this.setDynamicShortcuts(listOf(shortcut))
                    addDynamicShortcuts(listOf(shortcut))
                }
            } catch (ex: java.lang.Exception) {
                // the launcher shortcut is optional; failures are ignored
            }
        }
    }

    /**
     * Whenever the screen returns to the foreground, onCheckShowSplashWhenFail is called with
     * interCallback and 1000. It is skipped only when full ads are on and the native full-screen
     * splash is chosen, and any exception from the ad library is swallowed.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (isFullAdsAdmob()) {
                if (!RemoteConfig.is_load_native_full_splash) {
                    Admob.getInstance().onCheckShowSplashWhenFail(this, interCallback, 1000)
                }
            } else {
                Admob.getInstance().onCheckShowSplashWhenFail(this, interCallback, 1000)
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Uses the same condition as onResume, written as one expression, so the loading dialog is
     * dismissed in exactly the cases where the resume check runs.
     */
    override fun onStop() {
        super.onStop()
        try {
            if (!isFullAdsAdmob() || !RemoteConfig.is_load_native_full_splash) {
                Admob.getInstance().dismissLoadingDialog()
            }
        } catch (ex: Exception) {
        }
    }


}
