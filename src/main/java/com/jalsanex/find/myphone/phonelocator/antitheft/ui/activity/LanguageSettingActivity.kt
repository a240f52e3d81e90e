/*
 * Shows nine app languages, marks the saved one as selected, and stores the user's choice.
 * setupViews loads a native ad and builds the list. It maps the device locale to a display name
 * and reads the saved choice. Only then does it fill the RecyclerView, which needs that saved
 * value. setupListeners wires the adapter callback: a tap saves the choice and then starts
 * IntroActivity or HomeActivity. Both the tap and the loBack click call finishAffinity, which
 * closes this activity and the ones below it in the task.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity

import android.content.res.Resources
import android.os.Build
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellazo.clap.databinding.ActivityLanguageSettingBinding
import com.jalsanex.find.myphone.phonelocator.antitheft.R
import com.jalsanex.find.myphone.phonelocator.antitheft.ads_config.AdsNativeConfig
import com.jalsanex.find.myphone.phonelocator.antitheft.callback.CallBack
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.getPref
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.isFullAdsAdmob
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.setPref
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.showActivity
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.adapter.LanguagesSettingAdapter
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.model.NTDModelLanguageAppntd
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.RemoteConfig
import com.jalsanex.find.myphone.phonelocator.antitheft.utils.CallBackAppntd
import kotlinx.coroutines.launch
import java.util.Locale

class LanguageSettingActivity : BaseActivity<ActivityLanguageSettingBinding>() {
    /**
     * Holds a display name rather than a locale code, because it is compared with languageName. It
     * is assigned in setupViews before initRecyclerview reads it, and reading it earlier throws.
     */
    private lateinit var stringLanguage: String
    private var listLanguage: MutableList<NTDModelLanguageAppntd> = ArrayList()
    private val languagesAdapter by lazy { LanguagesSettingAdapter() }
    /**
     * Briefly holds the raw locale string, such as "pt_BR", and is then overwritten with the
     * matching display name.
     */
    private var languageDefaultDevice: String = ""
    override fun setViewBinding(): ActivityLanguageSettingBinding {
        return ActivityLanguageSettingBinding.inflate(LayoutInflater.from(this))
    }

    override fun setupData() {
    }

    override fun setupViews() {

        loadNativeSetting()


        // build list of languages
        listLanguage.add(NTDModelLanguageAppntd(getString(R.string.french), "fr", false, R.drawable.ic_french))
        // List order fixes each row's position, so the index passed to the adapter in
        // initRecyclerview depends on it.
        listLanguage.add(NTDModelLanguageAppntd(getString(R.string.portuguese), "pt", false, R.drawable.ic_portuguese))
        listLanguage.add(NTDModelLanguageAppntd(getString(R.string.spanish), "es", false, R.drawable.ic_spanish))
        listLanguage.add(NTDModelLanguageAppntd(getString(R.string.english), "en", false, R.drawable.ic_english))
        listLanguage.add(NTDModelLanguageAppntd(getString(R.string.hindi), "hi", false, R.drawable.ic_hindi))
        listLanguage.add(NTDModelLanguageAppntd(getString(R.string.german), "de", false, R.drawable.ic_german))
        listLanguage.add(NTDModelLanguageAppntd(getString(R.string.indonesian), "in", false, R.drawable.ic_indo))
        listLanguage.add(NTDModelLanguageAppntd(getString(R.string.arabic), "ar", false, R.drawable.ic_arabic))
        listLanguage.add(NTDModelLanguageAppntd(getString(R.string.italian), "it", false, R.drawable.ic_italian))

        // map the device locale to the display name of a supported language
        try {
            // The raw locale is lowercased and tested for substrings in order, and the first match
            // wins. For "pt_BR", the test for "pt_" picks Portuguese. A locale with no region
            // part, such as "fr", has no underscore and falls through to English.
            languageDefaultDevice = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                languageDefaultDevice = Resources.getSystem().configuration.locales.get(0).toString()
                if (languageDefaultDevice.lowercase(Locale.ROOT).contains("in_")) {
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
                // Below API 24, the device locale is not read and English is assumed.
                getString(R.string.english)
            }
            // The flag is set to true on both the normal path and the exception path. It is
            // cleared at the check below only when the saved choice equals the device default.
            setPref(this, "LANGUAGE_FIRST_DEFAULT_LOCALE", true)
        } catch (ignored: Exception) {
            // Any failure while reading the locale falls back to English.
            languageDefaultDevice = getString(R.string.english)
            setPref(this, "LANGUAGE_FIRST_DEFAULT_LOCALE", true)
        }

        // load the saved language
        stringLanguage = getPref(this, "preference_selected_language", getString(R.string.english)).toString()

        // Both sides are display names from the current resources, so this compares names, not
        // locale codes.
        if (stringLanguage == languageDefaultDevice) {
            setPref(this, "LANGUAGE_FIRST_DEFAULT_LOCALE", false)
        }

        // This must run after stringLanguage is assigned, because it preselects the row that
        // matches stringLanguage.
        initRecyclerview()

        binding.loBack.setOnClickListener {
            showActivity(this@LanguageSettingActivity, this@LanguageSettingActivity, IntroActivity::class.java)
            finishAffinity()
        }

    }

    override fun setupListeners() {
        // click back
        binding.icBack.setOnClickListener { onBackPressed() }
        // click language item
        languagesAdapter.callBackLanguage(object : CallBackAppntd.CallBackLanguage {
            // Saves the adapter's value under the same key read in setupViews. The next visit
            // preselects a row only if this value equals one of the languageName entries. The new
            // screen depends on isFullAdsAdmob: IntroActivity when true, HomeActivity otherwise.
            override fun callBackLanguage(language: String, position: Int) {
                this@LanguageSettingActivity.stringLanguage = language
                setPref(this@LanguageSettingActivity, "preference_selected_language", this@LanguageSettingActivity.stringLanguage)
                languagesAdapter.checkSelectView(position)
                showActivity(this@LanguageSettingActivity, this@LanguageSettingActivity, if (isFullAdsAdmob()) IntroActivity::class.java else HomeActivity::class.java)
                finishAffinity()
            }
        })
    }

    // init recyclerview
    private fun initRecyclerview() {
        // Passes the index of the first entry whose languageName equals the saved value, or -1
        // when none matches. For example, if the saved value equals getString(R.string.english),
        // index 3 is passed. The early return stops the fallback call below from running. Any
        // exception is swallowed, and the list may then stay without an adapter.
        try {
            val recyclerView = binding.recyclerView
            recyclerView.layoutManager = LinearLayoutManager(this@LanguageSettingActivity, RecyclerView.VERTICAL, false)
            for (i in listLanguage.indices) {
                if(listLanguage[i].languageName == stringLanguage){
                    languagesAdapter.addAll(listLanguage, i)
                    recyclerView.adapter = languagesAdapter
                    return
                }
            }
            languagesAdapter.addAll(listLanguage, -1)
            recyclerView.adapter = languagesAdapter
        } catch (ignored: Exception) {
        }
    }

    /**
     * Requests the native ad once right away. It also registers a callback that requests it again
     * into the same nativeAds container. The request runs in lifecycleScope, so it is cancelled
     * when this activity is destroyed.
     */
    private fun loadNativeSetting() {
        AdsNativeConfig.loadNativeMedia(this, getString(R.string.native_language_setting),
            RemoteConfig.is_load_native_language_setting, binding.nativeAds)

        try {
            AdsNativeConfig.callBackLoadNative(object : CallBack.CallBackLoadNative {
                override fun callBackLoadNative() {
                    lifecycleScope.launch {
                        AdsNativeConfig.loadNativeMedia(
                            this@LanguageSettingActivity,
                            getString(R.string.native_language_setting),
                            RemoteConfig.is_load_native_language_setting, binding.nativeAds
                        )
                    }
                }
            })
        } catch (e: Exception) {
        }
    }
}
