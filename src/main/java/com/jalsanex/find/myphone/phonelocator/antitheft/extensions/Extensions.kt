package com.jalsanex.find.myphone.phonelocator.antitheft.extensions

// Helpers the screens share: preferences (the default SharedPreferences), view visibility and
// debounced clicks, keyboard, API level, network, service state, activity start, ads switch.

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.preference.PreferenceManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.nlbn.ads.util.Admob
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.NetUtils

private fun prefs(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

fun Context.getPref(key: String, default: Boolean): Boolean = prefs(this).getBoolean(key, default)
fun Context.getPref(key: String, default: Int): Int = prefs(this).getInt(key, default)
fun Context.getPref(key: String, default: String): String? = prefs(this).getString(key, default)
fun getPrefLong(context: Context, key: String, default: Long): Long = prefs(context).getLong(key, default)

fun Context.setPref(key: String, value: Boolean) = prefs(this).edit().putBoolean(key, value).apply()
fun Context.setPref(key: String, value: Int) = prefs(this).edit().putInt(key, value).apply()
fun Context.setPref(key: String, value: Long) = setPrefLong(this, key, value)
fun Context.setPref(key: String, value: String) = prefs(this).edit().putString(key, value).apply()
fun setPrefLong(context: Context, key: String, value: Long) = prefs(context).edit().putLong(key, value).apply()

fun View.show() { visibility = View.VISIBLE }
fun View.hide() { visibility = View.GONE }
fun View.invisible() { visibility = View.INVISIBLE }

fun View.onClick(delay: Long = 500L, action: () -> Unit) {
    var last = Long.MIN_VALUE
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == Long.MIN_VALUE || now - last >= delay) {
            last = now
            action()
        }
    }
}

fun View.onClickDelay(action: () -> Unit) = onClick(action = action)

fun View.setBackGroundDrawable(resId: Int) = setBackgroundResource(resId)

fun hideKeyboard(activity: Activity) {
    val view = activity.currentFocus ?: View(activity)
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

fun is32Plus(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

fun Context.isNetworkAvailable(): Boolean = NetUtils.isNetworkAvailable(this)

@Suppress("DEPRECATION")
fun isMyServiceRunning(serviceClass: Class<*>, context: Context): Boolean =
    (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        .getRunningServices(Int.MAX_VALUE).any { it.service.className == serviceClass.name }

fun Context.showActivity(context: Context, cls: Class<*>, bundle: Bundle? = null) =
    context.startActivity(Intent(context, cls).apply { bundle?.let { putExtras(it) } })

fun isFullAdsAdmob(): Boolean = Admob.getInstance().isLoadFullAds()
