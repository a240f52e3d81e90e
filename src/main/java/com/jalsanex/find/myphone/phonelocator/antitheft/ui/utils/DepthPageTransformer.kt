package com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils

import android.view.View
import androidx.viewpager.widget.ViewPager

class DepthPageTransformer : ViewPager.PageTransformer {

    /**
     * Position is relative to the centred page: 0 is centred, -1 one page left, 1 one page right.
     */
    override fun transformPage(view: View, position: Float) {
        val minScale = 0.75f
        val pageWidth = view.width

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.alpha = 0f

        } else if (position <= 0) { // [-1,0]
            // Use the default slide transition when moving to the left page
            view.alpha = 1f
            // Reset everything because a page may still carry the scale and offset from its time
            // on the right.
            view.translationX = 0f
            view.translationZ = 0f
            view.scaleX = 1f
            view.scaleY = 1f

        } else if (position <= 1) { // (0,1]
            // Fade the page out.
            view.alpha = 1 - position

            // Counteract the default slide transition
            view.translationX = pageWidth * -position
            // Move it behind the left page
            view.translationZ = -1f

            // Scale the page down (between minScale and 1)
            val scaleFactor = (minScale + (1 - minScale) * (1 - Math.abs(position)))
            // Example: position 0.5 gives 0.75 + 0.25 * 0.5 = 0.875.
            view.scaleX = scaleFactor
            view.scaleY = scaleFactor

        }  else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.alpha = 0f
        }
    }
}
