/*
 * Holds one requirement row, pairing a label string resource with its state; isOk gives the
 * adapter a boolean.
 */
package com.galvadex.lineadirecta.dialog.verification.photoVerificationDialog

import androidx.annotation.StringRes

data class PhotoVerificationErrorModel(@StringRes val labelRes: Int, val state: PhotoVerificationErrorState){
    fun isOk(): Boolean {
        return state == PhotoVerificationErrorState.OK
    }

    enum class PhotoVerificationErrorState {
        OK, NOT_OK
    }
}
