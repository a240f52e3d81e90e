/*
 * Declares a language-selection callback that restates CallBack.CallBackLanguage, receiving a
 * language string and a position.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.utils

import com.jalsanex.find.myphone.phonelocator.antitheft.callback.CallBack

class CallBackAppntd {
    interface CallBackLanguage:CallBack.CallBackLanguage{
        override fun callBackLanguage(language: String, position: Int)
    }

}
