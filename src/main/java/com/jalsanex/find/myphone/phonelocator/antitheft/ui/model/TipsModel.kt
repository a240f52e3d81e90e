/*
 * Holds a tip's title, body text and two image resource ids defaulting to -1.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.model

data class TipsModel(var strTitle: String = "", var str: String = "", var imgPage: Int = -1, var imgIcon: Int = -1)
