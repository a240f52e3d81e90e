/*
 * Shows a selectable list of languages, each row with a name, an optional image and a selected or
 * unselected background, plus a loading indicator on the fourth row until hideHandLoading runs.
 * The host fills it with addAll and registers a listener with callBackLanguage. A row click only
 * reports the name and position, so the host must call checkSelectView to move the highlight.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ellazo.clap.databinding.ItemLanguageBinding
import com.jalsanex.find.myphone.phonelocator.antitheft.R
import com.jalsanex.find.myphone.phonelocator.antitheft.callback.CallBack
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.hide
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.setBackGroundDrawable
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.show
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.model.NTDModelLanguageAppntd
import com.jalsanex.find.myphone.phonelocator.antitheft.utils.CallBackAppntd

class LanguagesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only addAll sets this list, and getItemCount reads it, so addAll must run before the
     * RecyclerView asks for items or the lateinit access throws.
     */
    private lateinit var data: List<NTDModelLanguageAppntd>
    private var callBackLanguage: CallBack.CallBackLanguage? = null
    var isHandLoading: Boolean = true
    var currentPos: Int = 0

    inner class ViewHolder(private val binding: ItemLanguageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(position: Int) {
            binding.txtLanguageTitle.text = data[position].languageName
            data[position].image?.let {
                binding.imLangLogo.setBackgroundResource(
                    it
                )
            }
            // Only the row at adapter position 3, the fourth, shows the loader, and only while
            // isHandLoading is true.
            if (absoluteAdapterPosition == 3 && isHandLoading) {
                binding.loading.show()
            } else binding.loading.hide()
            binding.loItem.setBackGroundDrawable(if (currentPos == position) R.drawable.radio_flat_selected else R.drawable.radio_flat_unselected)
            binding.root.setOnClickListener {
                callBackLanguage?.callBackLanguage(data[position].languageName, position)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Replaces the list and the selection without notifying observers, so a caller updating a list
     * already on screen must trigger the refresh itself.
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
        // Rebinding both rows moves the highlight: with currentPos 2 and pos 5, row 5 gets the
        // selected background and row 2 the unselected one.
        notifyItemChanged(pos)
        notifyItemChanged(oldPos)
    }

    override fun getItemCount(): Int = data.size

    fun hideHandLoading() {
        isHandLoading = false
        // Index 3 exists only when the list holds more than three items, so shorter lists skip the
        // rebind.
        if (data.size > 3) {
            notifyItemChanged(3)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bindData(position)
    }
}
