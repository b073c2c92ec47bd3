package com.galvadex.lineadirecta.dialog.simple

import android.graphics.drawable.Drawable
import android.text.SpannableString

import es.babel.easymvvm.core.dialog.EmaDialogData

/**
 * Every text defaults to empty: an empty title hides it, an empty cancel label hides the No
 * button and an empty acceptBtnText hides the Yes button. spannableMessage, when set, wins over
 * message. An imageTint of 0 leaves the icon untinted.
 */
data class SimpleDialogData(
    val title: String = "",
    val message: String = "",
    val acceptBtnText: String = "",
    val cancel: String = "",
    val spannableMessage: SpannableString? = null,
    val dialogTitleGravity: Gravity = Gravity.CENTER,
    val dialogMessageGravity: Gravity = Gravity.CENTER,
    val showCross: Boolean = false,
    val blackCross: Boolean = false,
    val icon: Drawable? = null,
    val imageTint: Int = 0,
    val cancelable: Boolean = false,
    override val proportionWidth: Float = 0.7f,
    override val proportionHeight: Float? = null
) : EmaDialogData {

    enum class Gravity {
        LEFT,
        CENTER,
        RIGHT,
        JUSTIFIED
    }
}
