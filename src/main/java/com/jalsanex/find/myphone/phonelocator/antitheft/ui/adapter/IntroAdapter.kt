/*
 * Supplies the pages of an intro pager, each a TipsModel that shows its image unless a network is
 * available and its title names one of two full-screen native ad slots. For those ad pages the
 * image is hidden and loadNative fills the ad container. It first uses a preloaded ad from
 * AdsNativeConfig; failing that, it registers a reload listener and requests a fresh ad through
 * Admob. newInstance must run before holders are created, and setData before the item count is
 * read, because both fill lateinit fields. Ad callbacks look up the holder's current page again,
 * so a recycled holder reloads for the page it now shows.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import com.ellazo.clap.databinding.ItemIntroBinding
import com.jalsanex.find.myphone.phonelocator.antitheft.R
import com.jalsanex.find.myphone.phonelocator.antitheft.ads_config.AdsNativeConfig
import com.jalsanex.find.myphone.phonelocator.antitheft.callback.CallBack
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.hide
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.isFullAdsAdmob
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.isNetworkAvailable
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.show
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.model.TipsModel
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.RemoteConfig

class IntroAdapter() : RecyclerView.Adapter<IntroAdapter.PagerHolder>() {
    /**
     * Must be set through setData before the adapter is asked for its count, since reading an
     * unset lateinit throws.
     */
    lateinit var lstPage: List<TipsModel>
    /**
     * Set by newInstance; onCreateViewHolder inflates with this context rather than the parent's,
     * so newInstance has to run before the first holder is created.
     */
    private lateinit var context: Context
    private var type: Int = -1

    inner class PagerHolder(val binding: ItemIntroBinding) : RecyclerView.ViewHolder(binding.root) {

        fun onBind(position: Int) {
            // An imgPage of -1 skips setting the image, so a recycled holder keeps whatever
            // drawable it showed before.
            val imageId = lstPage[position].imgPage
            if (imageId != -1) {
                binding.ivItem.setImageResource(imageId)
            }

            // Each ad branch returns early, so the lines below that show the image are skipped and
            // the image stays hidden even if the ad later fails.
            if (isNetworkAvailable(binding.root.context)) {
                when (lstPage[position].strTitle) {
                    "native_intro_full1" -> {
                        hide(binding.ivItem)
                        show(binding.nativeAds)
                        loadNative(
                            binding.root.context.getString(R.string.native_intro_full1),
                            isLoad = RemoteConfig.is_load_native_intro_full1
                        )
                        return
                    }
                    "native_intro_full2" -> {
                        hide(binding.ivItem)
                        show(binding.nativeAds)
                        loadNative(
                            binding.root.context.getString(R.string.native_intro_full2),
                            isLoad = RemoteConfig.is_load_native_intro_full2
                        )
                        return
                    }
                }
            }

            // Pages without a native ad show only their image
            hide(binding.nativeAds)
            show(binding.ivItem)
        }

        /**
         * With no network, a false remote flag or no ad consent, the container is only emptied.
         * Otherwise a preloaded ad for the page is shown if one exists; if not, a listener is
         * registered and a fresh ad is requested.
         */
        private fun loadNative(idAds: String, isLoad: Boolean) {
            if (isNetworkAvailable(binding.root.context)) {
                if (isLoad && ConsentHelper.getInstance(binding.root.context).canRequestAds()) {
                    // Use the preloaded native ad for this page when one is available
                    when (lstPage.getOrNull(absoluteAdapterPosition)?.strTitle) {
                        "native_intro_full1" -> {
                            if (AdsNativeConfig.mNativeIntroFull1 != null) {
                                isFullAdsAdmob()
                                val view = LayoutInflater.from(binding.root.context)
                                    .inflate(R.layout.native_ads_full_screen, null) as NativeAdView
                                // Old ad views are removed before adding, so a rebound holder
                                // never stacks two ad layouts in the container.
                                binding.nativeAds.removeAllViews()
                                binding.nativeAds.addView(view)
                                Admob.getInstance().pushAdsToViewCustom(
                                    AdsNativeConfig.mNativeIntroFull1,
                                    view
                                )
                                return
                            }
                        }
                        "native_intro_full2" -> {
                            if (AdsNativeConfig.mNativeIntroFull2 != null) {
                                isFullAdsAdmob()
                                val view = LayoutInflater.from(binding.root.context)
                                    .inflate(R.layout.native_ads_full_screen, null) as NativeAdView
                                binding.nativeAds.removeAllViews()
                                binding.nativeAds.addView(view)
                                Admob.getInstance().pushAdsToViewCustom(
                                    AdsNativeConfig.mNativeIntroFull2,
                                    view
                                )
                                return
                            }
                        }
                    }

                    try {
                        // Registers a listener that reruns loadNative for this holder's current
                        // page. A failing registration is ignored, and the fresh request below
                        // runs either way.
                        AdsNativeConfig.callBackLoadNative(object : CallBack.CallBackLoadNative {
                            override fun callBackLoadNative() {
                                // The page is found by absoluteAdapterPosition, not the bound
                                // position; at NO_POSITION (-1) getOrNull yields null, and no
                                // branch runs.
                                when (lstPage.getOrNull(absoluteAdapterPosition)?.strTitle) {
                                    "native_intro_full1" -> {
                                        loadNative(
                                            binding.root.context.getString(R.string.native_intro_full1),
                                            isLoad = RemoteConfig.is_load_native_intro_full1
                                        )
                                    }
                                    "native_intro_full2" -> {
                                        loadNative(
                                            binding.root.context.getString(R.string.native_intro_full2),
                                            isLoad = RemoteConfig.is_load_native_intro_full2
                                        )
                                    }
                                }
                            }
                        })
                    } catch (_: Exception) {
                    }

                    try {
                        // Requests a new full-screen native ad using the page's ad unit id string.
                        Admob.getInstance().loadNativeAdFullScreen(
                            binding.root.context,
                            idAds,
                            1,
                            object : NativeCallback() {
                                // Inflates a fresh ad layout, clears the container and binds the
                                // loaded ad into it.
                                override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                                    isFullAdsAdmob()
                                    val view = LayoutInflater.from(binding.root.context)
                                        .inflate(R.layout.native_ads_full_screen, null) as NativeAdView
                                    binding.nativeAds.removeAllViews()
                                    binding.nativeAds.addView(view)
                                    Admob.getInstance().pushAdsToViewCustom(nativeAd, view)
                                }

                                // After a click the page's ad is loaded again: if its preloaded ad
                                // is still set, that one is shown; otherwise another request is
                                // made.
                                override fun onAdClick() {
                                    super.onAdClick()
                                    when (lstPage.getOrNull(absoluteAdapterPosition)?.strTitle) {
                                        "native_intro_full1" -> {
                                            loadNative(
                                                binding.root.context.getString(R.string.native_intro_full1),
                                                isLoad = RemoteConfig.is_load_native_intro_full1
                                            )
                                        }
                                        "native_intro_full2" -> {
                                            loadNative(
                                                binding.root.context.getString(R.string.native_intro_full2),
                                                isLoad = RemoteConfig.is_load_native_intro_full2
                                            )
                                        }
                                    }
                                }

                                // On failure, or if the request throws, the container is emptied.
                                override fun onAdFailedToLoad() {
                                    binding.nativeAds.removeAllViews()
                                }
                            })
                    } catch (_: Exception) {
                        binding.nativeAds.removeAllViews()
                    }

                } else {
                    binding.nativeAds.removeAllViews()
                }

            } else {
                binding.nativeAds.removeAllViews()
            }
        }
    }

    override fun onBindViewHolder(holder: PagerHolder, position: Int) {
        holder.onBind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerHolder {
        return PagerHolder(ItemIntroBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun getItemCount(): Int {
        return lstPage.size
    }

    /**
     * Stores the context used to inflate pages, along with the type value; it is needed before the
     * first holder is created.
     */
    fun newInstance(context: Context, type: Int) {
        this.context = context
        this.type = type
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyChange() {
        notifyDataSetChanged()
    }

    /**
     * Replaces the page list by reference and rebinds every page through notifyDataSetChanged.
     */
    fun setData(lstTip: List<TipsModel>) {
        this.lstPage = lstTip
        notifyChange()
    }
}
