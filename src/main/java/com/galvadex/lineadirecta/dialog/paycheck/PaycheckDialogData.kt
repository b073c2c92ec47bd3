/*
 * Holds everything PaycheckDialog shows. With the defaults, no image, title, text or accept button
 * appears, the dialog is cancelable, and proportionWidth is 0.9.
 */
package com.galvadex.lineadirecta.dialog.paycheck

import android.graphics.drawable.Drawable
import es.babel.easymvvm.core.dialog.EmaDialogData

data class PaycheckDialogData(
    val image: Drawable? = null,
    val title: String = "",
    val text: String = "",
    val btnAccept: String = "",
    val cancelable: Boolean = true,
    val isButtonCloseVisibile: Boolean = false,
    val blackCross: Boolean = false,
    override val proportionWidth: Float = 0.9f,
    override val proportionHeight: Float? = null
) : EmaDialogData
