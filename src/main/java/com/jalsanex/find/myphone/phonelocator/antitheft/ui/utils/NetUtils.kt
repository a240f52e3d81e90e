package com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * Network check used before every ad request and the splash's online path.
 */
object NetUtils {
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .activeNetworkInfo?.isConnected == true
}
