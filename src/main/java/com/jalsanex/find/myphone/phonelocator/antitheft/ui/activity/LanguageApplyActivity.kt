package com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import com.ellazo.clap.databinding.ActivityLanguageApplyBinding
import com.jalsanex.find.myphone.phonelocator.antitheft.R
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.getPref
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.showActivity

/**
 * Shows the language just chosen in LanguageStartActivity, already applied by attachBaseContext,
 * while loading, then goes on to the onboarding in IntroActivity.
 */
class LanguageApplyActivity : BaseActivity<ActivityLanguageApplyBinding>() {
    override fun setViewBinding(): ActivityLanguageApplyBinding =
        ActivityLanguageApplyBinding.inflate(LayoutInflater.from(this))

    override fun setupViews() {
        binding.txtLanguageTitle.text = getPref("preference_selected_language", getString(R.string.english))
    }

    override fun setupListeners() {
    }

    override fun setupData() {
        Handler(Looper.getMainLooper()).postDelayed({
            showActivity(this, IntroActivity::class.java)
            finish()
        }, 2000)
    }
}
