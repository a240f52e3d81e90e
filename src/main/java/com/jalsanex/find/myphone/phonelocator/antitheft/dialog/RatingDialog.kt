/*
 * Shows a rating dialog whose picture follows the star count and whose button sends the user down
 * a path chosen by that count. The constructor inflates the layout, sizes the window, then
 * installs the button handlers and the rating-bar listener. The host passes an OnPress through
 * init. Ratings 1 to 4 call send, 5 calls rating, and "not now" calls later. The dialog never
 * dismisses itself, so the host decides when to close it.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.drawable.toDrawable
import com.bumptech.glide.Glide
import com.ellazo.clap.databinding.DialogRateBinding
import com.jalsanex.find.myphone.phonelocator.antitheft.R

class RatingDialog(private val context: Context) : Dialog(context) {

    private var dialogRateBinding: DialogRateBinding
    private var onPress: OnPress? = null

    init {

        dialogRateBinding = DialogRateBinding.inflate(LayoutInflater.from(context))
        val w = this.window
        w?.setGravity(Gravity.CENTER)
        w?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        w?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        setContentView(dialogRateBinding.root)
        onclick()
        changeRating()

    }

    @SuppressLint("ResourceAsColor")
    fun changeRating() {
        // The listener ignores its arguments and reads rtb.rating again. Each whole value from 1
        // to 5 loads the matching drawable through Glide, so a rating of 3f loads ic_rate_3. The
        // exact float comparisons leave the image unchanged for any other value.
        dialogRateBinding.rtb.setOnRatingBarChangeListener { _, _, _ ->
            if (dialogRateBinding.rtb.rating == 5f) {
                Glide.with(context).load(R.drawable.ic_rate_5).into(dialogRateBinding.imgRate)
            }
            if (dialogRateBinding.rtb.rating == 4f) {
                Glide.with(context).load(R.drawable.ic_rate_4).into(dialogRateBinding.imgRate)
            }
            if (dialogRateBinding.rtb.rating == 3f) {
                Glide.with(context).load(R.drawable.ic_rate_3).into(dialogRateBinding.imgRate)

            }
            if (dialogRateBinding.rtb.rating == 2f) {
                Glide.with(context).load(R.drawable.ic_rate_2).into(dialogRateBinding.imgRate)
            }
            if (dialogRateBinding.rtb.rating == 1f) {
                Glide.with(context).load(R.drawable.ic_rate_1).into(dialogRateBinding.imgRate)

            }
        }
    }

    /**
     * The field is nullable and every call on it is a safe call, so button presses do nothing
     * until a non-null OnPress is set.
     */
    fun init(onPress: OnPress?) {
        this.onPress = onPress
    }

    interface OnPress {
        fun send()
        fun rating()
        fun cancel()
        fun later()
    }

    fun onclick() {
        // The branch is chosen by exact equality: 4f calls send, while 5f calls rating.
        dialogRateBinding.btnRate.setOnClickListener {
            if (dialogRateBinding.rtb.rating == 1f) {
                onPress?.send()

            }

            if (dialogRateBinding.rtb.rating == 2f) {
                onPress?.send()

            }

            if (dialogRateBinding.rtb.rating == 3f) {
                onPress?.send()
            }

            if (dialogRateBinding.rtb.rating == 4f) {
                onPress?.send()
            }

            if (dialogRateBinding.rtb.rating == 5f) {
                onPress?.rating()
            }

            if (dialogRateBinding.rtb.rating.toInt() == 0) {
            }

        }
        // Only reports later; the dialog stays open unless the host dismisses it.
        dialogRateBinding.tvNotnow.setOnClickListener {
            onPress?.later()
        }

    }

}
