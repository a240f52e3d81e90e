/*
 * Shows a RecyclerView list of animal sounds mixed with native ad rows, and plays one sound at a
 * time through a single shared MediaPlayer. addAll replaces the list and redraws it. bindData
 * either fills an ad row through loadNative1, loadNative2 or loadNative3, or draws the animal
 * image, the selection background and the play/pause icon. Tapping a row clears the other
 * selections and reports the item to the registered callback. Tapping play clears the other play
 * flags and starts playMusic, and each ad slot keeps its loaded ad until an impression is
 * recorded.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import com.ellazo.clap.databinding.ItemAnimalBinding
import com.jalsanex.find.myphone.phonelocator.antitheft.R
import com.jalsanex.find.myphone.phonelocator.antitheft.callback.CallBack
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.hide
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.isFullAdsAdmob
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.isMyServiceRunning
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.onClick
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.show
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.Service.ClapDetectService
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity.SoundActivity
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.NetUtils
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.RemoteConfig

/**
 * Items carry the mutable flags isSelected and isPlay as their view state, so the adapter changes
 * these flags in place and notifies single rows rather than rebuilding the list.
 */
class SoundAnimalAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The only player the adapter owns. playMusic replaces it after stopPlaying has released the
     * old one, and it stays null when nothing plays or when creation failed.
     */
    private var mediaPlayer: MediaPlayer? = null
    private val listSoundAnimal: MutableList<SoundActivity.SoundAnimal> = mutableListOf()
    /**
     * Each slot's ad is stored when a load succeeds and cleared on impression. Until then, a
     * rebind shows the same ad again instead of requesting a new one.
     */
    private var nativeAds1: NativeAd? = null
    private var nativeAds2: NativeAd? = null
    private var nativeAds3: NativeAd? = null
    /**
     * Set through callBackMusicAnimal. While it is null, tapping a row only updates the selection
     * visuals.
     */
    private var callBackMusicAnimal: CallBack.CallBackMusicAnimal? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAnimalBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return listSoundAnimal.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The cache is sized from the list at attach time, so the rows present then are kept off
        // screen instead of being rebound, and scrolling does not rerun the ad loading. Items
        // added later by addAll do not grow this cache.
        recyclerView.setItemViewCacheSize(listSoundAnimal.size)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder and
     * there is no viewType split.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        (holder as ViewHolder).bindData(position)
    }

    inner class ViewHolder(private val binding: ItemAnimalBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SuspiciousIndentation", "NotifyDataSetChanged")
        fun bindData(position: Int) = with(binding) {
            // A row counts as an ad only when both title and animalEnable equal "ads". For any
            // other row, animalEnable holds the image source passed to Glide.
            val item = listSoundAnimal[position]

            if (item.title == "ads" && item.animalEnable == "ads") {
                    loAds.show()
                    loItem.hide()
                // Ad slots at positions 1 and 5 use their own native units; any other slot uses the third
                when (position) {
                    1 -> {
                        loadNative1(binding)
                    }

                    5 -> {
                        loadNative2(binding)
                    }

                    else -> {
                        loadNative3(binding)
                    }
                }

            } else {
                binding.loAds.visibility = View.INVISIBLE
                    loItem.show()
                Glide.with(root.context).load(item.animalEnable).into(ivAnimal)
                loItem.background =
                    ContextCompat.getDrawable(
                        binding.root.context,
                        if (item.isSelected) R.drawable.bg_item_sound_select else R.drawable.bg_item_sound_unselect
                    )
                btnPlay.setImageResource(if (item.isPlay) R.drawable.ic_pause else R.drawable.ic_play)

                // setUnCheckItem first notifies every row that was selected, then this item is
                // marked and redrawn, so afterwards only this row is selected.
                root.onClick {
                    setUnCheckItem()
                    item.isSelected = true
                    callBackMusicAnimal?.callBackMusicAnimal(item)
                    notifyItemChanged(position)
                }
                btnPlay.onClick {
                    // isPlay is assigned after the branch runs. setUnPlayItem clearing this row's
                    // flag is therefore overwritten with whether a player was created.
                    item.isPlay = if (item.isPlay) {
                        // This releases the shared player. Only this row can have isPlay set here,
                        // because starting any sound first clears every other row's flag.
                        stopPlaying()
                        false
                    } else {
                        setUnPlayItem()
                        playMusic(item, binding, position)
                        // This is true only when MediaPlayer.create returned a player. For
                        // example, if nameMusic matches no raw resource, getIdentifier gives 0,
                        // create returns null, isPlay becomes false and the icon stays on play.
                        mediaPlayer != null
                    }
                    notifyItemChanged(position)
                }
            }
        }
    }
    /**
     * The slot is filled only when the network is up, consent allows requests and the remote flag
     * is on. A stored ad is pushed into a fresh inflated view at once; otherwise the
     * native_sound_item_1 unit is requested.
     */
    private fun loadNative1(binding: ItemAnimalBinding) {

        if (NetUtils.isNetworkAvailable(binding.root.context) && ConsentHelper.getInstance(binding.root.context).canRequestAds() && RemoteConfig.is_load_native_sound_item_1) {
            nativeAds1?.let {
                val layout =
                    if (isFullAdsAdmob()) R.layout.layout_ads_item_full else R.layout.layout_ads_item
                val adView = LayoutInflater.from(binding.root.context)
                    .inflate(layout, null) as NativeAdView
                binding.nativeAds.removeAllViews()
                binding.nativeAds.addView(adView)
                Admob.getInstance().pushAdsToViewCustom(it, adView)
                binding.nativeAds.show()
            } ?: Admob.getInstance().loadNativeAd(
                binding.root.context,
                binding.root.context.getString(R.string.native_sound_item_1),
                object : NativeCallback() {
                    override fun onAdClick() {
                        super.onAdClick()
                        // This rebinds every row, so each ad row runs its loader again, reusing a
                        // stored ad or requesting a new one.
                        notifyDataSetChanged()
                    }

                    // On failure, the ad container is emptied and hidden, but the row itself stays
                    // in ad mode.
                    override fun onAdFailedToLoad() {
                        binding.nativeAds.removeAllViews()
                        binding.nativeAds.hide()
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        // Clearing the stored ad after an impression makes the next bind of this
                        // slot request a new ad.
                        nativeAds1 = null
                    }

                    override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                        // The full or compact ad layout is chosen here, in the same way as on the
                        // stored-ad path.
                        val layout =
                            if (isFullAdsAdmob()) R.layout.layout_ads_item_full else R.layout.layout_ads_item
                        val adView =
                            LayoutInflater.from(binding.root.context).inflate(layout, null)
                                    as NativeAdView
                        binding.nativeAds.removeAllViews()
                        binding.nativeAds.addView(adView)
                        binding.nativeAds.show()
                        Admob.getInstance().pushAdsToViewCustom(nativeAd, adView)
                        // The ad is stored for reuse when the row is rebound before an impression
                        // happens.
                        nativeAds1 = nativeAd
                    }
                }
            )
        } else {
            // If any condition fails, the container is emptied and hidden, while loAds stays shown
            // from bindData.
            binding.nativeAds.hide()
            binding.nativeAds.removeAllViews()
        }
    }

    private fun loadNative2(binding: ItemAnimalBinding) {

        if (NetUtils.isNetworkAvailable(binding.root.context) && ConsentHelper.getInstance(binding.root.context).canRequestAds() && RemoteConfig.is_load_native_sound_item_2) {
            // Any exception from inflating, casting or the ad library hides the slot instead of
            // escaping from the bind.
            try {
                nativeAds2?.let {
                    val layout =
                        if (isFullAdsAdmob()) R.layout.layout_ads_item_full else R.layout.layout_ads_item
                    val adView = LayoutInflater.from(binding.root.context)
                        .inflate(layout, null) as NativeAdView
                    binding.nativeAds.removeAllViews()
                    binding.nativeAds.addView(adView)
                    Admob.getInstance().pushAdsToViewCustom(it, adView)
                    binding.nativeAds.show()
                    // Returning here skips the request while a stored ad exists.
                    return
                }

                Admob.getInstance().loadNativeAd(
                    binding.root.context,
                    binding.root.context.getString(R.string.native_sound_item_2),
                    object : NativeCallback() {
                        override fun onAdClick() {
                            super.onAdClick()
                            notifyDataSetChanged()
                        }

                        override fun onAdFailedToLoad() {
                            binding.nativeAds.removeAllViews()
                            binding.nativeAds.hide()
                        }

                        override fun onAdImpression() {
                            super.onAdImpression()
                            nativeAds2 = null
                        }

                        override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                            val layout =
                                if (isFullAdsAdmob()) R.layout.layout_ads_item_full else R.layout.layout_ads_item
                            val adView =
                                LayoutInflater.from(binding.root.context).inflate(layout, null)
                                        as NativeAdView
                            binding.nativeAds.removeAllViews()
                            binding.nativeAds.addView(adView)
                            binding.nativeAds.show()
                            Admob.getInstance().pushAdsToViewCustom(nativeAd, adView)
                            nativeAds2 = nativeAd
                        }
                    }
                )
            } catch (_: Exception) {
                binding.nativeAds.removeAllViews()
                binding.nativeAds.hide()
            }
        } else {
            binding.nativeAds.removeAllViews()
            binding.nativeAds.hide()
        }
    }

    /**
     * This serves every ad row other than positions 1 and 5, and all those rows share nativeAds3.
     * A single loaded ad is therefore pushed into each such row's own view until its impression
     * clears it.
     */
    private fun loadNative3(binding: ItemAnimalBinding) {
        if (NetUtils.isNetworkAvailable(binding.root.context) && ConsentHelper.getInstance(
                binding.root.context
            ).canRequestAds() && RemoteConfig.is_load_native_sound_item_3
        ) {
            try {
                nativeAds3?.let {
                    val layout =
                        if (isFullAdsAdmob()) R.layout.layout_ads_item_full else R.layout.layout_ads_item
                    val adView = LayoutInflater.from(binding.root.context)
                        .inflate(layout, null) as NativeAdView
                    binding.nativeAds.removeAllViews()
                    binding.nativeAds.addView(adView)
                    Admob.getInstance().pushAdsToViewCustom(it, adView)
                    binding.nativeAds.show()
                    return
                }

                Admob.getInstance().loadNativeAd(
                    binding.root.context,
                    binding.root.context.getString(R.string.native_sound_item_3),
                    object : NativeCallback() {
                        override fun onAdClick() {
                            super.onAdClick()
                            notifyDataSetChanged()
                        }

                        override fun onAdFailedToLoad() {
                            binding.nativeAds.removeAllViews()
                            binding.nativeAds.hide()
                        }

                        override fun onAdImpression() {
                            super.onAdImpression()
                            nativeAds3 = null
                        }

                        override fun onNativeAdLoaded(nativeAd: NativeAd?) {
                            val layout =
                                if (isFullAdsAdmob()) R.layout.layout_ads_item_full else R.layout.layout_ads_item
                            val adView =
                                LayoutInflater.from(binding.root.context).inflate(layout, null)
                                        as NativeAdView
                            binding.nativeAds.removeAllViews()
                            binding.nativeAds.addView(adView)
                            binding.nativeAds.show()
                            Admob.getInstance().pushAdsToViewCustom(nativeAd, adView)
                            nativeAds3 = nativeAd
                        }
                    }
                )
            } catch (_: Exception) {
                binding.nativeAds.removeAllViews()
                binding.nativeAds.hide()
            }
        } else {
            binding.nativeAds.removeAllViews()
            binding.nativeAds.hide()
        }
    }


    /**
     * Replaces the whole list and redraws it. The item objects are kept as given, so their flags
     * carry their state in, and a sound already playing is not stopped.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addAll(mData: List<SoundActivity.SoundAnimal>) {
        listSoundAnimal.clear()
        listSoundAnimal.addAll(mData)
        notifyDataSetChanged()

    }

    /**
     * Registers the listener that bindData calls with the item whenever a row is tapped.
     */
    fun callBackMusicAnimal(callBackMusicAnimal: CallBack.CallBackMusicAnimal) {
        this.callBackMusicAnimal = callBackMusicAnimal
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setUnCheckItem() {
        val size = listSoundAnimal.size
        for (i in 0 until size) {
            listSoundAnimal[i].also { data ->
                if (data.isSelected) {
                    data.isSelected = false
                    notifyItemChanged(i)
                }
            }

        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setUnPlayItem() {
        val size = listSoundAnimal.size
        for (i in 0 until size) {
            listSoundAnimal[i].also { data ->
                if (data.isPlay) {
                    data.isPlay = false
                    notifyItemChanged(i)
                }
            }

        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun playMusic(soundAnimal: SoundActivity.SoundAnimal, binding: ItemAnimalBinding, position: Int) {
        // ClapDetectService is stopped if it is running before the sound plays, and nothing in
        // this adapter starts it again.
        if (isMyServiceRunning(ClapDetectService::class.java, binding.root.context)) {
            binding.root.context.stopService(
                Intent(
                    binding.root.context,
                    ClapDetectService::class.java
                )
            )
        }
        // Releasing the previous player first keeps at most one player alive, even when a
        // different row started it.
        stopPlaying()
        try {
            // Names containing "storage" are file URIs; others are raw resource names
            if (!soundAnimal.nameMusic.contains("storage")) {
                // The name is looked up as a raw resource in the app package.
                mediaPlayer = MediaPlayer.create(binding.root.context, binding.root.context.resources.getIdentifier(soundAnimal.nameMusic, "raw", binding.root.context.packageName))
                mediaPlayer?.start()
            } else {
                if (soundAnimal.nameMusic.contains("storage") && soundAnimal.nameMusic.isNotEmpty()) {
                    // Here the name is parsed as a URI and handed to MediaPlayer.create.
                    mediaPlayer = MediaPlayer.create(binding.root.context, Uri.parse(soundAnimal.nameMusic))
                    mediaPlayer?.start()
                }
            }
            // When the sound ends, the item's flag is reset and its row redrawn, so the icon
            // returns to play. No listener is set when creation failed.
            mediaPlayer?.setOnCompletionListener {
                soundAnimal.isPlay = false
                notifyItemChanged(position)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Stops the player only if it is playing, then releases it and clears the field. When no
     * player exists, the field is just set to null again, and any exception is swallowed.
     */
    fun stopPlaying() {
        try {
            mediaPlayer?.let {
                if (it.isPlaying) {
                    it.stop()
                }
                it.release()
            }
            mediaPlayer = null
        } catch (_: Exception) {
        }
    }
}
