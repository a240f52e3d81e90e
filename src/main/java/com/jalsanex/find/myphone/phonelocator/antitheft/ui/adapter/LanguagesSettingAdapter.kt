/*
 * Backs the settings language list, where each row shows a name, an optional image set as
 * background, and a selected or unselected frame chosen by comparing its position with currentPos.
 * addAll loads the list and the starting selection, and a click passes the row's name and position
 * to the registered listener. The caller then moves the highlight through checkSelectView.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ellazo.clap.databinding.ItemLanguageSettingBinding
import com.jalsanex.find.myphone.phonelocator.antitheft.R
import com.jalsanex.find.myphone.phonelocator.antitheft.callback.CallBack
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.setBackGroundDrawable
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.model.NTDModelLanguageAppntd
import com.jalsanex.find.myphone.phonelocator.antitheft.utils.CallBackAppntd

class LanguagesSettingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is lateinit and getItemCount reads it, so addAll has to be called before the list is
     * laid out.
     */
    private lateinit var data: List<NTDModelLanguageAppntd>
    private var callBackLanguage: CallBack.CallBackLanguage? = null
    var currentPos: Int = 0

    inner class ViewHolder(private val binding: ItemLanguageSettingBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(position: Int) {
            binding.txtLanguageTitle.text = data[position].languageName
            // The image is applied only when it is non-null; otherwise the view keeps its current
            // background.
            data[position].image?.let {
                binding.imLangLogo.setBackgroundResource(
                    it
                )
            }
            binding.loItem.setBackGroundDrawable(if (currentPos == position) R.drawable.radio_flat_selected else R.drawable.radio_flat_unselected)
            binding.root.setOnClickListener {
                callBackLanguage?.callBackLanguage(data[position].languageName, position)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            ItemLanguageSettingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    /**
     * Swaps in the list and the selection with no notify call, so a caller updating a list already
     * shown must trigger the refresh.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addAll(mData: List<NTDModelLanguageAppntd>, currentPos: Int) {
        this.data = mData
        this.currentPos = currentPos
    }

    fun callBackLanguage(callBackLanguage: CallBackAppntd.CallBackLanguage) {
        this.callBackLanguage = callBackLanguage
    }

    fun checkSelectView(pos: Int) {
        val oldPos = currentPos
        currentPos = pos
        // Both the new and the old row are rebound; if pos equals the old position, the same row
        // is simply rebound twice.
        notifyItemChanged(pos)
        notifyItemChanged(oldPos)
    }

    override fun getItemCount(): Int = data.size

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bindData(position)
    }
}
