/*
 * Gathers shared string constants so every place that reads or writes a setting uses the same
 * spelling; LocaleHelper reads the selected language through PREFERENCE_SELECTED_LANGUAGE.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils

object Constant {
    /**
     * Stores the chosen language's display name, not its ISO code; LocaleHelper matches it against
     * localized string resources, so if those resource texts change, a saved name stops matching
     * and falls back to English.
     */
    const val PREFERENCE_SELECTED_LANGUAGE = "preference_selected_language"
    const val RATED = "RATED"
    /**
     * Address of the privacy policy page, kept as a compile-time constant.
     */
    const val POLICY_URL = "https://app-policy.example/policy"
    const val ON_DEMO = "on_demo"
    const val OFF_DEMO = "off_demo"
    const val LOAD_GUIDE_FIRST_HOME = "LOAD_GUIDE_FIRST_HOME"
    const val LANGUAGE_FIRST_ADS_NATIVE = "LANGUAGE_FIRST_ADS_NATIVE"
    const val LANGUAGE_FIRST = "LANGUAGE_FIRST"
    const val LANGUAGE_FIRST_DEFAULT_LOCALE = "LANGUAGE_FIRST_DEFAULT_LOCALE"
    const val SENSITIVITY_VALUE = "SENSITIVITY_VALUE"
    const val CLAP_HOME = "CLAP_HOME"
    const val SET_CLAP = "SET_CLAP"
    const val SET_SOUND_SECOND = "SET_SOUND_SECOND"
    const val REJECT_TRUE = "REJECT_TRUE"
    const val REJECT_FALSE = "REJECT_FALSE"
    const val SET_MUSIC_ANIMAL = "SET_MUSIC_ANIMAL"
    const val SET_SOUND_ANIMAL = "SET_SOUND_ANIMAL"
    const val SET_SENSITIVITY = "SET_SENSITIVITY"
    const val SET_IMAGE_ANIMAL_DISABLE = "SET_IMAGE_ANIMAL_DISABLE"
    const val SET_IMAGE_ANIMAL = "SET_IMAGE_ANIMAL"
    const val SET_ADD_LINK_SOUND_OTHER = "SET_ADD_LINK_SOUND_OTHER"
    const val PERMISSION_FIRST="PERMISSION_FIRST"
    /**
     * Unlike most keys here this one is lowercase; the exact text matters because it is the lookup
     * key.
     */
    const val APPLICATION_ENABLE="application_enable"
    const val COUNT_EXIT = "COUNT_EXIT"
    const val SETTING_TURN_OFF_CLAP_WHEN_SCREEN_ON = "SETTING_TURN_OFF_CLAP_WHEN_SCREEN_ON"
    const val SETTING_TURN_OFF_CLAP_WHEN_VIBRATE = "SETTING_TURN_OFF_CLAP_WHEN_VIBRATE"
    const val SETTING_TURN_OFF_CLAP_WHEN_BATTERY_SAVER = "SETTING_TURN_OFF_CLAP_WHEN_BATTERY_SAVER"
}
