/*
 * Runs an onboarding pager of four content pages, with up to two full-screen native-ad pages
 * inserted when the device is online and the remote-config flags and isFullAdsAdmob allow them,
 * then opens HomeActivity or PermissionActivity. setupViews builds the page list and a matching
 * list of native ad-unit IDs by pager position. Each page selection calls setIndicator,
 * updateUIForPage and loadNativeAdForPage in that order, so a later setIndicator call inside
 * loadNativeAdForPage can replace the dot. The action button moves through the pages until the
 * last index for the current layout, and then showInterstitialAndProceed may show an interstitial
 * before leaving. setupViews and onResume request preloads into the shared AdsNativeConfig and
 * AdsInterConfig holders, and the interstitial path clears the cached intro interstitial once it
 * has been used.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.callback.AdCallback
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import com.nlbn.ads.util.PreferenceManager
import com.ellazo.clap.databinding.ActivityIntroBinding
import com.jalsanex.find.myphone.phonelocator.antitheft.R
import com.jalsanex.find.myphone.phonelocator.antitheft.ads_config.AdsInterConfig
import com.jalsanex.find.myphone.phonelocator.antitheft.ads_config.AdsNativeConfig
import com.jalsanex.find.myphone.phonelocator.antitheft.callback.CallBack
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.getPref
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.hide
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.invisible
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.isFullAdsAdmob
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.onClick
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.setPref
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.show
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.adapter.IntroAdapter
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.model.TipsModel
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.NetUtils
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.RemoteConfig.is_load_inter_intro
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.RemoteConfig.is_load_native_full_all
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.RemoteConfig.is_load_native_intro_1
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.RemoteConfig.is_load_native_intro_3
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.RemoteConfig.is_load_native_intro_4
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.RemoteConfig.is_load_native_intro_full1
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.RemoteConfig.is_load_native_intro_full2
import java.util.Calendar
import kotlinx.coroutines.launch

class IntroActivity : BaseActivity<ActivityIntroBinding>() {
    /**
     * Used by setupViewPager, handleNextPageAction and updateUIForPage. Its itemCount and lstPage
     * reflect the page list built once in createOnboardingData, not the network state at the time
     * of the call.
     */
    lateinit var pageAdapter: IntroAdapter
    /**
     * Bound to the main looper. When the runnable runs, it re-enables tvAction. Every page change
     * and onStop remove any pending instance of it.
     */
    private lateinit var handler: Handler
    private lateinit var runnable: Runnable
    /**
     * Ad-unit IDs indexed by pager position. setupAdList builds this list to the same length as
     * the page list, and empty entries mark positions where no native ad is requested.
     */
    private val introAdList = mutableListOf<String>()


    override fun setViewBinding(): ActivityIntroBinding {
        return ActivityIntroBinding.inflate(LayoutInflater.from(this))
    }

    override fun setupViews() {
        handler = Handler(Looper.getMainLooper())
        runnable = Runnable {
            binding.tvAction.isEnabled = true
        }
        pageAdapter = IntroAdapter()
        pageAdapter.newInstance(this, 0)
        setupViewPager()
        // setupAdList fills introAdList, which loadNative reads by pager position. It applies the
        // same network and flag checks as createOnboardingData, so the two lists line up index for
        // index.
        setupAdList()

        // Hides the ad container from the start when the first page is configured without a native
        // ad.
        if (!is_load_native_intro_1) {
            binding.nativeAds.invisible()
        }


        binding.tvAction.onClick(1000) {
            handleNextPageAction()
        }

        // Requests the two full-screen native ads ahead of time. Each one is requested only if its
        // slot in AdsNativeConfig is still null, so reopening the intro does not start a second
        // load for an ad that is already cached.
        if (NetUtils.isNetworkAvailable(this)) {
            if (is_load_native_intro_full1) {
                if (AdsNativeConfig.mNativeIntroFull1 == null && ConsentHelper.getInstance(this)
                        .canRequestAds() && isFullAdsAdmob()
                ) {
                    AdsNativeConfig.loadNativeIntroFull1(this)
                }
            }
        }
        if (NetUtils.isNetworkAvailable(this)) {
            if (is_load_native_intro_full2) {
                if (AdsNativeConfig.mNativeIntroFull2 == null && ConsentHelper.getInstance(this)
                        .canRequestAds() && isFullAdsAdmob()
                ) {
                    AdsNativeConfig.loadNativeIntroFull2(this)
                }
            }
        }
    }

    private fun setupViewPager() {
        pageAdapter.setData(createOnboardingData())
        binding.viewPager.apply {
            adapter = pageAdapter
            currentItem = 0
            registerOnPageChangeCallback(createPageChangeCallback())
        }
        // Touches on the loading overlay are forwarded to the pager and then consumed, so swiping
        // over the overlay still turns pages.
        binding.loading.setOnTouchListener { _, event ->
            binding.viewPager.dispatchTouchEvent(event)
            true
        }
        // Starts on the first dot. Later dots come from setIndicator through the page-change
        // callback.
        binding.indicator.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_dot1))
    }

    /**
     * Page order is one, two, optional full1 ad page, three, optional full2 ad page, four. The
     * same network and flag checks decide the page count here, in setupAdList,
     * loadNativeAdForPage and setIndicator, so all of them must change together;
     * handleNextPageAction reads the count built here. For example, both flags on gives 6 pages, indices 0 to 5.
     */
    private fun createOnboardingData(): List<TipsModel> {
        return mutableListOf<TipsModel>().apply {
            add(TipsModel(getString(R.string.description_one_introduce), "", R.drawable.one_introduce,-1))
            add(TipsModel(getString(R.string.description_two_introduce), "", R.drawable.two_introduce,-1))

            if (NetUtils.isNetworkAvailable(this@IntroActivity)) {
                if (is_load_native_intro_full1 && isFullAdsAdmob()) {
                    // This title is a marker rather than display text. updateUIForPage counts the
                    // pages whose title starts with native_intro_full to map a pager position back
                    // to its content page.
                    add(TipsModel("native_intro_full1", "", R.drawable.one_introduce,-1))

                }
            }
            add(TipsModel(getString(R.string.description_three_introduce), "", R.drawable.three_introduce,-1))
            if (NetUtils.isNetworkAvailable(this@IntroActivity)) {
                if (is_load_native_intro_full2 && isFullAdsAdmob()) {
                    add(TipsModel("native_intro_full2", "", R.drawable.one_introduce,-1))
                }
            }
            add(TipsModel(getString(R.string.description_four_introduce), "", R.drawable.four_introduce,-1))

        }
    }

    /**
     * Each selection updates the dot, the title and the ad area in that order, so any setIndicator
     * call made inside loadNativeAdForPage replaces the first one. It also cancels a pending
     * runnable.
     */
    private fun createPageChangeCallback() = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            setIndicator(position)
            updateUIForPage(position)
            loadNativeAdForPage(position)
            handler.removeCallbacks(runnable)
        }
    }

    private fun goToNextScreen() {
        startActivity(
            if (getPref(this, "PERMISSION_FIRST", false)) {
                Intent(this, HomeActivity::class.java)
            } else {
                Intent(this, PermissionActivity::class.java)
            }
        )
        finish()
    }

    private fun handleNextPageAction() {
        // The full-screen ad pages were added when the intro opened online, so they count here
        // whatever the network is now.
        if (pageAdapter.itemCount > 4 && isFullAdsAdmob()) {
            // The last index is 5 with both ad pages, 4 with one and 3 with none. A lower index
            // advances by one, the last index falls through to the interstitial, and any other
            // index returns with no action. For example, with only full2 the pages are one, two,
            // three, full2, four, so pressing on index 4 reaches showInterstitialAndProceed.
            if (is_load_native_intro_full1 && is_load_native_intro_full2) {
                val currentItem = binding.viewPager.currentItem
                if (currentItem in 0..4) {
                    binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
                    return
                } else if (currentItem != 5) {
                    return
                }
            } else if (!is_load_native_intro_full1 && is_load_native_intro_full2) {
                val currentItem = binding.viewPager.currentItem
                if (currentItem in 0..3) {
                    binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
                    return
                } else if (currentItem != 4) {
                    return
                }
            } else if (is_load_native_intro_full1 && !is_load_native_intro_full2) {
                val currentItem = binding.viewPager.currentItem
                if (currentItem in 0..3) {
                    binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
                    return
                } else if (currentItem != 4) {
                    return
                }
            } else if (!is_load_native_intro_full1 && !is_load_native_intro_full2) {
                val currentItem = binding.viewPager.currentItem
                if (currentItem in 0..2) {
                    binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
                    return
                } else if (currentItem != 3) {
                    return
                }
            }
        } else if (NetUtils.isNetworkAvailable(this) && !isFullAdsAdmob()) {
            val currentItem = binding.viewPager.currentItem
            if (currentItem in 0..2) {
                binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
                return
            } else if (currentItem != 3) {
                return
            }
        } else {
            val currentItem = binding.viewPager.currentItem
            if (currentItem in 0..2) {
                binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
                return
            } else if (currentItem != 3) {
                return
            }
        }

        showInterstitialAndProceed()
    }

    /**
     * All five conditions must hold. If any one fails, the intro navigates without an
     * interstitial.
     */
    private fun shouldShowAds(): Boolean {
        return is_load_inter_intro && ConsentHelper.getInstance(this)
            .canRequestAds() && NetUtils.isNetworkAvailable(this) && isFullAdsAdmob() && isShowInter15s()
    }

    private fun showInterstitialAndProceed() {
        when {
            shouldShowAds() -> {
                // With native_full_all on, AdsInterConfig receives both the interstitial unit and
                // the native full unit named by the two string resources, and goToNextScreen runs
                // in the lambda passed to it.
                if (is_load_native_full_all) {
                    AdsInterConfig.loadInterNativeFull(this, getString(R.string.inter_intro), getString(R.string.native_full_all)) {
                        goToNextScreen()
                    }
                } else {
                    // Reads the interstitial that onResume preloads. If it is null, because it is
                    // still loading or was already used, the user proceeds at once. isFullAdsAdmob
                    // and isShowInter15s are checked again here, even though shouldShowAds has
                    // already checked them.
                    val mAdMobInterstitialAd = AdsInterConfig.mInterstitialAdIntro
                    if (mAdMobInterstitialAd != null && isFullAdsAdmob() && isShowInter15s()) {
                        Admob.getInstance().showInterAds(this, mAdMobInterstitialAd, object : AdCallback() {
                            override fun onAdClosedByUser() {
                                super.onAdClosedByUser()
                                // Stores the close time, in milliseconds, under
                                // ADS_SPACE_15_SECOND.
                                setPref(this@IntroActivity, PreferenceManager.ADS_SPACE_15_SECOND, Calendar.getInstance().timeInMillis)
                            }
                            override fun onAdImpression() {
                                super.onAdImpression()
                                // Clearing the cached ad once it has made an impression lets the
                                // next onResume request a new one instead of reusing this object.
                                AdsInterConfig.mInterstitialAdIntro = null
                            }
                            override fun onNextAction() {
                                super.onNextAction()
                                // In this branch, navigation happens only here, so the user stays
                                // on the intro until the ad library calls onNextAction.
                                goToNextScreen()
                                AdsInterConfig.mInterstitialAdIntro = null
                            }
                        })
                    } else {
                        goToNextScreen()
                    }
                }
            }
            else -> {
                goToNextScreen() // Proceed always if ads are not shown
            }
        }
    }

    /**
     * The title follows the content page, counted without the full-screen ad pages before it, so
     * every content page after the third gets the fourth description.
     */
    private fun updateUIForPage(position: Int) {
        // Example with both ad pages, [one, two, full1, three, full2, four]: at position 4 the
        // first four pages hold one marker, so page is 3 and the fourth description shows. At
        // position 3 page is 2, which gives the third description.
        val page = position - pageAdapter.lstPage.take(position).count { it.strTitle.startsWith("native_intro_full") }
        val (title, subtitle, buttonText) = when (page) {
            0 -> Triple(getString(R.string.description_one_introduce), "", getString(R.string.next))
            1 -> Triple(getString(R.string.description_two_introduce), "", getString(R.string.next))
            2 -> Triple(getString(R.string.description_three_introduce), "", getString(R.string.next))
            else -> Triple(getString(R.string.description_four_introduce), "", getString(R.string.next))
        }


        binding.tvTitle.text = title
        // buttonText is the next string on every page.
        binding.tvAction.text = buttonText
    }
    private fun loadNativeAdForPage(position: Int) {
        // Decides whether this page gets a standard native ad. Online with full ads, only index 0
        // (is_load_native_intro_1) and the last page or beyond (is_load_native_intro_4) can.
        // Online without full ads, index 0 and index 2 (is_load_native_intro_3) can. Ad pages and
        // the other middle pages never do.
        val shouldLoadAd = when {
            NetUtils.isNetworkAvailable(this) && isFullAdsAdmob() -> {
                when {
                    is_load_native_intro_full1 && is_load_native_intro_full2 -> {
                        if (position == 0) {
                            is_load_native_intro_1
                        } else if (position == 1 || position == 2 || position == 3 || position == 4) {
                            false
                        } else {
                            is_load_native_intro_4
                        }
                    }

                    !is_load_native_intro_full1 && is_load_native_intro_full2 -> {
                        if (position == 0) {
                            is_load_native_intro_1
                        } else if (position == 1 || position == 2 || position == 3) {
                            false
                        } else {
                            is_load_native_intro_4
                        }
                    }

                    is_load_native_intro_full1 && !is_load_native_intro_full2 -> {
                        if (position == 0) {
                            is_load_native_intro_1
                        } else if (position == 1 || position == 2 || position == 3) {
                            false
                        } else {
                            is_load_native_intro_4
                        }
                    }

                    // With neither ad page the layout has four pages, so index 3 and above read
                    // is_load_native_intro_4.
                    !is_load_native_intro_full1 && !is_load_native_intro_full2 -> {
                        if (position == 0) {
                            is_load_native_intro_1
                        } else if (position == 1 || position == 2) {
                            false
                        } else {
                            is_load_native_intro_4
                        }
                    }

                    else -> false
                }
            }

            NetUtils.isNetworkAvailable(this) && !isFullAdsAdmob() -> {
                when (position) {
                    0 -> is_load_native_intro_1
                    1 -> false
                    2 -> is_load_native_intro_3
                    else -> false
                }
            }

            else -> {
                // Offline, this can still return true, but the block below then only makes the
                // container invisible, because loadNative needs a network.
                if (position == 0) {
                    is_load_native_intro_1
                } else if (position == 1 || position == 2) {
                    false
                } else {
                    is_load_native_intro_4
                }
            }

        }
        // A page that gets an ad starts loadNative, shows constraintLayout, loText and nativeAds,
        // hides loading, and then returns. The per-layout blocks below run only for pages without
        // a standard ad.
        if (!shouldLoadAd) {
            binding.nativeAds.invisible()
        } else {
            if (NetUtils.isNetworkAvailable(this)) {
                loadNative(position)
                binding.constraintLayout.show()
                binding.loText.show()
                binding.loading.hide()
                binding.nativeAds.show()
            } else {
                binding.nativeAds.invisible()
            }
            return
        }
        // Sets visibility for pages without a standard ad, one block per layout. Full-screen ad
        // pages (index 2 for full1, index 3 for full2 alone, indices 2 and 4 with both) call hide
        // on all four views. Content pages after the first show loading. Positions missing from a
        // when block keep whatever visibility the previous page left.
        if (NetUtils.isNetworkAvailable(this) && isFullAdsAdmob()) {
            when {
                is_load_native_intro_full1 && !is_load_native_intro_full2 -> {
                    when (position) {
                        1 -> {
                            binding.nativeAds.invisible()
                            binding.loText.show()
                            binding.loading.show()
                            binding.constraintLayout.show()
                        }

                        3 -> {
                            binding.nativeAds.invisible()
                            binding.loText.show()
                            binding.loading.show()
                            binding.constraintLayout.show()
                        }

                        2 -> {
                            binding.nativeAds.hide()
                            binding.loText.hide()
                            binding.loading.hide()
                            binding.constraintLayout.hide()
                        }

                        4 -> {
                            if (is_load_native_intro_4) {
                                binding.nativeAds.show()
                            }
                            binding.loText.show()
                            binding.loading.hide()
                            binding.constraintLayout.show()
                        }

                        0, 5 -> {
                            binding.constraintLayout.show()
                            binding.loText.show()
                            binding.loading.hide()
                        }
                    }
                }

                !is_load_native_intro_full1 && !is_load_native_intro_full2 -> {
                    when (position) {
                        0 -> {
                            binding.constraintLayout.show()
                            binding.loText.show()
                            binding.loading.hide()
                        }

                        1 -> {
                            binding.nativeAds.invisible()
                            binding.loText.show()
                            binding.loading.show()
                            binding.constraintLayout.show()
                        }

                        2 -> {
                            binding.nativeAds.invisible()
                            binding.loText.show()
                            binding.loading.show()
                            binding.constraintLayout.show()
                        }

                        3 -> {
                            binding.nativeAds.invisible()
                            binding.loText.show()
                            binding.loading.hide()
                            binding.constraintLayout.show()
                        }

                        5 -> {
                            binding.constraintLayout.show()
                            binding.loText.show()
                            binding.loading.hide()
                        }
                    }
                }

                // This layout also sets the dot again. It maps the full2 ad page at index 3 to the
                // third dot and page four at index 4 to the fourth, replacing the dot setIndicator
                // set just before.
                !is_load_native_intro_full1 && is_load_native_intro_full2 -> {
                    when (position) {
                        0 -> {
                            binding.constraintLayout.show()
                            binding.loText.show()
                            binding.loading.hide()
                            setIndicator(position)
                        }

                        1 -> {
                            binding.nativeAds.invisible()
                            binding.loText.show()
                            binding.loading.show()
                            binding.constraintLayout.show()
                            setIndicator(position)
                        }

                        2 -> {
                            binding.nativeAds.invisible()
                            binding.loText.show()
                            binding.loading.show()
                            binding.constraintLayout.show()
                            setIndicator(position)
                        }

                        3 -> {
                            binding.nativeAds.hide()
                            binding.loText.hide()
                            binding.loading.hide()
                            binding.constraintLayout.hide()
                            setIndicator(2)
                        }

                        4 -> {
                            setIndicator(3)
                            if (is_load_native_intro_4) {
                                binding.nativeAds.show()
                            }
                            binding.loText.show()
                            binding.loading.hide()
                            binding.constraintLayout.show()
                        }
                    }
                }

                is_load_native_intro_full1 && is_load_native_intro_full2 -> {
                    when (position) {
                        1, 3 -> {
                            binding.nativeAds.invisible()
                            binding.loText.show()
                            binding.loading.show()
                            binding.constraintLayout.show()
                        }

                        2 -> {
                            binding.nativeAds.hide()
                            binding.loText.hide()
                            binding.loading.hide()
                            binding.constraintLayout.hide()
                        }

                        4 -> {
                            binding.nativeAds.hide()
                            binding.loText.hide()
                            binding.loading.hide()
                            binding.constraintLayout.hide()
                        }

                        0, 5 -> {
                            binding.constraintLayout.show()
                            binding.loText.show()
                            binding.loading.hide()
                        }
                    }
                }
            }
        } else if (NetUtils.isNetworkAvailable(this) && !isFullAdsAdmob()) {
            binding.nativeAds.invisible()
            binding.loText.show()
            binding.loading.hide()
            binding.constraintLayout.show()
        } else {
            binding.constraintLayout.show()
            binding.loText.show()
            binding.loading.hide()
            binding.nativeAds.invisible()
        }
    }

    /**
     * Preloads the intro interstitial that showInterstitialAndProceed reads when native_full_all
     * is off. It runs on every resume, so a cache cleared after an impression is requested again.
     */
    override fun onResume() {
        super.onResume()
        if (is_load_inter_intro && !is_load_native_full_all) {
            if (ConsentHelper.getInstance(this).canRequestAds() && NetUtils.isNetworkAvailable(this))
                if (AdsInterConfig.mInterstitialAdIntro == null && isFullAdsAdmob()) {
                    AdsInterConfig.loadAdsInterIntro(this)
                }
        }
    }
    /**
     * position must be a valid index of introAdList. loadNativeAdForPage calls this only for index
     * 0, for index 2 without full ads, or for the last page, where the list holds a real ad-unit
     * ID. For example, with both ad pages, position 5 requests native_intro_4.
     */
    fun loadNative(position: Int) {
        if (ConsentHelper.getInstance(this).canRequestAds() && NetUtils.isNetworkAvailable(this)) {
            // The first page reuses the native ad preloaded into AdsNativeConfig when there is
            // one. Every other case requests a new ad with the ad-unit ID at this position.
            if (AdsNativeConfig.mNativeIntro1 != null && position == 0) {
                pushIntoAds(AdsNativeConfig.mNativeIntro1!!)
                try {
                    // When AdsNativeConfig invokes this callback, loadNative runs again for the
                    // same position on the lifecycle scope. An exception thrown while registering
                    // the callback is ignored.
                    AdsNativeConfig.callBackLoadNative(object : CallBack.CallBackLoadNative {
                        override fun callBackLoadNative() {
                            lifecycleScope.launch {
                                loadNative(position)
                            }
                        }
                    })
                } catch (ignored: Exception) {
                }
            } else {
                lifecycleScope.launch {
                    Admob.getInstance()
                        .loadNativeAd(
                            this@IntroActivity,
                            introAdList[position],
                            object : NativeCallback() {
                                override fun onNativeAdLoaded(nativeAd: NativeAd) {
                                    pushIntoAds(nativeAd)
                                }

                                // A click loads a new ad into the same slot.
                                override fun onAdClick() {
                                    super.onAdClick()
                                    lifecycleScope.launch {
                                        loadNative(position)
                                    }
                                }

                                override fun onAdFailedToLoad() {
                                    // Ẩn native ad nếu lỗi
                                    binding.nativeAds.removeAllViews()
                                    binding.nativeAds.invisible()
                                }
                            }
                        )
                }
            }

        } else {
            // Without consent or a network, the container is only made invisible.
            binding.nativeAds.invisible()
            return
        }
    }

    /**
     * Full ads use the custom_native_ad_full layout, and all other cases use custom_native_ad.
     * Calling removeAllViews before addView keeps at most one ad view in the container, and
     * pushAdsToViewCustom then fills that view from nativeAd.
     */
    fun pushIntoAds(nativeAd: NativeAd) {
        val adView = if (isFullAdsAdmob()) {
            LayoutInflater.from(this).inflate(R.layout.custom_native_ad_full, null) as NativeAdView

        } else {
            LayoutInflater.from(this).inflate(R.layout.custom_native_ad, null) as NativeAdView
        }
        binding.nativeAds.removeAllViews()
        binding.nativeAds.addView(adView)
        Admob.getInstance()
            .pushAdsToViewCustom(
                nativeAd,
                adView
            )
    }


    /**
     * Mirrors createOnboardingData position by position. With full ads, real IDs sit at index 0
     * and the last index, with empty entries for page two, any ad pages and page three. Without
     * full ads, the list has four entries with IDs at 0 and 2. For example, with only full1 there
     * are five entries for five pages, and native_intro_4 sits at index 4.
     */
    private fun setupAdList() {
        // Cleared first, so a repeated call does not append a second set.
        introAdList.clear()
        if (isFullAdsAdmob()) {
            introAdList.add(getString(R.string.native_intro_1)) // Index 0
            introAdList.add("")
            if (NetUtils.isNetworkAvailable(this)) {
                if (is_load_native_intro_full1) {
                    introAdList.add("")
                }
            }
            if (NetUtils.isNetworkAvailable(this)) {
                if (is_load_native_intro_full2  && isFullAdsAdmob()) {
                    introAdList.add("")
                }
            }
            introAdList.add("")
            introAdList.add(getString(R.string.native_intro_4))
        } else {
            introAdList.add(getString(R.string.native_intro_1)) // Index 0
            introAdList.add("")
            introAdList.add(getString(R.string.native_intro_3))
            introAdList.add("") // Index 3
        }


    }

    override fun setupListeners() {
    }

    override fun setupData() {
    }

    /**
     * Spreads four dots over up to six pages. Each full-screen ad page shares a dot with a
     * neighbouring content page, and any position not listed falls back to the first dot. For
     * example, with both ad pages, indices 2 and 3 show dot three and indices 4 and 5 show dot
     * four.
     */
    private fun setIndicator(position: Int) {
        binding.indicator.setImageDrawable(
            if (isFullAdsAdmob()) {
                if (!is_load_native_intro_full1 && is_load_native_intro_full2) {
                    when (position) {
                        0 -> ContextCompat.getDrawable(this, R.drawable.ic_dot1)
                        1 -> ContextCompat.getDrawable(this, R.drawable.ic_dot2)
                        2 -> ContextCompat.getDrawable(this, R.drawable.ic_dot3)
                        3, 4 -> ContextCompat.getDrawable(this, R.drawable.ic_dot4)
                        else -> ContextCompat.getDrawable(this, R.drawable.ic_dot1)
                    }
                } else if (is_load_native_intro_full1 && !is_load_native_intro_full2) {
                    when (position) {
                        0 -> ContextCompat.getDrawable(this, R.drawable.ic_dot1)
                        1 -> ContextCompat.getDrawable(this, R.drawable.ic_dot2)
                        2, 3 -> ContextCompat.getDrawable(this, R.drawable.ic_dot3)
                        4 -> ContextCompat.getDrawable(this, R.drawable.ic_dot4)
                        else -> ContextCompat.getDrawable(this, R.drawable.ic_dot1)
                    }

                } else if (is_load_native_intro_full1 && is_load_native_intro_full2) {
                    when (position) {
                        0 -> ContextCompat.getDrawable(this, R.drawable.ic_dot1)
                        1 -> ContextCompat.getDrawable(this, R.drawable.ic_dot2)
                        2, 3 -> ContextCompat.getDrawable(this, R.drawable.ic_dot3)
                        4, 5 -> ContextCompat.getDrawable(this, R.drawable.ic_dot4)
                        else -> ContextCompat.getDrawable(this, R.drawable.ic_dot1)
                    }
                } else {
                    when (position) {
                        0 -> ContextCompat.getDrawable(this, R.drawable.ic_dot1)
                        1 -> ContextCompat.getDrawable(this, R.drawable.ic_dot2)
                        2 -> ContextCompat.getDrawable(this, R.drawable.ic_dot3)
                        3 -> ContextCompat.getDrawable(this, R.drawable.ic_dot4)
                        else -> ContextCompat.getDrawable(this, R.drawable.ic_dot1)
                    }
                }
            } else {
                when (position) {
                    0 -> ContextCompat.getDrawable(this, R.drawable.ic_dot1)
                    1 -> ContextCompat.getDrawable(this, R.drawable.ic_dot2)
                    2 -> ContextCompat.getDrawable(this, R.drawable.ic_dot3)
                    3 -> ContextCompat.getDrawable(this, R.drawable.ic_dot4)
                    else -> ContextCompat.getDrawable(this, R.drawable.ic_dot1)
                }
            }
        )

    }

    override fun onStop() {
        super.onStop()
        // Cancels a pending re-enable of tvAction while the screen is stopped.
        handler.removeCallbacks(runnable)
    }
}
