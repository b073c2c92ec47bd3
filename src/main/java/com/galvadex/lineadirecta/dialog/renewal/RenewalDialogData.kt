/*
 * Holds what RenewalDialog shows. Optional texts default to empty, so their views appear only when
 * given text; proportionWidth defaults to 0.7.
 */
package com.galvadex.lineadirecta.dialog.renewal

import android.graphics.drawable.Drawable
import es.babel.easymvvm.core.dialog.EmaDialogData

data class RenewalDialogData(
    val title: String = "",
    val message: String = "",
    val accept: String = "",
    val cancel: String? = "",
    val phoneNumber: String? = "",
    val additionalText: String? = "",
    val image: Drawable? = null,
    val cancelable: Boolean = true,
    val isButtonCloseVisibile: Boolean = false,
    val blackCross: Boolean = false,
    override val proportionWidth: Float = 0.7f,
    override val proportionHeight: Float? = null,
) : EmaDialogData
