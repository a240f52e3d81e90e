package com.jalsanex.find.myphone.phonelocator.antitheft.extensions

// The helpers of Extensions.kt in the form of plain functions, for the callers that pass the
// receiver as the first argument.

import android.content.Context
import android.view.View
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.NetUtils

fun getPref(context: Context, key: String, default: Boolean): Boolean = context.getPref(key, default)
fun getPref(context: Context, key: String, default: Int): Int = context.getPref(key, default)
fun getPref(context: Context, key: String, default: String): String? = context.getPref(key, default)
fun setPref(context: Context, key: String, value: Boolean) = context.setPref(key, value)
fun setPref(context: Context, key: String, value: Int) = context.setPref(key, value)
fun setPref(context: Context, key: String, value: Long) = context.setPref(key, value)
fun setPref(context: Context, key: String, value: String) = context.setPref(key, value)

fun show(view: View) = view.show()
fun hide(view: View) = view.hide()
fun invisible(view: View) = view.invisible()

fun is32Plus(context: Context): Boolean = is32Plus()
fun isNetworkAvailable(context: Context): Boolean = NetUtils.isNetworkAvailable(context)
fun showActivity(context: Context, activity: Context, cls: Class<*>) = activity.showActivity(context, cls)
