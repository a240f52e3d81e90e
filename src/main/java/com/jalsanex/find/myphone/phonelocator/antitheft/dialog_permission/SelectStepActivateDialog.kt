/*
 * A bottom-sheet dialog that shows one of three permission step layouts, picked by the category
 * string given at construction, and passes taps on its step views to an OnPress listener.
 * Construction inflates the binding, makes the window full-screen and transparent, picks the
 * visible layout, hides navigation and wires the click handlers. Taps reach the caller only after
 * bindEvent has been called. bindComponent then marks the current step, but only for the
 * "CameraRecord" category.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.dialog_permission

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ellazo.clap.databinding.DialogSelectStepActivateBinding
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.hide
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.show

@SuppressLint("SetTextI18n")
class SelectStepActivateDialog(private val context: Activity,
                               var category:String
) :
    BottomSheetDialog(context,com.jalsanex.find.myphone.phonelocator.antitheft.R.style.SheetDialog)  {
    /**
     * Inflated when the dialog is constructed, so the views already exist when init calls
     * setContentView and wires listeners.
     */
    private var binding:DialogSelectStepActivateBinding = DialogSelectStepActivateBinding.inflate(LayoutInflater.from(context))
    /**
     * Null until bindEvent is called; every click handler uses a safe call, so a tap before then
     * only re-hides navigation.
     */
    private var onPress: OnPress?=null


    init {
        setContentView(binding.root)

        window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.CENTER)
           setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(
                context,
                android.R.color.transparent
            )

            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            // Lets the content extend under the system bars, which is what the transparent status
            // bar above relies on.
            setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }




        // An exact, case-sensitive match: any other value, such as "camera", leaves all three
        // layouts at their inflated visibility.
        if (category == "Camera"){
          binding.loStepCameraRecord.hide()
          binding.loStepCameraPermission.show()
          binding.loStepStoragePermission.hide()
        }
       else if (category == "CameraRecord"){
            binding.loStepCameraRecord.show()
            binding.loStepCameraPermission.hide()
            binding.loStepStoragePermission.hide()
        }
       else if (category == "Storage"){
            binding.loStepCameraRecord.hide()
            binding.loStepCameraPermission.hide()
            binding.loStepStoragePermission.show()
        }

        // Assigns the whole systemUiVisibility value, replacing the light-status-bar flag set in
        // the window block above.
        hideNavigation(this)
        setCancelable(true)
        onClick()
    }
    private fun hideNavigation(dialog: Dialog) {
        dialog.window?.decorView?.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    /**
     * Each handler notifies the listener first and then applies hideNavigation again, so the
     * navigation bar is hidden after every tap.
     */
    private fun onClick(){
        binding.loStepCamera.setOnClickListener {
            onPress?.onProvidePermission1()
            hideNavigation(this)
        }
        binding.loStepRecord.setOnClickListener {
            onPress?.onProvidePermission2()
            hideNavigation(this)
        }

        binding.loStepCameraPermission.setOnClickListener {
            onPress?.onProvidePermissionCamera()
            hideNavigation(this)
        }

        binding.loStepStoragePermission.setOnClickListener {
            onPress?.onProvidePermissionStorage()
            hideNavigation(this)
        }

    }

    /**
     * Acts only when category is "CameraRecord". "step_1" gives loStepCamera the selected
     * background and loStepRecord the unselected one, and "step_2" does the reverse. Any other
     * step or category leaves both backgrounds unchanged.
     */
    fun bindComponent(step:String){
       if (category == "CameraRecord"){
            if (step == "step_1") {
                binding.loStepCamera.background =
                    ContextCompat.getDrawable(
                        context,
                        com.jalsanex.find.myphone.phonelocator.antitheft.R.drawable.background_step_select
                    )
                binding.loStepRecord.background =
                    ContextCompat.getDrawable(
                        context,
                        com.jalsanex.find.myphone.phonelocator.antitheft.R.drawable.background_step_no_select
                    )

            }
           else  if (step == "step_2") {
                binding.loStepCamera.background =
                    ContextCompat.getDrawable(
                        context,
                        com.jalsanex.find.myphone.phonelocator.antitheft.R.drawable.background_step_no_select
                    )
                binding.loStepRecord.background =
                    ContextCompat.getDrawable(
                        context,
                        com.jalsanex.find.myphone.phonelocator.antitheft.R.drawable.background_step_select
                    )
            }
        }
    }


    fun bindEvent(onPress: OnPress){
        this.onPress = onPress
    }
    /**
     * The full-screen size is set after super.onStart, so it is the last layout applied each time
     * the dialog starts.
     */
    override fun onStart() {
        super.onStart()
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    /**
     * The click handlers call onProvidePermission1 for loStepCamera, onProvidePermission2 for
     * loStepRecord, and the Camera and Storage methods for the matching permission layouts.
     */
    interface OnPress{
        fun onClose()
        fun onProvidePermission1()
        fun onProvidePermission2()
        fun onProvidePermissionCamera()
        fun onProvidePermissionStorage()
    }

    fun hideOrShowNativeAdsPopup(isShow: Boolean) {
        when(isShow){
            true -> {
            }
            else ->{
            }
        }
    }

}
