/*
 * Lists sensitivity labels as radio rows. Only the row at currentPos is checked and tinted with
 * one color resource, and every other row is unchecked and tinted with another. addAll sets the
 * labels and the initial selection. Clicking a row or its radio area sends the label and position
 * to the registered listener, and the caller then calls checkSelectView to redraw the old and new
 * rows.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ellazo.clap.databinding.ItemSensitivityBinding
import com.jalsanex.find.myphone.phonelocator.antitheft.R
import com.jalsanex.find.myphone.phonelocator.antitheft.callback.CallBack

class SensitivityAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This must be set through addAll before getItemCount runs, since reading an uninitialized
     * lateinit property throws.
     */
    private lateinit var data: List<String>
    private var callBackSensitivity: CallBack.CallBackSensitivity? = null
    var currentPos: Int = 0

    inner class ViewHolder(private val binding: ItemSensitivityBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(position: Int) {
            binding.tvSensitivity.text = data[position]

            // Both branches set the checked state and the tint, so a recycled holder never keeps
            // the previous row's state.
            if (currentPos == position){
                binding.radioButton.isChecked = true
                binding.radioButton.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.color_65C3C7))

            }else{
                binding.radioButton.isChecked = false
                binding.radioButton.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.color_908E8E))
            }

            binding.root.setOnClickListener {
                callBackSensitivity?.callBackSensitivity(data[position],position)
            }
            // The radio area has its own listener with the same callback, so a tap there reports
            // the same label and position as a tap on the row.
            binding.viewRadioButton.setOnClickListener {
                callBackSensitivity?.callBackSensitivity(data[position],position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemSensitivityBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    @SuppressLint("NotifyDataSetChanged")
    fun addAll(mData: List<String>, currentPos: Int) {
        this.data = mData
        this.currentPos = currentPos
    }

    fun callBackSensitivity(callBackSensitivity: CallBack.CallBackSensitivity) {
        this.callBackSensitivity = callBackSensitivity
    }

    /**
     * With currentPos 1 and pos 3, currentPos becomes 3, and rows 3 and 1 are rebound so the first
     * is checked and the second unchecked.
     */
    fun checkSelectView(pos: Int) {
        val oldPos = currentPos
        currentPos = pos
        notifyItemChanged(pos)
        notifyItemChanged(oldPos)
    }

    override fun getItemCount(): Int = data.size

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bindData(position)
    }
}
