/*
 * Holds one selectable language: display name, ISO code, checked flag, optional image resource.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.model

data class NTDModelLanguageAppntd(var languageName: String, var isoLanguage: String, var isCheck:Boolean,var image : Int?=null) {

    constructor():this("","",false,0)
}
