/*
 * Lets the user pick the alert sound from two grids and saves the choice. The first grid is a
 * built-in animal list. The second starts with an add tile, followed by user-added links stored as
 * JSON in preferences. setupViews restores the saved choice into soundAnimalTemp and builds both
 * adapters. Each adapter's selection callback writes into that one field and unchecks the other
 * grid. Confirming or going back runs through navigateWithAds, which may show an interstitial
 * before running the action. Each onResume re-reads the stored links, rebuilds the other grid only
 * when their count grew, re-registers the callbacks and preloads the interstitial.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.Uri
import android.preference.PreferenceManager
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.nlbn.ads.util.AppOpenManager
import com.nlbn.ads.util.ConsentHelper
import com.ellazo.clap.databinding.ActivitySoundBinding
import com.jalsanex.find.myphone.phonelocator.antitheft.R
import com.jalsanex.find.myphone.phonelocator.antitheft.ads_config.AdsInterConfig
import com.jalsanex.find.myphone.phonelocator.antitheft.callback.CallBack
import com.jalsanex.find.myphone.phonelocator.antitheft.dialog.RatingDialog
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.getPref
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.hide
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.is32Plus
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.isFullAdsAdmob
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.isMyServiceRunning
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.onClick
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.setPref
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.show
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.showActivity
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.Service.ClapDetectService
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.adapter.SoundAnimalAdapter
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.adapter.SoundOtherAdapter
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.NetUtils
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.RemoteConfig
import com.jalsanex.find.myphone.phonelocator.antitheft.viewmodel.ListSoundViewModel
import kotlinx.coroutines.launch

@SuppressLint("NotifyDataSetChanged")
class SoundActivity : BaseActivity<ActivitySoundBinding>() {
    /**
     * One sound entry: enabled and disabled image paths, nameMusic, a title, and selected and
     * playing flags. Gson writes it to and reads it from preferences by field name, so renaming a
     * field changes the stored keys. Entries whose four strings are all "ads" are placeholder rows
     * mixed into the lists.
     */
    class SoundAnimal(
        var animalEnable: String,
        var animalDisable: String,
        var nameMusic: String,
        var title: String,
        var isSelected: Boolean,
        var isPlay: Boolean
    )

    private var mediaPlayer: MediaPlayer? = null
    private lateinit var soundAnimalAdapter: SoundAnimalAdapter
    private lateinit var soundOtherAdapter: SoundOtherAdapter
    /**
     * Rows of the other grid. Index 0 is the add tile, then the stored links, then view-model
     * items not already present by nameMusic, plus placeholder rows.
     */
    private var listSoundOther = ArrayList<SoundAnimal>()
    /**
     * Links as last read from "SET_ADD_LINK_SOUND_OTHER"; each read replaces the list instead of
     * appending to it.
     */
    private var listAddLinkSoundOther = ArrayList<SoundAnimal>()
    private val listSoundViewModel: ListSoundViewModel by viewModels()
    /**
     * Snapshot of the links taken at the last build of the other grid. handleAddOtherSound
     * compares its size with a fresh read to decide whether to rebuild.
     */
    private var listAddLinkSoundOtherTemp = ArrayList<SoundAnimal>()
    private lateinit var dialogRate: RatingDialog
    /**
     * Pending selection. It is set in setupViews before any other method reads it, which the later
     * !! uses depend on.
     */
    private  var soundAnimalTemp: SoundAnimal?=null

    /**
     * Set on the resume path of handleAddOtherSound; while true, rebuilding the other list adds no
     * placeholder rows.
     */
    private  var  backFromAddSound: Boolean=false

    override fun setViewBinding(): ActivitySoundBinding {
        return ActivitySoundBinding.inflate(LayoutInflater.from(this))
    }

    override fun setupViews() {
        // Default when nothing is saved or the saved JSON fails to parse: the cat entry, selected
        // and not playing.
        soundAnimalTemp= SoundAnimal(
            "file:///android_asset/animal/animal_cat.png",
            "file:///android_asset/animal/animal_cat_disable.png",
            "music_cat",
            "",
            true,
            false
        )

        val json = PreferenceManager.getDefaultSharedPreferences(this).getString("SET_SOUND_ANIMAL", null);
        if (json != null) {
            val gson = Gson()
            try {
                // A JsonSyntaxException keeps the default above; other exception types are not
                // caught here.
                soundAnimalTemp = gson.fromJson(json, SoundAnimal::class.java)
            } catch (e: JsonSyntaxException) {}
        }

        dialogRate = RatingDialog(this@SoundActivity)

        // The animal adapter must exist before addListDefaultSoundAnimal, whose observer calls
        // addAll on it. handleAddOtherSound(false) creates and fills the other adapter.
        initRecyclerviewAnimal()

        handleAddOtherSound(false)

        addListDefaultSoundAnimal()
    }

    override fun setupData() {}

    override fun setupListeners() {
        binding.icBack.onClick(1000L) {
            onBackPressed()
        }
        // Confirm: saves the pending selection, stops previews in both grids, stops the clap
        // service and closes the screen. The ads step may run first.
        binding.ivTick.setOnClickListener {
            navigateWithAds(){

                // With "application_enable" false, startAgainServiceClap will not restart the
                // service.
                setPref(this,"application_enable",false)

                val prefs = PreferenceManager.getDefaultSharedPreferences(this)
                val gson = Gson()
                val json = gson.toJson(soundAnimalTemp)
                prefs.edit().putString("SET_SOUND_ANIMAL", json).apply()
                // nameMusic is also stored as a plain string under its own key, next to the full
                // JSON under SET_SOUND_ANIMAL.
                setPref(this, "SET_MUSIC_ANIMAL", soundAnimalTemp!!.nameMusic)

                soundOtherAdapter.stopPlaying()
                soundAnimalAdapter.stopPlaying()
                stopServiceClap()

                finish()
            }


        }

        // Tab switch: stops and un-plays the preview in the tab being left, swaps which grid is
        // visible and moves the highlight colours. The selection stays as it is.
        binding.loAnimal.setOnClickListener {
            soundOtherAdapter.stopPlaying()
            soundOtherAdapter.setUnPlayItem()
            show(binding.recyclerViewAnimal)
            hide(binding.recyclerViewOther)

            binding.tvAnimal.setTextColor(ContextCompat.getColor(this, R.color.color_65C3C7))
            binding.tvOther.setTextColor(ContextCompat.getColor(this, R.color.grey_3))
            binding.dividerAnimal.background = ContextCompat.getDrawable(this, R.color.color_65C3C7)
            binding.dividerOther.background = ContextCompat.getDrawable(this, R.color.white)


        }
        binding.loOther.setOnClickListener {
            soundAnimalAdapter.stopPlaying()
            soundAnimalAdapter.setUnPlayItem()
            hide(binding.recyclerViewAnimal)
            show(binding.recyclerViewOther)
            binding.tvAnimal.setTextColor(ContextCompat.getColor(this, R.color.grey_3))
            binding.tvOther.setTextColor(ContextCompat.getColor(this, R.color.color_65C3C7))
            binding.dividerAnimal.background = ContextCompat.getDrawable(this, R.color.white)
            binding.dividerOther.background = ContextCompat.getDrawable(this, R.color.color_65C3C7)



        }
    }

    private fun addListDefaultSoundAnimal() {

        listSoundViewModel.updateItemSelected(soundAnimalTemp!!) /** cập nhập phần tử được chọn */
        val animalLiveData = listSoundViewModel.animalList
        // With a network, placeholders go in at 2, 6 and 10, in that order, and each insert shifts
        // later items. With all three flags on, items 0–1 stay put, items 2–4 move to 3–5, items
        // 5–7 move to 7–9, and the placeholders end at 2, 6 and 10. A list shorter than an index
        // makes that add throw.
        animalLiveData.observe(this) { listSoundAnimal ->
            if (NetUtils.isNetworkAvailable(this)) {
                if (RemoteConfig.is_load_native_sound_item_1) {
                    listSoundAnimal.add(
                        2,
                        SoundAnimal("ads", "ads", "ads", "ads", false, false)
                    )
                }
                if (RemoteConfig.is_load_native_sound_item_2) {
                    listSoundAnimal.add(
                        6,
                        SoundAnimal("ads", "ads", "ads", "ads", false, false)
                    )
                }
                if (RemoteConfig.is_load_native_sound_item_3) {
                    listSoundAnimal.add(
                        10,
                        SoundAnimal("ads", "ads", "ads", "ads", false, false)
                    )
                }
            }
            soundAnimalAdapter.addAll(listSoundAnimal)
        }
    }

    /**
     * Builds the other list in this order: the add tile at 0, stored links at 1..n, then the
     * observer appends view-model items and placeholders at 3, 7 and 11.
     */
    private fun addListDefaultSoundOther() {
        getListAddLinkSoundOther()
        if (listSoundOther.isNotEmpty()) {
            // Cleared so a rebuild after resume doesn't stack a second add tile and copies of the
            // links.
            listSoundOther.clear()
        }
        listSoundOther.add(
            SoundAnimal("file:///android_asset/animal/animal_add.png", "file:///android_asset/animal/animal_add.png", "",getString(R.string.add_sound), false, false)
        )
        for (i in 0 until listAddLinkSoundOther.size) {
            // Offset by one so the add tile keeps position 0, which the span lookup draws full
            // width.
            listSoundOther.add(i + 1, listAddLinkSoundOther[i])
        }

        listSoundViewModel.updateItemOtherSelected(soundAnimalTemp!!)
        val otherLiveData = listSoundViewModel.otherList
        otherLiveData.observe(this) { listData ->
            listData.forEach {
                // Matched on nameMusic only. The add tile has an empty nameMusic, so an incoming
                // item with an empty nameMusic is treated as present and skipped.
                val exists = listSoundOther.any { item -> item.nameMusic == it.nameMusic }
                if (!exists) {
                    listSoundOther.add(it)
                }
            }
            if (NetUtils.isNetworkAvailable(this)) {
                if (RemoteConfig.is_load_native_sound_item_1 && !backFromAddSound) {
                    listSoundOther.add(
                        3,
                        SoundAnimal("ads", "ads", "ads", "ads", false, false)
                    )
                }
                if (RemoteConfig.is_load_native_sound_item_2 && !backFromAddSound) {
                    listSoundOther.add(
                        7,
                        SoundAnimal("ads", "ads", "ads", "ads", false, false)
                    )
                }
                if (RemoteConfig.is_load_native_sound_item_3 && !backFromAddSound) {
                    listSoundOther.add(
                        11,
                        SoundAnimal("ads", "ads", "ads", "ads", false, false)
                    )
                }
            }

            soundOtherAdapter.addAll(listSoundOther, this@SoundActivity)
        }
    }

    /**
     * A missing or empty pref leaves the list empty. Any parse exception is swallowed after the
     * clear, so the list is also empty then.
     */
    private fun getListAddLinkSoundOther(){
        if (listAddLinkSoundOther.isNotEmpty()) {
            listAddLinkSoundOther.clear()
        }
        val type = object : TypeToken<ArrayList<SoundAnimal>>() {}.type
        try {
            val stringJson = getPref(this, "SET_ADD_LINK_SOUND_OTHER", "")
            if (!stringJson.isNullOrEmpty()) {
                listAddLinkSoundOther = Gson().fromJson(stringJson, type)
            }
        } catch (ignored: Exception) {

        }
    }

    /**
     * Same read as getListAddLinkSoundOther, but it returns the count and does not catch
     * exceptions, so malformed JSON here propagates into onResume.
     */
    private fun getListAddLinkSoundOtherReload():Int{
        if (listAddLinkSoundOther.isNotEmpty()) {
            listAddLinkSoundOther.clear()
        }
        val type = object : TypeToken<ArrayList<SoundAnimal>>() {}.type
        val stringJson = getPref(this, "SET_ADD_LINK_SOUND_OTHER", "")
        if (!stringJson.isNullOrEmpty()) {
            listAddLinkSoundOther = Gson().fromJson(stringJson, type)
        }

        return listAddLinkSoundOther.size
    }

    /**
     * Registers both adapters' callbacks. onResume calls it after handleAddOtherSound because a
     * rebuild creates a new other adapter that has no callback yet.
     */
    private fun getValueFromCallback() {
        soundAnimalAdapter.callBackMusicAnimal(object : CallBack.CallBackMusicAnimal {
            override fun callBackMusicAnimal(soundAnimal: SoundAnimal) {
                soundAnimalTemp = soundAnimal
                // Selecting in one grid unchecks the other, so at most one entry across both grids
                // shows as checked.
                soundOtherAdapter.setUnCheckItem()
            }

            override fun callBackAddLink(soundAnimal: SoundAnimal) {}
        })

        soundOtherAdapter.callBackMusicAnimal(object : CallBack.CallBackMusicAnimal {
            override fun callBackMusicAnimal(soundAnimal: SoundAnimal) {
                soundAnimalTemp = soundAnimal
                soundAnimalAdapter.setUnCheckItem()
            }

            // Add-tile tap: stops the preview and marks the tile. It then opens the music list if
            // storage permission is held, or asks for it otherwise.
            override fun callBackAddLink(soundAnimal: SoundAnimal) {
                soundOtherAdapter.stopPlaying()
                soundOtherAdapter.checkSelectMusic(soundAnimal)

                if (checkPermissionStorage()) {
                    showActivity(this@SoundActivity,this@SoundActivity,AllListMyMusicActivity::class.java)
                }else if (!checkPermissionStorage()) {
                    requestPermissionStorage()
                }
            }
        })
    }

    /**
     * false builds the other grid from scratch. true rebuilds only when more links are stored than
     * the snapshot holds. For example, snapshot 2 and stored 3 rebuilds and the snapshot becomes
     * 3. Snapshot 2 and stored 2 returns early and leaves the snapshot untouched.
     */
    private fun handleAddOtherSound(fromResume: Boolean){
        when (fromResume) {
            false -> {
                initRecyclerviewOther()
                addListDefaultSoundOther()
            }
            true -> {
                backFromAddSound=true
                if(listAddLinkSoundOtherTemp.size < getListAddLinkSoundOtherReload()){
                    initRecyclerviewOther()
                    addListDefaultSoundOther()
                    listAddLinkSoundOtherTemp.clear()
                }else{
                    return
                }
            }
        }

        // Refills the snapshot from the links just read. On the resume path it was cleared just
        // before, so it ends equal to the stored list.
        listAddLinkSoundOtherTemp.addAll(listAddLinkSoundOther)
    }

    private fun initRecyclerviewAnimal() {
        soundAnimalAdapter = SoundAnimalAdapter()
        try {
            // Layout errors are swallowed; the adapter field is still assigned above, so later
            // calls on it don't hit an uninitialised lateinit.
            binding.recyclerViewAnimal.layoutManager = GridLayoutManager(this, 2)
            binding.recyclerViewAnimal.adapter = soundAnimalAdapter
        } catch (ignored: Exception) {

        }
    }

    private fun initRecyclerviewOther() {
        soundOtherAdapter = SoundOtherAdapter()
        try {
            val layoutManager = GridLayoutManager(this, 2)
            // Only position 0, the add tile, spans both columns; every other row takes one.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position == 0) {
                        2
                    } else {
                        1
                    }
                }
            }
            binding.recyclerViewOther.layoutManager = layoutManager
            binding.recyclerViewOther.adapter = soundOtherAdapter
        } catch (ignored: Exception) {

        }
    }

    /**
     * Preloads the interstitial when none is cached. With isFullAdsAdmob() true, this happens only
     * while native full ads are off. With it false, it depends only on shouldLoadAds.
     */
    private fun loadInterNoNativeFullAds() {
        if (shouldLoadAds() && !RemoteConfig.is_load_native_full_all) {
            if (AdsInterConfig.mInterstitialAdSound == null && isFullAdsAdmob()) {
                AdsInterConfig.loadAdsInterSound(this)
            }
        }
        if (shouldLoadAds()) {
            if (AdsInterConfig.mInterstitialAdSound == null && !isFullAdsAdmob()) {
                AdsInterConfig.loadAdsInterSound(this)
            }
        }
    }

    private fun shouldLoadAds(): Boolean {
        return RemoteConfig.is_load_inter_sound &&
                ConsentHelper.getInstance(this).canRequestAds() &&
                NetUtils.isNetworkAvailable(this)
    }

    /**
     * Same as shouldLoadAds plus isShowInter15s, so an ad can be preloaded at times it is not
     * shown.
     */
    private fun shouldShowAds(): Boolean {
        return RemoteConfig.is_load_inter_sound &&
                ConsentHelper.getInstance(this).canRequestAds() &&
                NetUtils.isNetworkAvailable(this) && isShowInter15s()
    }

    /**
     * Runs onClick directly when no ad should show, or when the full-ads path has no cached
     * interstitial. Otherwise onClick is handed to AdsInterConfig as its completion. The T result
     * is discarded.
     */
    private fun <T> navigateWithAds(onClick: () -> T) {
        if (!shouldShowAds()) {
            onClick()
            return
        }

        if (isFullAdsAdmob()) {
            if (RemoteConfig.is_load_native_full_all) {
                //fullAds
                AdsInterConfig.loadInterNativeFull(
                    this,
                    getString(R.string.inter_sound),
                    getString(R.string.native_full_all)
                ) { onClick() }
            } else {
                if (AdsInterConfig.mInterstitialAdSound != null) {
                    AdsInterConfig.showInterAdsSound(this) {
                        onClick()
                    }
                } else {
                    onClick()
                }
            }
        } else {
            if (AdsInterConfig.mInterstitialAdSound != null) {
                AdsInterConfig.showInterAdsSound(this) { onClick() }
            } else {
                onClick()
            }
        }
    }

    /**
     * Non-cancellable dialog leading to this app's system settings page. App-open resume is turned
     * off for this activity before leaving; onResume turns it back on.
     */
    private fun showGoToSetting() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.go_to_setting)
        builder.setMessage(R.string.please_grant_all_permissions)
        builder.setCancelable(false)

        // Declared before the button is built so the click lambda can dismiss the dialog once
        // create() assigns it.
        var alert: AlertDialog? = null
        builder.setPositiveButton(
            R.string.go_to_setting
        ) { _: DialogInterface?, _: Int ->
            AppOpenManager.getInstance().disableAppResumeWithActivity(SoundActivity::class.java)
            val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)

            alert?.dismiss()
        }

        alert = builder.create()
        alert.setOnDismissListener { dialog: DialogInterface? -> }
        alert.show()
    }

    private fun requestPermissionStorage() {
        if (!checkPermissionStorage()) {
            // Asks for READ_MEDIA_AUDIO when is32Plus is true, otherwise WRITE_EXTERNAL_STORAGE.
            // Request code 1333 must match the check in onRequestPermissionsResult.
            if (is32Plus(this)) {
                requestPermissions(
                    arrayOf(android.Manifest.permission.READ_MEDIA_AUDIO),
                    1333
                )
            } else {
                requestPermissions(
                    arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1333
                )
            }
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        // Back also passes through the ads step, then restarts the clap service if the app is
        // still enabled.
        navigateWithAds{
            startAgainServiceClap()
            super.onBackPressed()
        }
    }

    private fun startAgainServiceClap() {
        // Only restarts when "application_enable" is true and the service isn't already running;
        // confirming sets the flag false.
        if (getPref(this, "application_enable", false)) {
            if (!isMyServiceRunning(ClapDetectService::class.java, this)) {
                val intent = Intent(this, ClapDetectService::class.java)
                startService(intent)
            }
        }
    }

    private fun stopServiceClap() {
        if (isMyServiceRunning(ClapDetectService::class.java, this)) {
            val intent = Intent(this, ClapDetectService::class.java)
            stopService(intent)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // If granted, the other grid is refreshed. If denied and no rationale may be shown, the
        // settings dialog appears. An empty result array does nothing, and exceptions are
        // swallowed.
        if (requestCode == 1333) {
            try {
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        soundOtherAdapter.notifyDataSetChanged()
                    } else if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        showGoToSetting()
                    }
                }
            } catch (ignored: Exception) {
            }
        }
    }

    override fun onResume() {

        // Runs before getValueFromCallback so a newly rebuilt other adapter gets its callback
        // registered.
        handleAddOtherSound(true)

        getValueFromCallback()

        super.onResume()
        AppOpenManager.getInstance().enableAppResumeWithActivity(SoundActivity::class.java)
        // lifecycleScope runs on the main dispatcher, so the preload call runs on the main thread.
        lifecycleScope.launch {
            loadInterNoNativeFullAds()
        }
    }

    override fun onStop() {
        try {
            mediaPlayer?.stop()
            mediaPlayer?.release()
        } catch (ignored: Exception) {
        }

        super.onStop()
    }
}
