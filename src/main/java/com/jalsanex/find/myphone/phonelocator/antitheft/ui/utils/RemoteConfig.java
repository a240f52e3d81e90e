/*
 * Keeps static feature flags with fixed starting values and wraps access to the shared
 * FirebaseRemoteConfig singleton. Callers run initRemoteConfig once, which resets the singleton,
 * sets a zero minimum fetch interval, loads defaults from an XML resource, then fetches and
 * activates, reporting through the caller's listener. The typed getters read whatever values are
 * currently active on that singleton. This class never assigns its static fields after
 * initialization.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.jalsanex.find.myphone.phonelocator.antitheft.R;

public class RemoteConfig {
    /**
     * Both Long fields start at 15; nothing in this class reads or updates them.
     */
    public static Long cb_fetch_interval = 15L;
    public static Long interval_show_interstitial = 15L;
    /**
     * Every boolean flag starts true, so each stays enabled unless another class assigns it false.
     */
    public static boolean is_load_inter_splash = true;
    public static boolean is_load_native_intro_full1 = true;
    public static boolean is_load_native_intro_full2 = true;
    public static boolean is_load_native_full_all = true;
    public static boolean is_load_native_full_splash = true;
    public static boolean is_load_inter_splash_from_uninstall = true;
    public static boolean is_load_banner_all = true;

    public static boolean is_load_native_uninstall = true;
    public static boolean is_load_inter_uninstall= true;



    public static boolean is_load_banner_collapse_home = true;
    public static boolean is_load_native_home = true;

    public static boolean is_load_native_setting = true;

    public static boolean is_load_native_language = true;

    public static boolean is_load_native_permission = true;

    public static boolean is_load_native_intro_1 = true;
    public static boolean is_load_native_intro_2 = true;
    public static boolean is_load_native_intro_3 = true;
    public static boolean is_load_inter_intro = true;

    public static boolean is_load_native_flashlight = true;

    public static boolean is_load_native_add_sound = true;

    public static boolean is_load_native_how_to_use = true;

    public static boolean is_load_native_sensitivity = true;

    public static boolean is_load_native_intro_4 = true;

    public static boolean is_load_inter_back = true;
    public static boolean is_load_inter_home = true;
    public static boolean is_load_inter_flashlight = true;
    public static boolean is_load_inter_sound = true;

    public static boolean is_load_native_language_setting = true;
    public static boolean is_load_native_language_select = true;

    public static boolean is_load_native_setting_sound = true;

    public static boolean is_load_native_permission_camera = true;
    public static boolean is_load_native_permission_notification = true;
    public static boolean is_load_native_permission_record = true;
    public static boolean is_load_native_permission_storage = true;

    public static boolean is_load_native_exit = true;

    public static boolean is_load_native_clap_setting = true;

    public static boolean is_load_native_sound_item_1 = true;
    public static boolean is_load_native_sound_item_2 = true;
    public static boolean is_load_native_sound_item_3 = true;
    public static boolean switch_notification_permission = true;

    /**
     * Returns the value active for the key; until an activation completes, this comes from the XML
     * defaults, or the library's own fallback when the key has no value there.
     */
    public static String getRemoteConfigString(String key) {
        return FirebaseRemoteConfig.getInstance().getString(key);
    }

    public static boolean getRemoteConfigBoolean(String key) {
        return FirebaseRemoteConfig.getInstance().getBoolean(key);
    }

    public static Long getRemoteConfigLong(String key) {
        return FirebaseRemoteConfig.getInstance().getLong(key);
    }

    /**
     * The listener gets a Task<Boolean> whose result is true when newly fetched values replaced
     * the active ones, and false when they did not.
     */
    public static void initRemoteConfig(OnCompleteListener listener) {
        final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Clears earlier activated, fetched and default values and settings, so repeated calls
        // start from the same empty state.
        firebaseRemoteConfig.reset();
        // A zero minimum interval sends every fetch to the server instead of serving a cached
        // result.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0L)
                .build();
        // Settings and defaults are applied asynchronously, and their Tasks are not awaited before
        // the fetch starts.
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        Task<Boolean> remoteConfigComplete = firebaseRemoteConfig.fetchAndActivate();
        remoteConfigComplete.addOnCompleteListener(listener);
    }
}
