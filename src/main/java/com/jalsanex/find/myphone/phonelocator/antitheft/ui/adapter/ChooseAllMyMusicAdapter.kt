/*
 * Lists sound tracks held as maps with title, artist and path keys, and draws which one is
 * selected and playing. Taps on a row or its radio area only report the trimmed title, path and
 * position to the registered callback. The selection moves when checkSelectView is called: it
 * shifts the old position into oldPos, refreshes both rows and keeps the player. Rebinding then
 * marks the selected row with a pause icon and a checked, tinted radio button, and choosing the
 * same position twice stops the player and clears the selection.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ellazo.clap.databinding.ItemChooseAllMyMusicBinding
import com.jalsanex.find.myphone.phonelocator.antitheft.R
import com.jalsanex.find.myphone.phonelocator.antitheft.callback.CallBack
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.onClick

class ChooseAllMyMusicAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A missing title is shown as the text null by the string template, and a missing path is
     * reported as an empty string.
     */
    private var data: List<Map<String, String>> = ArrayList()

    /**
     * Both positions start at -1 and are equal, so every row's first bind takes the reset branch,
     * which draws the row unselected and finds no player to stop.
     */
    var currentPos: Int = -1

    var oldPos: Int = -1

    private var callBackMySound: CallBack.CallBackMySound? = null

    private var mediaPlayer: MediaPlayer? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binder =
            ItemChooseAllMyMusicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binder)
    }

    inner class ViewHolder(private val binding: ItemChooseAllMyMusicBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(position: Int) {

            binding.tvName.text = removeAfterDash("${data[position]["title"]}")

            binding.tvArtis.text = data[position]["artist"]

            // Tapping the selected item again stops playback and clears the selection
            if (oldPos == currentPos) {
                binding.ivSound.setImageResource(R.drawable.ic_play_sound)
                binding.rbChooseRingtone.isChecked = false
                binding.rbChooseRingtone.buttonTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(binding.root.context, R.color.color_908E8E)
                )
                stopPlaying()
                oldPos = -1
                currentPos = -1
            } else if (currentPos == position) {
                binding.ivSound.setImageResource(R.drawable.ic_pause_sound)
                binding.rbChooseRingtone.isChecked = true
                binding.rbChooseRingtone.buttonTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.color_65C3C7
                    )
                )
            } else {
                binding.ivSound.setImageResource(R.drawable.ic_play_sound)

                binding.rbChooseRingtone.isChecked = false
                binding.rbChooseRingtone.buttonTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.color_908E8E
                    )
                )
            }

            binding.root.onClick(delay = 1000L) {

                callBackMySound?.callBackMySound(
                    removeAfterDash("${data[position]["title"]}"),
                    data[position]["path"] ?: "",
                    position
                )
            }

            binding.viewRadioButton.onClick(delay = 1000L) {

                callBackMySound?.callBackMySound(
                    removeAfterDash("${data[position]["title"]}"),
                    data[position]["path"] ?: "",
                    position
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bindData(position)
    }

    /**
     * Swaps in the list by reference without issuing a change notification.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addAll(mData: List<Map<String, String>>) {
        data = mData
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun callBackMySound(callBackMySound: CallBack.CallBackMySound) {
        this.callBackMySound = callBackMySound
    }

    /**
     * Keeps the text before the first dash, including any space before it: "Rain - Live" becomes
     * "Rain ", and a title with no dash is returned whole.
     */
    private fun removeAfterDash(input: String): String {
        val index = input.indexOf("-")
        return if (index != -1) {
            input.substring(0, index)
        } else {
            input
        }
    }

    /**
     * Choosing the current position again makes oldPos equal currentPos, which sends that row's
     * rebind into the reset branch.
     */
    fun checkSelectView(pos: Int, mediaPlayer: MediaPlayer) {
        oldPos = currentPos
        currentPos = pos

        notifyItemChanged(pos)
        notifyItemChanged(oldPos)

        this.mediaPlayer = mediaPlayer
    }

    /**
     * Stops and releases the player only while it is playing; a paused player is left alone, and
     * errors are swallowed.
     */
    private fun stopPlaying() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer!!.isPlaying) {
                    mediaPlayer!!.stop()
                    mediaPlayer!!.release()
                }
            }
        } catch (e: Exception) {
        }
    }
}
