/*
 * Holds what InfoDialog shows. The defaults give empty text, no image, a visible cross, no button
 * and 70% width.
 */
package com.galvadex.lineadirecta.dialog.info

import android.graphics.drawable.Drawable
import es.babel.easymvvm.core.dialog.EmaDialogData

data class InfoDialogData(
        val title: String = "",
        val message: String = "",
        val image: Drawable? = null,
        val imageSize: Int? = null,
        val showCross: Boolean = true,
        override val proportionWidth: Float = 0.7f,
        override val proportionHeight: Float? = null,
        val accept: String = ""
) : EmaDialogData
