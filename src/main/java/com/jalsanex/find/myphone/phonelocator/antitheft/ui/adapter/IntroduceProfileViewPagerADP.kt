/*
 * Supplies one page per drawable resource ID for a RecyclerView-backed pager. Each page inflates
 * the same introduce layout and shows the ID at its position in its ImageView, so the page count
 * equals the list size.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.jalsanex.find.myphone.phonelocator.antitheft.R

class IntroduceProfileViewPagerADP(imageList: List<Int>) :
    RecyclerView.Adapter<IntroduceProfileViewPagerADP.ViewHolder>() {
    private val listSlide: List<Int> = imageList
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView : ImageView = itemView.findViewById(R.id.ivIntroduce) }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position indexes straight into the list, and getItemCount keeps it within bounds.
        holder.imageView.setImageResource(listSlide[position])
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fragment_one_introduce,parent,false))
    }

    override fun getItemCount(): Int {
        return listSlide.size
    }

}
