/*
 * Shows a centred, full-width thank-you dialog on a transparent window, whose single button only
 * closes it.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.drawable.toDrawable
import com.ellazo.clap.databinding.DialogThankYouBinding
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.onClick

class ThanksDialog(private val context: Context) : Dialog(context) {

    /**
     * Inflated once in the init block, before setContentView uses its root.
     */
    private val binding: DialogThankYouBinding

    init {
        binding = DialogThankYouBinding.inflate(LayoutInflater.from(context))
        val w = this.window
        w?.setGravity(Gravity.CENTER)
        w?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        w?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        setContentView(binding.root)

        // The onClick extension's block only dismisses the dialog and reports nothing back to the
        // host.
        binding.btnRate.onClick {
            dismiss()
        }
    }
}
