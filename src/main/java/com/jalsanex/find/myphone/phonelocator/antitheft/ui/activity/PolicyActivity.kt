/*
 * Shows the policy screen: the link text is underlined and a version label is filled in. Back
 * closes the screen, and tapping the link opens the policy page in a browser.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import com.nlbn.ads.util.AppOpenManager
import com.ellazo.clap.databinding.ActivityPolicyBinding
import com.jalsanex.find.myphone.phonelocator.antitheft.R
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.onClick

class PolicyActivity : BaseActivity<ActivityPolicyBinding>(){
    override fun setViewBinding(): ActivityPolicyBinding {
        return ActivityPolicyBinding.inflate(LayoutInflater.from(this))
    }

    override fun setupData() {
    }
    override fun setupViews() {
        val content = SpannableString(binding.tvLink.text)
        // The underline covers the whole current link text, from index 0 to its length.
        content.setSpan(UnderlineSpan(), 0,binding.tvLink.text.length,0)
        binding.tvLink.text = content

        // The version suffix is fixed text and is not read from the build.
        binding.tvVersion.text = getString(R.string.version) + " 1.1.2"
    }

    override fun setupListeners() {
        binding.cvBack.onClick{onBackPressed()}
        binding.tvLink.onClick { openUrl("https://policy-site.example/policy") }
    }

    private fun openUrl(strUrl: String?) {
        // Disables AppOpenManager's app-resume handling for this activity before the browser comes
        // to the foreground.
        AppOpenManager.getInstance().disableAppResumeWithActivity(PolicyActivity::class.java)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(strUrl))
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        // If no app can handle the link, the exception is only logged and the screen stays open.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.d("", e.toString())
        }
    }

}
