/*
 * Shows a non-cancellable exit confirmation that may also host a native ad. The constructor
 * inflates the layout, centres a full-width window on a transparent background, wires both buttons
 * and only then starts the ad request, so the ad container already exists when loading begins.
 * "No" notifies the listener given through init and dismisses. "Yes" raises a stored exit counter
 * unless the user has rated, then finishes every activity in the task. Call init before showing
 * the dialog, or a "No" press is not reported.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.toDrawable
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import com.ellazo.clap.databinding.DialogExitAppBinding
import com.jalsanex.find.myphone.phonelocator.antitheft.R
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.getPref
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.hide
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.isFullAdsAdmob
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.setPref
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.NetUtils
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.RemoteConfig

class ExitAppDialog(private val context: Context) : Dialog(context) {

    /**
     * Assigned once in the init block before any method reads it.
     */
    private var binding: DialogExitAppBinding
    private var listener: OnDismissListener? = null

    init {
        binding = DialogExitAppBinding.inflate(LayoutInflater.from(context))
        val window = this.window
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        setContentView(binding.root)
        onClick()
        // Back presses and outside taps cannot close the dialog, so the two buttons are the only
        // ways out.
        setCancelable(false)
        loadNative()
    }

    private fun loadNative(){
        // If any check fails (no network, no consent to request ads, the remote flag is off, or
        // isFullAdsAdmob returns false), the container is emptied and hidden and no request is
        // made.
        if (!NetUtils.isNetworkAvailable(context) || !ConsentHelper.getInstance(context).canRequestAds() || !RemoteConfig.is_load_native_exit || !isFullAdsAdmob()){
            binding.nativeAds.removeAllViews()
            binding.nativeAds.hide()
            return
        }
        try {
            Admob.getInstance()
                .loadNativeAd(
                    context, context.getString(R.string.native_exit),
                    object : NativeCallback() {
                        override fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
                            val adView = LayoutInflater.from(context)
                                .inflate(R.layout.native_ads_home_big_full, null) as NativeAdView
                            // Clearing first keeps a single ad view in the container even if an
                            // earlier view was added.
                            binding.nativeAds.removeAllViews()
                            binding.nativeAds.addView(adView)
                            Admob.getInstance().pushAdsToViewCustom(unifiedNativeAd, adView)
                        }

                        // This path only empties the container and leaves it visible, while the
                        // early-return and catch paths also hide it.
                        override fun onAdFailedToLoad() {
                            binding.nativeAds.removeAllViews()
                        }
                    })
        } catch (_: Exception) {
            binding.nativeAds.removeAllViews()
            binding.nativeAds.hide()
        }
    }

    private fun onClick() {
        binding.btnNo.setOnClickListener(this::onClickNo)
        binding.btnYes.setOnClickListener(this::onClickYes)
    }

    private fun onClickNo(view: View?) {
        listener?.onDismiss()
        dismiss()
    }

    /**
     * The cast requires the dialog to be built with an Activity context; any other Context throws
     * a ClassCastException here.
     */
    private fun onClickYes(view: View?) {
            // The default of 1 applies when nothing is stored. For example, an unrated user with
            // no saved value ends with COUNT_EXIT = 2, and the count stops growing once RATED is
            // true.
            val countExit = context.getPref("COUNT_EXIT",1)
        if (!context.getPref("RATED", false)){
            context.setPref(  "COUNT_EXIT", countExit + 1)
            Log.d("COUNT_EXIT",context.getPref("COUNT_EXIT",1).toString())
        }
            (context as Activity).finishAffinity()
    }

    /**
     * Stores the listener and replaces any earlier one; until this is called, onClickNo only
     * dismisses.
     */
    fun init(listener: OnDismissListener) {
        this.listener = listener
    }

    interface OnDismissListener {
        fun onDismiss()
    }
}
