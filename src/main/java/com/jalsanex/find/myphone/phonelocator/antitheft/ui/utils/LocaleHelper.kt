/*
 * Builds a Context whose resources follow the user's saved language: the saved display name is
 * mapped to an ISO code, which becomes the process default Locale and the locale of a new
 * configured Context.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils

import android.content.Context
import android.content.res.Configuration
import com.jalsanex.find.myphone.phonelocator.antitheft.R
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.getPref
import java.util.Locale

object LocaleHelper {

    /**
     * An empty saved value or any name matching none of the listed resources yields "en"; for
     * example, a saved value equal to the French resource string gives "fr".
     */
    private fun getLanguageCode(c: Context): String {
        val language = c.getString(R.string.english)
        return when {
            c.getPref(Constant.PREFERENCE_SELECTED_LANGUAGE, language).toString() != "" -> {
                val lang = c.getPref(Constant.PREFERENCE_SELECTED_LANGUAGE, c.getString(R.string.english)).toString()
                when (lang) {
                    c.getString(R.string.arabic) -> "ar"
                    c.getString(R.string.bengali) -> "bn"
                    c.getString(R.string.french) -> "fr"
                    c.getString(R.string.german) -> "de"
                    c.getString(R.string.hindi) -> "hi"
                    c.getString(R.string.indonesian) -> "id"
                    c.getString(R.string.italian) -> "it"
                    c.getString(R.string.korean) -> "ko"
                    c.getString(R.string.portuguese) -> "pt"
                    c.getString(R.string.russian) -> "ru"
                    c.getString(R.string.spanish) -> "es"
                    else -> "en"
                }
            }
            else -> "en"
        }
    }
    private fun updateResources(contextMain: Context, language: String): Context {
        // Taiwan Chinese needs language and country passed separately; every other code becomes a
        // language-only Locale.
        val locale = if (language == "zh-rTW") {
            Locale("zh", "TW")
        } else {
            Locale(language)
        }

        // Changes the JVM-wide default, so locale-sensitive formatting elsewhere also follows this
        // language.
        Locale.setDefault(locale)

        val configuration = Configuration(contextMain.resources.configuration)
        configuration.setLocale(locale)

        // Callers must use the returned Context; contextMain keeps its previous configuration.
        return contextMain.createConfigurationContext(configuration)
    }

    fun setLocale(c: Context): Context {
        return updateResources(c, getLanguageCode(c))
    }
}
