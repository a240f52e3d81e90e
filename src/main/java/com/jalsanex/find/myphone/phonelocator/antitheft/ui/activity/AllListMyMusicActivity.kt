/*
 * Lets the user pick a song from the device's audio library, preview it, and append it to a list
 * of custom sounds kept as JSON in preferences. setupViews creates the shared player, loads the
 * saved list, queries MediaStore in a coroutine to fill the adapter, and builds the selection
 * dialog. Typing in the search box filters the loaded songs into a second list that the same
 * adapter shows. Tapping a row plays a preview, and only once it is prepared does it become the
 * current selection. The upload button saves that selection, or shows the dialog when nothing has
 * been chosen yet. The native ad area is used only when at least three songs were found.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.database.Cursor
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import com.ellazo.clap.databinding.ActivityAllListMyMusicBinding
import com.ellazo.clap.databinding.LayoutDialogSelectASongBinding
import com.jalsanex.find.myphone.phonelocator.antitheft.R
import com.jalsanex.find.myphone.phonelocator.antitheft.ads_config.AdsNativeConfig
import com.jalsanex.find.myphone.phonelocator.antitheft.callback.CallBack
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.getPref
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.hide
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.hideKeyboard
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.isFullAdsAdmob
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.onClick
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.setPref
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.show
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.adapter.ChooseAllMyMusicAdapter
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.NetUtils
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.RemoteConfig
import java.util.Locale
import kotlinx.coroutines.launch

class AllListMyMusicActivity : BaseActivity<ActivityAllListMyMusicBinding>() {


    companion object {
        /**
         * Held in the companion object, so every instance of this activity shares it. A fresh
         * player replaces it before each preview.
         */
        var mediaPlayer: MediaPlayer? = null
    }

    /**
     * Built by openAlertDialogSelectASong. The upload button calls show() on it, so it must be
     * initialised before that click can happen.
     */
    private lateinit var dialog: Dialog
    /*khai bao*/

    private lateinit var myMusicModel: SoundActivity.SoundAnimal
    /**
     * One adapter serves both the full song list and the search results; whichever list was passed
     * to addAll last is what it shows.
     */
    private val chooseAllMyMusicAdapter by lazy { ChooseAllMyMusicAdapter() }
    /**
     * Each map has the keys "title", "artist", "album" and "path", filled from MediaStore rows.
     */
    private var listMySong: MutableList<Map<String, String>> = mutableListOf()
    /**
     * Rebuilt from listMySong on every keystroke in the search box.
     */
    private var listSearchMySong: MutableList<Map<String, String>> = mutableListOf()

    /**
     * Round-trips as JSON through the pref key "SET_ADD_LINK_SOUND_OTHER". It is loaded first, so
     * a new upload is appended to earlier entries rather than replacing them.
     */
    private var listAddLinkSoundOther = arrayListOf<SoundActivity.SoundAnimal>()//sound custom
    /**
     * Asset image URIs given to every entry this screen creates, both for myMusicModel and for
     * uploaded songs.
     */
    private val animalEnable = "file:///android_asset/animal/animal_add_not.png"
    private val animalDisable = "file:///android_asset/animal/animal_add_not_disable.png"
    /**
     * Holds the link (file path) of the last song whose preview finished preparing. It stays empty
     * until then, and the upload button uses that emptiness to decide whether to save or to show
     * the dialog.
     */
    private var nameMusic = ""
    /**
     * Display name of the same song whose link is in nameMusic.
     */
    private var title= ""


    override fun setViewBinding(): ActivityAllListMyMusicBinding {
        return ActivityAllListMyMusicBinding.inflate(LayoutInflater.from(this))
    }

    override fun setupData() {

    }

    /**
     * Order matters: the player must exist before any preview can stop it, and the saved list must
     * be loaded before an upload appends to it and rewrites the pref.
     */
    override fun setupViews() {
        mediaPlayer = MediaPlayer()

        myMusicModel =
            SoundActivity.SoundAnimal(animalEnable, animalDisable, "", "", false, false)

        getListAddLinkSoundOther()
        setRecyclerViewMySong()
        openAlertDialogSelectASong()
    }

    override fun setupListeners() {

        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        binding.btnUploadNow.onClick(1000) {
            if (nameMusic.isNotEmpty()) {
                // Duplicates are detected by comparing stored nameMusic values with the current
                // link. Choosing the same file path twice therefore shows a toast instead of
                // adding a second entry.
                val isDuplicate = listAddLinkSoundOther.any { it.nameMusic == nameMusic }
                if (isDuplicate) {
                    Toast.makeText(
                        this@AllListMyMusicActivity,
                        getString(R.string.music_already_exist),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // The new entry uses the same images and two false flags as myMusicModel, with
                    // the link and title filled in.
                    listAddLinkSoundOther.add(
                        SoundActivity.SoundAnimal(
                            animalEnable,
                            animalDisable,
                            nameMusic,title,
                            false,
                            false
                        )
                    )

                    // The whole list is serialised again and overwrites the pref, so the stored
                    // JSON holds every earlier entry plus the new one.
                    val jsonString = Gson().toJson(listAddLinkSoundOther)
                    setPref( this@AllListMyMusicActivity,"SET_ADD_LINK_SOUND_OTHER",jsonString)
                    onBackPressed()
                }
            } else {
                // No preview has prepared yet. The ad area is hidden while the dialog is up, and
                // the dialog's OK button restores it based on the song count.
                dialog.show()
                hide(binding.nativeAds)
            }

        }


        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // The title is cut at its first '-', then both title and query are lowercased with
            // Locale.ROOT, trimmed and stripped of every space before a substring test. Example:
            // "My Song - Live" becomes "mysong", so the query "my s" (→ "mys") matches but "live"
            // does not. An empty query matches every song.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                try {
                    listSearchMySong.clear()
                    for (i in listMySong.indices) {
                        val nameCheck =
                            removeAfterDash("${listMySong[i]["title"]}").lowercase(Locale.ROOT)
                                .trim().replace(" ", "")
                        if (nameCheck.contains(s.toString().lowercase(Locale.ROOT).trim()
                                .replace(" ", ""))
                        ) {
                            listSearchMySong.add(listMySong[i])
                        }
                    }

                    // With no matches, the placeholder layout replaces the list.
                    if (listSearchMySong.isEmpty()) {
                        show(binding.loSample)
                        hide(binding.rvMySong)
                    } else {
                        hide(binding.loSample)
                        show(binding.rvMySong)
                    }

                    searchRecyclerViewMySong()
                } catch (e: Exception) {
                }
            }
        })

        chooseAllMyMusicAdapter.callBackMySound(object :
            CallBack.CallBackMySound {
            // The current player is stopped and released, and a new one prepares the link
            // asynchronously. title and nameMusic are set only in onPrepared, so a file that never
            // prepares never becomes the selection.
            override fun callBackMySound(name: String, link: String, position: Int) {
                try {
                    hideKeyboard(this@AllListMyMusicActivity)
                    stopPlaying()

                    mediaPlayer = MediaPlayer()

                    mediaPlayer?.setDataSource(link)
                    mediaPlayer?.prepareAsync()
                    mediaPlayer?.setOnPreparedListener(object :
                        MediaPlayer.OnPreparedListener {
                        override fun onPrepared(mp: MediaPlayer?) {
                            mediaPlayer?.start()
                            mediaPlayer?.let {
                                // The adapter receives the playing row's position together with
                                // the player now playing it.
                                chooseAllMyMusicAdapter.checkSelectView(position, it)
                            }
                            title = name
                            nameMusic = link
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        // Taps on the background, the search area or the placeholder all dismiss the soft
        // keyboard.
        binding.root.setOnClickListener {
            hideKeyboard(this@AllListMyMusicActivity)
        }
        binding.loSearch.setOnClickListener {
            hideKeyboard(this@AllListMyMusicActivity)
        }
        binding.loSample.setOnClickListener {
            hideKeyboard(this@AllListMyMusicActivity)
        }
    }


    /**
     * Hides the navigation bar with sticky immersive mode. It is re-applied on every onResume
     * because the bars can come back while the screen is away.
     */
    private fun fullScreenCall() {
        val decorView: View = window.decorView
        val uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        decorView.systemUiVisibility = uiOptions
    }


    @SuppressLint("SuspiciousIndentation")
    private fun getAudioFilesFromMediaStore(context: Context): List<Map<String, String>> {
        try {
            val fileList = mutableListOf<Map<String, String>>()
            val projection = arrayOf(
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ALBUM
            )
            // Null selection and sort order request every row under the external audio URI, in the
            // provider's default order.
            val cursor: Cursor? = context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                null
            )
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    val filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA))

                    try{
                        val title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)) ?: "Unknown Title"
                        val artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)) ?: "Unknown Artist"
                        val album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)) ?: "Unknown Album"
                        fileList.add(
                            mapOf(
                                "title" to title,
                                "artist" to artist,
                                "album" to album,
                                "path" to filePath
                            )
                        )
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
                cursor.close()
            }
            return fileList
        } catch (e: Exception) {
            return arrayListOf()
        }
    }

    /**
     * Replaces the in-memory list with the parsed pref. A missing or empty value, or JSON that
     * fails to parse, leaves it empty because the exception is swallowed after the clear.
     */
    private fun getListAddLinkSoundOther() {
        if (listAddLinkSoundOther.isNotEmpty()) {
            listAddLinkSoundOther.clear()
        }
        val type = object : TypeToken<ArrayList<SoundActivity.SoundAnimal>>() {}.type

        try {
            val jsonString = getPref(this,"SET_ADD_LINK_SOUND_OTHER","")

            if (jsonString != null && jsonString.isNotEmpty()) {

                listAddLinkSoundOther = Gson().fromJson(jsonString, type)

            }
        } catch (e: Exception) {

        }
    }

    /**
     * Applies the same immersive flags as fullScreenCall to the dialog's own window, which has a
     * separate decor view.
     */
    private fun hideNavigationBar(dialog: Dialog) {
        val window = dialog.window
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    /**
     * Runs only with network, ad consent and the remote flag on; otherwise the ad container is
     * hidden and emptied. A cached native ad is bound at once into a layout chosen by
     * isFullAdsAdmob; without one, a load is started. The registered callback re-runs this method
     * so that a newly loaded ad takes the cached-ad branch.
     */
    private fun loadNative() {
        if (NetUtils.isNetworkAvailable(this) && ConsentHelper.getInstance(this).canRequestAds() && RemoteConfig.is_load_native_add_sound) {
            if (AdsNativeConfig.mNativeAdAll != null) {
                val inflater = LayoutInflater.from(this)

                var id = if (isFullAdsAdmob()) R.layout.native_ads_home_big_full_button_top else R.layout.native_ads_home_big

                val adView = inflater.inflate(
                    id, null
                ) as NativeAdView

                binding.nativeAds.removeAllViews()
                binding.nativeAds.addView(adView)
                Admob.getInstance()
                    .pushAdsToViewCustom(AdsNativeConfig.mNativeAdAll, adView)
            } else {
                lifecycleScope.launch {
                    AdsNativeConfig.loadAndShowNativeAll(this@AllListMyMusicActivity, binding.nativeAds)
                }
            }
            try {
                AdsNativeConfig.callBackLoadNative(object : CallBack.CallBackLoadNative {
                    override fun callBackLoadNative() {
                        lifecycleScope.launch {
                            loadNative()
                        }
                    }
                })
            } catch (e: Exception) {
            }
        } else {
            hide(binding.nativeAds)
            binding.nativeAds.removeAllViews()
        }
    }

    /**
     * The dialog is not cancelable, so only its OK button closes it. The three-song rule in that
     * handler mirrors the rule setRecyclerViewMySong uses for loading ads.
     */
    private fun openAlertDialogSelectASong() {
        dialog = Dialog(this)
        hideNavigationBar(dialog)
        val dialogBinding = LayoutDialogSelectASongBinding.inflate(LayoutInflater.from(this))

        dialog.setContentView(dialogBinding.root)

        val window = dialog.window

        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        val windowAttributes = window?.attributes
        windowAttributes?.gravity = Gravity.CENTER


        dialog.setCancelable(false)

        dialogBinding.cvOk.setOnClickListener {
            dialog.dismiss()

            if (listMySong.size >= 3){
                show(binding.nativeAds)
            }else{
                hide(binding.nativeAds)
            }
            hideNavigationBar(dialog)
        }

        hideNavigationBar(dialog)
    }

    // Cuts the text at the first '-'
    private fun removeAfterDash(input: String): String {
        // Example: "Artist - Title" gives "Artist " with its trailing space kept, since the caller
        // trims; text without a dash is returned unchanged.
        val index = input.indexOf('-')
        return if (index != -1) {
            input.substring(0, index)
        } else {
            input
        }
    }


    /**
     * Sets a new layout manager and re-attaches the adapter on every query, after passing it the
     * filtered list.
     */
    private fun searchRecyclerViewMySong() {
        binding.rvMySong.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        chooseAllMyMusicAdapter.addAll(listSearchMySong)
        binding.rvMySong.adapter = chooseAllMyMusicAdapter
    }

    private fun setRecyclerViewMySong() {
        // lifecycleScope runs on the main dispatcher by default, so the MediaStore query here runs
        // on the main thread before the list is shown.
        lifecycleScope.launch()  {
            listMySong.clear()
            listMySong.addAll(getAudioFilesFromMediaStore( this@AllListMyMusicActivity))

            binding.rvMySong.layoutManager = LinearLayoutManager(this@AllListMyMusicActivity, RecyclerView.VERTICAL, false)
            chooseAllMyMusicAdapter.addAll(listMySong)
            binding.rvMySong.adapter = chooseAllMyMusicAdapter

            if (listMySong.size == 0) {
                hide(binding.rvMySong)
                show(binding.loSample)
            } else {
                show(binding.rvMySong)
                hide(binding.loSample)
            }
            // Ads are requested only when at least three songs were found; with fewer, the ad area
            // stays hidden.
            if (listMySong.size >= 3){
                loadNative()
            }else{
                hide(binding.nativeAds)
            }
        }

    }

    /**
     * stop() can throw when the player is not in a playable state, for example when it was never
     * prepared or was already released. That exception is swallowed, and release() in finally
     * still runs.
     */
    private fun stopPlaying() {
        try {
            mediaPlayer?.stop()
        } catch (e: Exception) {
        } finally {
            mediaPlayer?.release()
        }
    }

    /**
     * Immersive flags are set before super.onResume, so they are in place each time the screen
     * returns.
     */
    override fun onResume() {
        fullScreenCall()
        super.onResume()
    }

    /**
     * The player is stopped and released but not set to null. A later stop on the same instance
     * throws, and the try/catch here and in stopPlaying absorbs that.
     */
    override fun onStop() {
        try {
            mediaPlayer?.stop()
        } catch (e: Exception) {
        } finally {
            mediaPlayer?.release()
        }
        super.onStop()
    }
}
