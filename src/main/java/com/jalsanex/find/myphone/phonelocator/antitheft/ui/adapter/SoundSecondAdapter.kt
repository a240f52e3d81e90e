/*
 * Renders a list of strings as radio-button rows, where only the row at currentPos is checked and
 * tinted with the accent colour and the other rows are grey. The owner must call addAll before the
 * RecyclerView asks for the item count. It registers a listener through callBackSensitivity and
 * moves the selection with checkSelectView. A row tap only reports its text and index to that
 * listener and leaves the selection to the caller.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ellazo.clap.databinding.ItemSoundSecondBinding
import com.jalsanex.find.myphone.phonelocator.antitheft.R
import com.jalsanex.find.myphone.phonelocator.antitheft.callback.CallBack

class SoundSecondAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Lateinit, so getItemCount throws until addAll has supplied a list.
     */
    private lateinit var data: List<String>
    private var callBackSensitivity: CallBack.CallBackSensitivity? = null
    /**
     * Index of the checked row; a value outside the list's range leaves every row unchecked.
     */
    var currentPos: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSoundSecondBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addAll(mData: List<String>, currentPos: Int) {
        data = mData
        this.currentPos = currentPos
    }

    fun callBackSensitivity(callBackSensitivity: CallBack.CallBackSensitivity) {
        this.callBackSensitivity = callBackSensitivity
    }

    /**
     * Rebinds only the new and previous selections; for example, moving from 2 to 5 redraws rows 5
     * and 2, and repeating the same index redraws that one row twice.
     */
    fun checkSelectView(pos : Int) {
        val oldPos = currentPos
        currentPos = pos
        notifyItemChanged(pos)
        notifyItemChanged(oldPos)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bindData(position)
    }

    inner class ViewHolder(private val binding: ItemSoundSecondBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(position: Int) {
            binding.tvSoundSecond.text = data[position]
            if (currentPos == position) {
                binding.radioButton.isChecked = true
                binding.radioButton.buttonTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.color_65C3C7))
            } else {
                binding.radioButton.isChecked = false
                binding.radioButton.buttonTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.grey_3))
            }

            // The whole row and the radio area both report the text and position captured at this
            // bind.
            binding.root.setOnClickListener {
                callBackSensitivity?.callBackSensitivity(data[position], position)
            }
            binding.viewRadioButton.setOnClickListener {
                callBackSensitivity?.callBackSensitivity(data[position], position)
            }

        }
    }
}
