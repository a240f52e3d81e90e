/*
 * Shows a screen with five selectable cards, a cancel action that returns to the home screen and
 * an uninstall action that opens this app's page in system Settings. Each card tap restyles all
 * five cards so that only the tapped one looks selected. The choice is never stored or read. The
 * uninstall tap calls disableAppResumeWithActivity for this class just before leaving for
 * Settings, and onResume calls enableAppResumeWithActivity, so the two calls pair up around that
 * trip out of the app.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.nlbn.ads.util.AppOpenManager
import com.ellazo.clap.databinding.UninstallTwoActivityBinding
import com.jalsanex.find.myphone.phonelocator.antitheft.R
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.setBackGroundDrawable
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.showActivity

class UninstallTwoActivity :BaseActivity<UninstallTwoActivityBinding>(){
    /**
     * Inflates the layout with this activity's own LayoutInflater and no parent view.
     */
    override fun setViewBinding(): UninstallTwoActivityBinding {
        return UninstallTwoActivityBinding.inflate(LayoutInflater.from(this))
    }

    override fun setupData() {

    }

    override fun setupViews() {

    }

    override fun setupListeners() {
        // Routes the on-screen back icon through onBackPressed, so it behaves the same as the
        // system back action.
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.tvCancel.setOnClickListener {
            // Home is started before finishAffinity runs, so the new screen is already requested
            // when this task's activities are closed; back from Home then cannot return here.
            this.showActivity(this, HomeActivity::class.java)
            finishAffinity()
        }
        binding.tvUninstall.setOnClickListener {
            // Runs before startActivity so the call takes effect before this activity is left.
            // onResume reverses it once the user comes back.
            AppOpenManager.getInstance().disableAppResumeWithActivity(UninstallTwoActivity::class.java)
            val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // Builds a package URI for this app's own id: with packageName "com.example.app" the
            // data is "package:com.example.app". The details-settings action uses this URI to
            // choose which app's page to show.
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            // Opens the settings page only. This screen does not remove the app itself.
            startActivity(intent)
        }
        // The five card listeners differ only in which card and label get the highlight: the
        // tapped card gets the blue-stroke background and its label gets color_65C3C7, and the
        // other four get the white background and text_color. No index is kept, so adding or
        // removing a card means editing every listener.
        binding.cv1.setOnClickListener {
            binding.cv1.setBackGroundDrawable(R.drawable.background_button_full_blue_stroke_10)
            binding.cv2.setBackGroundDrawable(R.drawable.background_button_white_stroke_10)
            binding.cv3.setBackGroundDrawable(R.drawable.background_button_white_stroke_10)
            binding.cv4.setBackGroundDrawable(R.drawable.background_button_white_stroke_10)
            binding.cv5.setBackGroundDrawable(R.drawable.background_button_white_stroke_10)
            binding.tv1.setTextColor(ContextCompat.getColor(this,R.color.color_65C3C7))
            binding.tv2.setTextColor(ContextCompat.getColor(this,R.color.text_color))
            binding.tv3.setTextColor(ContextCompat.getColor(this,R.color.text_color))
            binding.tv4.setTextColor(ContextCompat.getColor(this,R.color.text_color))
            binding.tv5.setTextColor(ContextCompat.getColor(this,R.color.text_color))
        }
        // Selects the second card; same pattern as the first listener.
        binding.cv2.setOnClickListener {
            binding.cv1.setBackGroundDrawable(R.drawable.background_button_white_stroke_10)
            binding.cv2.setBackGroundDrawable(R.drawable.background_button_full_blue_stroke_10)
            binding.cv3.setBackGroundDrawable(R.drawable.background_button_white_stroke_10)
            binding.cv4.setBackGroundDrawable(R.drawable.background_button_white_stroke_10)
            binding.cv5.setBackGroundDrawable(R.drawable.background_button_white_stroke_10)
            binding.tv1.setTextColor(ContextCompat.getColor(this,R.color.text_color))
            binding.tv2.setTextColor(ContextCompat.getColor(this,R.color.color_65C3C7))
            binding.tv3.setTextColor(ContextCompat.getColor(this,R.color.text_color))
            binding.tv4.setTextColor(ContextCompat.getColor(this,R.color.text_color))
            binding.tv5.setTextColor(ContextCompat.getColor(this,R.color.text_color))
        }
        binding.cv3.setOnClickListener {
            binding.cv1.setBackGroundDrawable(R.drawable.background_button_white_stroke_10)
            binding.cv2.setBackGroundDrawable(R.drawable.background_button_white_stroke_10)
            binding.cv3.setBackGroundDrawable(R.drawable.background_button_full_blue_stroke_10)
            binding.cv4.setBackGroundDrawable(R.drawable.background_button_white_stroke_10)
            binding.cv5.setBackGroundDrawable(R.drawable.background_button_white_stroke_10)
            binding.tv1.setTextColor(ContextCompat.getColor(this,R.color.text_color))
            binding.tv2.setTextColor(ContextCompat.getColor(this,R.color.text_color))
            binding.tv3.setTextColor(ContextCompat.getColor(this,R.color.color_65C3C7))
            binding.tv4.setTextColor(ContextCompat.getColor(this,R.color.text_color))
            binding.tv5.setTextColor(ContextCompat.getColor(this,R.color.text_color))
        }
        binding.cv4.setOnClickListener {
            binding.cv1.setBackGroundDrawable(R.drawable.background_button_white_stroke_10)
            binding.cv2.setBackGroundDrawable(R.drawable.background_button_white_stroke_10)
            binding.cv3.setBackGroundDrawable(R.drawable.background_button_white_stroke_10)
            binding.cv4.setBackGroundDrawable(R.drawable.background_button_full_blue_stroke_10)
            binding.cv5.setBackGroundDrawable(R.drawable.background_button_white_stroke_10)
            binding.tv1.setTextColor(ContextCompat.getColor(this,R.color.text_color))
            binding.tv2.setTextColor(ContextCompat.getColor(this,R.color.text_color))
            binding.tv3.setTextColor(ContextCompat.getColor(this,R.color.text_color))
            binding.tv4.setTextColor(ContextCompat.getColor(this,R.color.color_65C3C7))
            binding.tv5.setTextColor(ContextCompat.getColor(this,R.color.text_color))
        }
        // Selects the last card. A card that is already selected keeps its highlight when tapped
        // again, because the same styles are simply applied again.
        binding.cv5.setOnClickListener {
            binding.cv1.setBackGroundDrawable(R.drawable.background_button_white_stroke_10)
            binding.cv2.setBackGroundDrawable(R.drawable.background_button_white_stroke_10)
            binding.cv3.setBackGroundDrawable(R.drawable.background_button_white_stroke_10)
            binding.cv4.setBackGroundDrawable(R.drawable.background_button_white_stroke_10)
            binding.cv5.setBackGroundDrawable(R.drawable.background_button_full_blue_stroke_10)
            binding.tv1.setTextColor(ContextCompat.getColor(this,R.color.text_color))
            binding.tv2.setTextColor(ContextCompat.getColor(this,R.color.text_color))
            binding.tv3.setTextColor(ContextCompat.getColor(this,R.color.text_color))
            binding.tv4.setTextColor(ContextCompat.getColor(this,R.color.text_color))
            binding.tv5.setTextColor(ContextCompat.getColor(this,R.color.color_65C3C7))
        }
    }

    /**
     * Also runs on the first display and on every return from Settings, so the enable call can
     * happen without a matching disable before it.
     */
    override fun onResume() {
        super.onResume()
        AppOpenManager.getInstance().enableAppResumeWithActivity(UninstallTwoActivity::class.java)
    }
}
