/*
 * Declares a single-method listener through which code reports integer progress values.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.utils

interface ICallBackProgress {
    fun onProgress(progress: Int)
}
