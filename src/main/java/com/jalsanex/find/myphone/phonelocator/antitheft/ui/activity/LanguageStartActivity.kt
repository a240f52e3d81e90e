/*
 * Runs the first-launch language picker: it builds a fixed list of nine languages, works out a
 * default display name from the device locale, and shows the list in a RecyclerView whose header
 * title follows the current pick. Ad slots share one container, binding.nativeAds. loadNativeStart
 * fills it when the screen opens, and showNativeLanguageSelect swaps in an ad preloaded by
 * loadNativeLanguageSelect once a language is tapped. The tick button's alpha acts as the
 * "language chosen" flag. A tap at full alpha saves the display name to preferences and moves on
 * to LanguageApplyActivity.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import com.ellazo.clap.databinding.ActivityLanguageStartBinding
import com.jalsanex.find.myphone.phonelocator.antitheft.R
import com.jalsanex.find.myphone.phonelocator.antitheft.ads_config.AdsNativeConfig
import com.jalsanex.find.myphone.phonelocator.antitheft.callback.CallBack
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.getPref
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.hide
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.is32Plus
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.isFullAdsAdmob
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.isNetworkAvailable
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.setPref
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.show
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.adapter.LanguagesAdapter
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.model.NTDModelLanguageAppntd
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.NetUtils
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.RemoteConfig
import com.jalsanex.find.myphone.phonelocator.antitheft.utils.CallBackAppntd
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * setupViews must run before setupListeners, because the selection callback and tick handler read
 * stringLanguage and the adapter that setupViews prepares.
 */
class LanguageStartActivity : BaseActivity<ActivityLanguageStartBinding>() {
    /**
     * One lazily created adapter is shared by initRecyclerview, which fills it, and
     * setupListeners, which registers the selection callback on it.
     */
    private val languagesAdapter: LanguagesAdapter by lazy { LanguagesAdapter() }
    /**
     * Filled once in setupViews with nine entries, each starting unselected. The order of the add
     * calls is the order handed to the adapter.
     */
    private var listLanguage= mutableListOf<NTDModelLanguageAppntd>()
    /**
     * Holds the localized display name (from getString) that the device locale maps to, not the
     * raw locale code. It is compared by equality with the saved preference.
     */
    private var languageDefaultDevice = ""
    /**
     * A non-null value means a preloaded ad is ready for showNativeLanguageSelect. Load failure,
     * an impression, or skipped loading leaves or resets it to null.
     */
    var mNativeAdLanguageSelect: NativeAd? = null


    override fun setViewBinding(): ActivityLanguageStartBinding {
        return ActivityLanguageStartBinding.inflate(LayoutInflater.from(this))

    }

    /**
     * Holds a display name rather than a locale code. It starts from the saved preference and is
     * overwritten by each tap in the list.
     */
    private lateinit var stringLanguage: String

    override fun setupViews() {

        // An alpha of 0.8 marks "nothing picked yet". The tick click handler proceeds only when
        // the alpha is exactly 1f, which only the selection callback sets.
        binding.ivTick.alpha = 0.8f
        // Starts the top-slot ad load (which hides the tick until it resolves) before preloading
        // the ad shown after a selection.
        loadNativeStart()
        loadNativeLanguageSelect(this)


        // In full-ads mode with the full splash native flag on, a missing notification permission
        // hides the ad container and asks for the permission first. onRequestPermissionsResult
        // shows the container again.
        if(isFullAdsAdmob() && RemoteConfig.is_load_native_full_splash){
            if(!checkPermissionNotification() && is32Plus()){
                binding.nativeAds.hide()
                // Request code 1333 is the value onRequestPermissionsResult checks for.
                requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1333)
                binding.nativeAds.hide()
            }else{
                if ((RemoteConfig.is_load_native_language) && isNetworkAvailable(this) && ConsentHelper.getInstance(this@LanguageStartActivity).canRequestAds()) {
                    binding.nativeAds.show()
                }
            }
        }else if ((RemoteConfig.is_load_native_language) && isNetworkAvailable(this) && ConsentHelper.getInstance(this@LanguageStartActivity).canRequestAds()) {
            binding.nativeAds.show()
        }

        // Languages offered in the app
        listLanguage.add(
            NTDModelLanguageAppntd(
                getString(R.string.french),
                "fr",
                false,
                R.drawable.ic_french
            )
        )
        listLanguage.add(
            NTDModelLanguageAppntd(
                getString(R.string.portuguese),
                "pt",
                false,
                R.drawable.ic_portuguese
            )
        )
        listLanguage.add(
            NTDModelLanguageAppntd(
                getString(R.string.spanish),
                "es",
                false,
                R.drawable.ic_spanish
            )
        )
        listLanguage.add(
            NTDModelLanguageAppntd(
                getString(R.string.english),
                "en",
                false,
                R.drawable.ic_english
            )
        )
        listLanguage.add(
            NTDModelLanguageAppntd(
                getString(R.string.hindi),
                "hi",
                false,
                R.drawable.ic_hindi
            )
        )
        listLanguage.add(
            NTDModelLanguageAppntd(
                getString(R.string.german),
                "de",
                false,
                R.drawable.ic_german
            )
        )
        listLanguage.add(
            NTDModelLanguageAppntd(
                getString(R.string.indonesian),
                "in",
                false,
                R.drawable.ic_indo
            )
        )
        listLanguage.add(
            NTDModelLanguageAppntd(
                getString(R.string.arabic),
                "ar",
                false,
                R.drawable.ic_arabic
            )
        )
        listLanguage.add(
            NTDModelLanguageAppntd(
                getString(R.string.italian),
                "it",
                false,
                R.drawable.ic_italian
            )
        )


        // Getting the default language of the device
        try {
            // Maps the first system locale to a display name by substring match on its lowercased
            // raw form. For example, "fr_FR" becomes "fr_fr", contains "fr_" and yields French.
            // "ja_JP" matches no branch and yields English.
            languageDefaultDevice = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Retrieve the raw name of the language (e.g. "in_ID")
                languageDefaultDevice =
                    Resources.getSystem().configuration.locales[0].toString()

                // The lowercase with Locale.ROOT keeps the match independent of the device's own
                // locale rules, and checking the underscore avoids matching a bare language code
                // with no region.
                if (languageDefaultDevice.lowercase(Locale.ROOT)
                        .contains("in_")
                ) {
                    getString(R.string.indonesian)
                } else if (languageDefaultDevice.lowercase(Locale.ROOT).contains("en_")) {
                    getString(R.string.english)
                } else if (languageDefaultDevice.lowercase(Locale.ROOT).contains("es_")) {
                    getString(R.string.spanish)
                } else if (languageDefaultDevice.lowercase(Locale.ROOT).contains("fr_")) {
                    getString(R.string.french)
                } else if (languageDefaultDevice.lowercase(Locale.ROOT).contains("pt_")) {
                    getString(R.string.portuguese)
                } else if (languageDefaultDevice.lowercase(Locale.ROOT).contains("hi_")) {
                    getString(R.string.hindi)
                } else if (languageDefaultDevice.lowercase(Locale.ROOT).contains("de_")) {
                    getString(R.string.german)
                } else if (languageDefaultDevice.lowercase(Locale.ROOT).contains("in_")) {
                    getString(R.string.indonesian)
                } else if (languageDefaultDevice.lowercase(Locale.ROOT).contains("ar_")) {
                    getString(R.string.arabic)
                } else if (languageDefaultDevice.lowercase(Locale.ROOT).contains("it_")) {
                    getString(R.string.italian)
                } else {
                    getString(R.string.english)
                }
            } else {
                // On API levels below N the locale list is not read, so English is the default.
                getString(R.string.english)
            }

            // The flag is set true on both the normal and exception paths. It is cleared just
            // below only when the saved pick equals the device default.
            this.setPref(
                "LANGUAGE_FIRST_DEFAULT_LOCALE",
                true
            )
        } catch (_: Exception) {
            // Any exception while reading the locale leaves English as the device default.
            languageDefaultDevice = getString(R.string.english)
            this.setPref("LANGUAGE_FIRST_DEFAULT_LOCALE", true)
        }
        // Retrieving the language selected by the user from shared preferences
        stringLanguage = this.getPref(
            "preference_selected_language",
            getString(R.string.english)
        ).toString()
        // Example: a device in "de_DE" gives German. On a first run the preference is missing and
        // falls back to English, so the names differ and the flag stays true.
        if (stringLanguage == languageDefaultDevice) {
            this.setPref("LANGUAGE_FIRST_DEFAULT_LOCALE", false)
        }

        // The title is set from the saved pick before the list appears, so the header matches the
        // stored language right away.
        textTranslateHeader(stringLanguage)
        initRecyclerview()


    }


    override fun setupData() {
    }

    override fun setupListeners() {

        binding.ivTick.setOnClickListener {
            // An alpha of 1f means a language was tapped. Only then is the pick persisted and the
            // screen advanced.
            if (binding.ivTick.alpha == 1f) {
                setPref("preference_selected_language", stringLanguage)
                startActivity(Intent(this, LanguageApplyActivity::class.java))
                // Finishing keeps the Back button from returning to this picker.
                finish()
            }else{
                // With no pick yet, a tap only reloads the top ad, which hides the tick again
                // until that load resolves.
                loadNativeStart()
            }
        }

        languagesAdapter.callBackLanguage(object : CallBackAppntd.CallBackLanguage {
            // Runs on each tap. It marks the row, swaps in the preloaded ad, enables the tick at
            // full alpha with the tick icon, and retranslates the header.
            override fun callBackLanguage(language: String, position: Int) {

                    languagesAdapter.hideHandLoading()
                    binding.loading.show()
                    stringLanguage = language
                    languagesAdapter.checkSelectView(position)
                    showNativeLanguageSelect()

                    binding.ivTick.alpha = 1f
                    binding.ivTick.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@LanguageStartActivity,
                            R.drawable.ic_tick
                        )
                    )
                    textTranslateHeader(stringLanguage)
            }
        })

    }


    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerview() {
        try {
            with(binding.recyclerView) {
                layoutManager = LinearLayoutManager(this@LanguageStartActivity, RecyclerView.VERTICAL, false)
                // The list is handed over before the adapter is attached, so the first layout pass
                // already has the rows.
                languagesAdapter.addAll(listLanguage,3)
                adapter = languagesAdapter
            }

        }catch (_:Exception){

        }

    }

    private fun loadNativeLanguageSelect(context: Context) {
        // The early return stops a second request while a preloaded ad is still held.
        if (mNativeAdLanguageSelect != null) {
            return
        }
        // Without network, ad consent or the remote flag, nothing is requested and the slot stays
        // empty. showNativeLanguageSelect then leaves the container unchanged.
        if (isNetworkAvailable(context) && ConsentHelper.getInstance(context).canRequestAds()) {
            if(RemoteConfig.is_load_native_language_select){
                Admob.getInstance().loadNativeAd(context,listOf(context.getString(R.string.native_language_select_2),context.getString(R.string.native_language_select)), object :
                    NativeCallback() {
                    override fun onAdClick() {
                        super.onAdClick()
                        // A click on this ad refreshes the top slot through loadNativeStart.
                        loadNativeStart()
                    }

                   override fun onAdFailedToLoad() {
                       super.onAdFailedToLoad()
                       mNativeAdLanguageSelect=null
                   }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        // After an impression the reference is dropped, so later taps do not push
                        // the same ad object again.
                        mNativeAdLanguageSelect = null
                    }


                    override fun onNativeAdLoaded(nativeAd: NativeAd) {
                        mNativeAdLanguageSelect = nativeAd
                    }
                })
            }else{
                mNativeAdLanguageSelect =null
            }

        } else {
            mNativeAdLanguageSelect = null
        }
    }


    fun loadNativeStart() {
        // The tick stays invisible until the load succeeds, fails, or is skipped. Each of those
        // paths makes it visible again.
        binding.ivTick.visibility=View.INVISIBLE
        if (NetUtils.isNetworkAvailable(this) && ConsentHelper.getInstance(this)
                .canRequestAds() && RemoteConfig.is_load_native_language
        ) {
            try {
                Admob.getInstance()
                    .loadNativeAd(
                        this,
                        getString(R.string.native_language),
                        object : NativeCallback() {
                            override fun onAdClick() {
                                super.onAdClick()
                                loadNativeStart()
                            }

                            override fun onAdFailedToLoad() {
                                // On failure the slot is emptied but left visible, unlike the
                                // skipped-load path below, which also hides it.
                                binding.nativeAds.removeAllViews()
                                binding.ivTick.visibility=View.VISIBLE
                            }

                            override fun onNativeAdLoaded(nativeAd: NativeAd) {
                                var layout = R.layout.custom_native_ad
                                // The layout choice matches showNativeLanguageSelect, so both ads
                                // share the same look in the same container.
                                if (isFullAdsAdmob()) {
                                    layout = R.layout.custom_native_ad_full
                                }
                                val adView: NativeAdView = LayoutInflater.from(this@LanguageStartActivity)
                                    .inflate(
                                        layout, null
                                    ) as NativeAdView
                                // Removing old views first keeps exactly one ad view in the
                                // container.
                                binding.nativeAds.removeAllViews()
                                binding.nativeAds.addView(adView)
                                Admob.getInstance().pushAdsToViewCustom(nativeAd, adView)
                                binding.ivTick.visibility=View.VISIBLE
                            }
                        })
                // The return skips the fallback below. If loadNativeAd throws, control falls
                // through to it instead.
                return
            } catch (_: Exception) {

            }
        }

        // Reached when the load conditions fail or the request threw. It clears and hides the slot
        // and restores the tick.
        binding.nativeAds.removeAllViews()
        binding.ivTick.visibility=View.VISIBLE
        binding.nativeAds.hide()
    }



    private fun showNativeLanguageSelect() {
        // Uses the same gates as loadNativeLanguageSelect. When they hold but no ad is cached, the
        // container is left as it is.
        if(RemoteConfig.is_load_native_language_select && ConsentHelper.getInstance(this).canRequestAds() && isNetworkAvailable(this@LanguageStartActivity)){
            if(mNativeAdLanguageSelect!=null ){
                var layout = R.layout.custom_native_ad
                if (isFullAdsAdmob()) {
                    layout = R.layout.custom_native_ad_full
                }
                val adView = LayoutInflater.from(this)
                    .inflate(
                        layout,
                        null
                    ) as NativeAdView
                // Made visible explicitly because setupViews may have hidden the container while
                // asking for the notification permission.
                binding.nativeAds.visibility=View.VISIBLE
                binding.nativeAds.removeAllViews()
                binding.nativeAds.addView(adView)
                Admob.getInstance().pushAdsToViewCustom(mNativeAdLanguageSelect, adView)


                try {
                    // Registers a hook with AdsNativeConfig. When that hook fires, loadNativeStart
                    // runs in lifecycleScope, so it is tied to this activity's lifecycle and runs
                    // on the main thread.
                    AdsNativeConfig.callBackLoadNative(object : CallBack.CallBackLoadNative {
                        override fun callBackLoadNative() {
                            lifecycleScope.launch {
                                loadNativeStart()
                            }
                        }
                    })
                }catch (_:java.lang.Exception){

                }
            }
        }else{
            binding.nativeAds.hide()
            binding.nativeAds.removeAllViews()
        }
    }


    /**
     * Compares the argument with localized display names, so it expects the same form that
     * setupViews and the preference use. A value matching no branch leaves the current title.
     */
    private fun textTranslateHeader(stringLanguage: String) {
        Log.d("iiiiii", stringLanguage)

        if (stringLanguage == getString(R.string.english)) {
            binding.tvTitle.text = "Languages"


        } else if (stringLanguage == getString(R.string.french)) {
            binding.tvTitle.text ="Langue"

        } else if (stringLanguage == getString(R.string.hindi)) {
            binding.tvTitle.text = "भाषा"


        } else if (stringLanguage == getString(R.string.spanish)) {
            binding.tvTitle.text = "Idioma"


        }else if (stringLanguage == getString(R.string.german)) {
            binding.tvTitle.text ="Sprache"

        }else if (stringLanguage == getString(R.string.arabic)) {
            binding.tvTitle.text = "لغة"


        }else if (stringLanguage == getString(R.string.portuguese)) {
            binding.tvTitle.text ="Linguagem"

        }else if (stringLanguage == getString(R.string.indonesian)) {

            binding.tvTitle.text = "Bahasa"


        } else if (stringLanguage == getString(R.string.italian)) {

            binding.tvTitle.text = "Lingue"

        }

    }
    /**
     * Handles the answer to the notification request made in setupViews.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1333) {
            try {
                // Re-shows the container hidden before the permission request, under the same
                // network, remote-flag and version checks.
                if(isFullAdsAdmob() && isNetworkAvailable(this)&& RemoteConfig.is_load_native_language && is32Plus()){
                    binding.nativeAds.show()
                }
                // The grant array can be empty when the request is interrupted, hence the size
                // check. Each denial adds one to REJECT_TRUE, for example 0 to 1, then 1 to 2 on
                // the next denial.
                if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    setPref("REJECT_TRUE", getPref("REJECT_TRUE", 0) + 1)
                }

            }catch (_:java.lang.Exception){

            }
        }

    }

}
