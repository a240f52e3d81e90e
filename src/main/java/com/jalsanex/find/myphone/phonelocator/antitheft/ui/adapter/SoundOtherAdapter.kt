/*
 * Shows a list of sounds in a RecyclerView, where row 0 is a tile for adding or activating a
 * sound, rows marked "ads" hold native ads, and all other rows are sounds with a play button and a
 * selection state. addAll must be called first: it hands over the list and the context that
 * checkPermissionStorage reads. bindData sets up each row and wires its taps. Play taps go through
 * setUnPlayItem, playMusic and stopPlaying, which share one MediaPlayer for the whole adapter. Row
 * taps go through setUnCheckItem and then report to the listener set by callBackMusicAnimal. The
 * three native ad slots each cache the ad they last loaded.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.adapter

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import com.ellazo.clap.databinding.ItemOtherBinding
import com.jalsanex.find.myphone.phonelocator.antitheft.R
import com.jalsanex.find.myphone.phonelocator.antitheft.callback.CallBack.CallBackMusicAnimal
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.hide
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.isFullAdsAdmob
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.isMyServiceRunning
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.onClick
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.show
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.Service.ClapDetectService
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity.SoundActivity
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity.SoundActivity.SoundAnimal
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.NetUtils
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.RemoteConfig

class SoundOtherAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The caller's list is kept by reference, so the isPlay and isSelected flags this adapter sets
     * change the caller's SoundAnimal objects too.
     */
    private var listSoundOther: List<SoundAnimal> = ArrayList()
    private var currentSoundOther: SoundAnimal? = null
    private var callBackMusicOther: CallBackMusicAnimal? = null
    /**
     * Set only by addAll; checkPermissionStorage dereferences it with !!, so row 0 must not be
     * bound before addAll has run.
     */
    private var context: Context? = null
    /**
     * A single player serves every row, so starting a sound in one row replaces whatever another
     * row was playing.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * One cached ad per slot, keyed by row: nativeAds1 for position 3, nativeAds2 for position 7,
     * nativeAds3 for any other ad row. Each is set when its ad loads and cleared on that ad's
     * impression.
     */
    private var nativeAds1: NativeAd? = null
    private var nativeAds2: NativeAd? = null
    private var nativeAds3: NativeAd? = null

    @SuppressLint("NotifyDataSetChanged")
    fun addAll(mData: List<SoundAnimal>, context: SoundActivity) {
        this.listSoundOther = mData
        this.context = context
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun checkSelectMusic(soundAnimal: SoundAnimal) {
        this.currentSoundOther = soundAnimal
        notifyDataSetChanged()
    }

    /**
     * Registers the listener that receives taps on sound rows and on the row 0 tile.
     */
    fun callBackMusicAnimal(callBackMusicOther: CallBackMusicAnimal){
        this.callBackMusicOther = callBackMusicOther
    }
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The cache size is the list size at attach time. Off-screen row views can then be kept
        // and reused without a new bind, so scrolling back does not reload their ads. A later
        // addAll with a longer list leaves this size unchanged.
        recyclerView.setItemViewCacheSize(listSoundOther.size)
    }

    /**
     * There is one view type: every row inflates the same layout, and bindData shows one of its
     * three sections (loItem, loItem2, loAds).
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemOtherBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Inner, so it can read and change the adapter's list, player and ad caches directly.
     */
    inner class ViewHolder(private val binding: ItemOtherBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SuspiciousIndentation", "NotifyDataSetChanged")
        fun bindData(position: Int) {
            // position is the index passed to onBindViewHolder. The click handlers below capture
            // this value, so they act on the row as it was when bound.
            val soundData = listSoundOther[position]

                // Entries marked "ads" hide the sound layout first; the branches below then set
                // the final visibility.
                if (soundData.animalEnable == "ads"){
                    hide(binding.loItem)
                }
                // Row 0 is the add tile, rows whose data is marked "ads" are ad slots (SoundActivity
                // inserts them at 3, 7 and 11 only when ads may show), and every other row is a sound.
                when {
                    absoluteAdapterPosition == 0 -> {
                        hide(binding.loItem)
                        show(binding.loItem2)
                        hide(binding.loAds)

                        // With the storage or audio permission granted, the tile reads "add" and
                        // shows the plus icon; without it, it reads "active" and hides the icon.
                        if (checkPermissionStorage()){
                            binding.tvAdd.text = binding.root.context.getString(R.string.add)
                            show(binding.icPlus)
                        }else{
                            binding.tvAdd.text = binding.root.context.getString(R.string.active)
                            hide(binding.icPlus)
                        }
                    }

                    // These rows hold native ad slots
                    soundData.animalEnable == "ads" -> {
                        hide(binding.loItem)
                        hide(binding.loItem2)
                        show(binding.loAds)
                        // The position picks which cached slot fills this row, e.g. position 3
                        // uses loadNative1, 7 uses loadNative2, and 11 (or any other ad row) uses
                        // loadNative3.
                        when(position){
                            3->{
                                loadNative1(binding)
                            }
                            7->{
                                loadNative2(binding)
                            }
                            else ->{
                                loadNative3(binding)

                            }
                        }
                    }

                    else -> {
                        show(binding.loItem)
                        hide(binding.loItem2)
                        hide(binding.loAds)
                        // For sound rows, animalEnable holds the image source that Glide loads
                        // into the icon.
                        Glide.with(binding.root.context).load(soundData.animalEnable).into(binding.ivAnimal)
                        binding.tvNameItem.text = soundData.title
                        setMarqueTextView(binding.tvNameItem)
                        // The background and play icon come only from the item's own flags, so a
                        // rebind always shows the current isSelected and isPlay state.
                        val itemBackground =
                            if (soundData.isSelected) R.drawable.bg_item_sound_select else R.drawable.bg_item_sound_unselect
                        binding.loItem.background =
                            ContextCompat.getDrawable(binding.root.context, itemBackground)
                        val playIcon =
                            if (soundData.isPlay) R.drawable.ic_pause else R.drawable.ic_play
                        binding.btnPlay.setImageResource(playIcon)
                    }
                }
            

            binding.btnPlay.onClick {
                // A tap on a playing row stops the shared player. A tap on any other row first
                // clears every isPlay flag and then starts this row's sound.
                if (soundData.isPlay) {
                  stopPlaying()
                    soundData.isPlay = false
                } else {
                    setUnPlayItem()
                    playMusic(soundData, binding,position)
                    // MediaPlayer.create returns null when it cannot open the source, so the row
                    // is marked playing only when a player was actually created.
                    soundData.isPlay = mediaPlayer != null
                }
                // Rebinds this row so the button switches between the play and pause icons.
                notifyItemChanged(position)
            }

            binding.root.onClick {
           // Row 0 and ad slots never become selected. A tap on row 0 goes to callBackAddLink, and
           // a tap on any sound row makes it the single selected row.
           if (adapterPosition != 0 && soundData.animalEnable != "ads"){
               // All other selections are cleared first, which keeps at most one selected row.
               setUnCheckItem()
               soundData.isSelected = true
               callBackMusicOther?.callBackMusicAnimal(soundData)
               notifyItemChanged(position)
           }else if (adapterPosition == 0){
                   // The row 0 item itself is passed to the listener.
                   callBackMusicOther?.callBackAddLink(listSoundOther[position])
           }
            }

        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setUnPlayItem() {
        for (i in 0 until listSoundOther.size) {
            if (listSoundOther[i].isPlay) {
                listSoundOther[i].isPlay = false
                notifyItemChanged(i)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setUnCheckItem() {
        for (i in 0 until listSoundOther.size) {
            if (listSoundOther[i].isSelected) {
                listSoundOther[i].isSelected = false
                notifyItemChanged(i)
            }
        }
    }
    /**
     * The slot shows an ad only if the network is up, consent allows ad requests and the remote
     * flag for slot 1 is on. If any check fails, the container is emptied and hidden. Otherwise a
     * cached ad is reused, or a new one is requested with the slot 1 unit id.
     */
    private fun loadNative1(binding: ItemOtherBinding) {
        if (!NetUtils.isNetworkAvailable(binding.root.context) || !ConsentHelper.getInstance(binding.root.context).canRequestAds() || !RemoteConfig.is_load_native_sound_item_1) {
            hide(binding.nativeAds)
            binding.nativeAds.removeAllViews()
        } else {
            if (nativeAds1 != null) {
                // isFullAdsAdmob chooses between the full and the compact ad layout; both are
                // inflated without a parent and added to the container below.
                var nativeAdView =
                    if (isFullAdsAdmob())
                        LayoutInflater.from(binding.root.context).inflate(R.layout.layout_ads_item_full, null) as NativeAdView
                    else
                        LayoutInflater.from(binding.root.context).inflate(R.layout.layout_ads_item, null) as NativeAdView

                // The container is emptied before the new view is added, so a row that is bound
                // again never holds two ad views.
                binding.nativeAds.removeAllViews()
                binding.nativeAds.addView(nativeAdView)
                Admob.getInstance().pushAdsToViewCustom(nativeAds1, nativeAdView)
                show(binding.nativeAds)
            } else {
                Admob.getInstance().loadNativeAd(binding.root.context, binding.root.context.getString(
                    R.string.native_sound_item_1), object :
                    NativeCallback() {
                    @SuppressLint("NotifyDataSetChanged")
                    override fun onAdClick() {
                        super.onAdClick()
                        // A click rebinds every row, this ad slot included.
                        notifyDataSetChanged()
                    }

                    override fun onAdFailedToLoad() {
                        // On a failed load the slot is emptied and hidden, so the row shows no
                        // blank ad space.
                        binding.nativeAds.removeAllViews()
                        hide(binding.nativeAds)
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        // Clearing the cache after the ad has been seen means the next bind of
                        // this slot requests a new ad instead of showing the same one again.
                        nativeAds1 = null
                    }

                    override fun onNativeAdLoaded(nativeAd: NativeAd) {
                        var nativeAdView =
                            if (isFullAdsAdmob())
                                LayoutInflater.from(binding.root.context).inflate(R.layout.layout_ads_item_full, null) as NativeAdView
                            else
                                LayoutInflater.from(binding.root.context).inflate(R.layout.layout_ads_item, null) as NativeAdView
                        binding.nativeAds.removeAllViews()
                        binding.nativeAds.addView(nativeAdView)
                        show(binding.nativeAds)
                        Admob.getInstance().pushAdsToViewCustom(nativeAd, nativeAdView)
                        // The loaded ad is cached so that rebinding the row reuses it without a
                        // new request, until its impression clears the field.
                        nativeAds1 = nativeAd
                    }
                })
            }
        }
    }

    /**
     * Works the same way as loadNative1 for the ad row at position 7, with its own flag, unit id
     * and cache field. Any exception thrown while inflating or requesting also leaves the slot
     * emptied and hidden.
     */
    private fun loadNative2(binding: ItemOtherBinding) {
        if (!NetUtils.isNetworkAvailable(binding.root.context) || !ConsentHelper.getInstance(binding.root.context).canRequestAds() || !RemoteConfig.is_load_native_sound_item_2) {
            binding.nativeAds.removeAllViews()
            hide(binding.nativeAds)
        } else {
            try {
                if (nativeAds2 != null) {
                    var nativeAdView =
                        if (isFullAdsAdmob())
                            LayoutInflater.from(binding.root.context).inflate(R.layout.layout_ads_item_full, null) as NativeAdView
                        else
                            LayoutInflater.from(binding.root.context).inflate(R.layout.layout_ads_item, null) as NativeAdView

                    binding.nativeAds.removeAllViews()
                    binding.nativeAds.addView(nativeAdView)
                    Admob.getInstance().pushAdsToViewCustom(nativeAds2, nativeAdView)
                    show(binding.nativeAds)
                } else {
                    Admob.getInstance().loadNativeAd(binding.root.context, binding.root.context.getString(
                        R.string.native_sound_item_2), object :
                        NativeCallback() {
                        @SuppressLint("NotifyDataSetChanged")
                        override fun onAdClick() {
                            super.onAdClick()
                            notifyDataSetChanged()
                        }

                        override fun onAdFailedToLoad() {
                            binding.nativeAds.removeAllViews()
                            hide(binding.nativeAds)
                        }

                        override fun onAdImpression() {
                            super.onAdImpression()
                            nativeAds2 = null
                        }

                        override fun onNativeAdLoaded(nativeAd: NativeAd) {
                            var nativeAdView =
                                if (isFullAdsAdmob())
                                    LayoutInflater.from(binding.root.context).inflate(R.layout.layout_ads_item_full, null) as NativeAdView
                                else
                                    LayoutInflater.from(binding.root.context).inflate(R.layout.layout_ads_item, null) as NativeAdView

                            binding.nativeAds.removeAllViews()
                            binding.nativeAds.addView(nativeAdView)
                            show(binding.nativeAds)
                            Admob.getInstance().pushAdsToViewCustom(nativeAd, nativeAdView)
                            nativeAds2 = nativeAd
                        }
                    })
                }
            } catch (e: Exception) {
                binding.nativeAds.removeAllViews()
                hide(binding.nativeAds)
            }
        }
    }
    /**
     * Works the same way as loadNative2 for every ad row other than positions 3 and 7, so all such
     * rows share nativeAds3.
     */
    private fun loadNative3(binding: ItemOtherBinding) {
        if (!NetUtils.isNetworkAvailable(binding.root.context) || !ConsentHelper.getInstance(binding.root.context).canRequestAds() || !RemoteConfig.is_load_native_sound_item_3) {
            binding.nativeAds.removeAllViews()
            hide(binding.nativeAds)
        } else {
            try {
                if (nativeAds3 != null) {
                    var nativeAdView =
                        if (isFullAdsAdmob())
                            LayoutInflater.from(binding.root.context).inflate(R.layout.layout_ads_item_full, null) as NativeAdView
                        else
                            LayoutInflater.from(binding.root.context).inflate(R.layout.layout_ads_item, null) as NativeAdView

                    binding.nativeAds.removeAllViews()
                    binding.nativeAds.addView(nativeAdView)
                    Admob.getInstance().pushAdsToViewCustom(nativeAds3, nativeAdView)
                    show(binding.nativeAds)
                } else {
                    Admob.getInstance().loadNativeAd(binding.root.context, binding.root.context.getString(
                        R.string.native_sound_item_3), object :
                        NativeCallback() {
                        @SuppressLint("NotifyDataSetChanged")
                        override fun onAdClick() {
                            super.onAdClick()
                            notifyDataSetChanged()
                        }

                        override fun onAdFailedToLoad() {
                            binding.nativeAds.removeAllViews()
                            hide(binding.nativeAds)
                        }

                        override fun onAdImpression() {
                            super.onAdImpression()
                            nativeAds3 = null
                        }

                        override fun onNativeAdLoaded(nativeAd: NativeAd) {
                            var nativeAdView =
                                if (isFullAdsAdmob())
                                    LayoutInflater.from(binding.root.context).inflate(R.layout.layout_ads_item_full, null) as NativeAdView
                                else
                                    LayoutInflater.from(binding.root.context).inflate(R.layout.layout_ads_item, null) as NativeAdView

                            binding.nativeAds.removeAllViews()
                            binding.nativeAds.addView(nativeAdView)
                            show(binding.nativeAds)
                            Admob.getInstance().pushAdsToViewCustom(nativeAd, nativeAdView)
                            nativeAds3 = nativeAd
                        }
                    })
                }
            } catch (e: Exception) {
                binding.nativeAds.removeAllViews()
                hide(binding.nativeAds)
            }
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun playMusic(soundAnimal: SoundAnimal, binding: ItemOtherBinding, position: Int){
        if (isMyServiceRunning(ClapDetectService::class.java, binding.root.context)) {
            val intent = Intent(binding.root.context, ClapDetectService::class.java)
            binding.root.context.stopService(intent)
        }
        stopPlaying()

        // Exceptions are swallowed; the caller sets isPlay only when a player was created.
        try {
            if (!soundAnimal.nameMusic.contains("storage")) {
                mediaPlayer = MediaPlayer.create(
                    binding.root.context,
                    binding.root.context.resources.getIdentifier(
                        soundAnimal.nameMusic,
                        "raw",
                        binding.root.context.packageName
                    )
                )
                mediaPlayer?.start()
            } else if (soundAnimal.nameMusic.contains("storage") && soundAnimal.nameMusic.isNotEmpty()) {
                mediaPlayer = MediaPlayer.create(
                    binding.root.context,
                    Uri.parse(soundAnimal.nameMusic)
                )
                mediaPlayer?.start()
            }

            // When the sound ends on its own, the row is marked as not playing and rebound, so its
            // icon returns to play. The row is found by the position captured when the row was
            // bound.
            mediaPlayer?.setOnCompletionListener {
                soundAnimal.isPlay = false
                notifyItemChanged(position)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The player is stopped while it is playing and released either way, and the field keeps its
     * reference.
     */
    fun stopPlaying() {
        // Exceptions from stop or release are ignored, so callers can run this whatever state the
        // player is in.
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer?.isPlaying == true) {
                    mediaPlayer?.stop()
                }
                mediaPlayer?.release()
            }
        } catch (e: Exception) {
        }
    }

    override fun getItemCount(): Int {
        return listSoundOther.size
    }

    /**
     * onCreateViewHolder only ever creates this adapter's ViewHolder, so the cast matches every
     * holder it receives.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bindData(position)
    }

    private fun setMarqueTextView(textView: TextView) {
        // A TextView only scrolls a marquee while it is selected, and the marquee needs a single
        // line, which is why all three settings are applied together.
        textView.isSelected = true;
        textView.ellipsize = TextUtils.TruncateAt.MARQUEE;
        textView.setSingleLine(true);
    }

    private fun checkPermissionStorage(): Boolean {
        // Above S_V2, that is on API 33 and later, audio access is checked with READ_MEDIA_AUDIO;
        // earlier versions check WRITE_EXTERNAL_STORAGE instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            return ContextCompat.checkSelfPermission(context!!,Manifest.permission.READ_MEDIA_AUDIO) ==
                    PackageManager.PERMISSION_GRANTED
        } else {
            return ContextCompat.checkSelfPermission(
                context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }
}
