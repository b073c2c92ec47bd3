/*
 * Holds PaymentDialog's settings. The empty-string and null defaults leave the optional texts,
 * phone number, size and image unapplied, while cancelable defaults to true and the width
 * proportion to 0.7.
 */
package com.galvadex.lineadirecta.dialog.payment

import android.graphics.drawable.Drawable
import es.babel.easymvvm.core.dialog.EmaDialogData

data class PaymentDialogData(
    val title: String = "",
    val message: String = "",
    val accept: String = "",
    val cancel: String? = "",
    val phoneNumber: String? = "",
    val additionalText: String? = "",
    val textSize: Float? = null,
    val image: Drawable? = null,
    val cancelable: Boolean = true,
    val isButtonCloseVisibile: Boolean = false,
    val blackCross: Boolean = false,
    override val proportionWidth: Float = 0.7f,
    override val proportionHeight: Float? = null,
) : EmaDialogData
