/*
 * Holds the dialog's contents and options. The empty-string defaults make PromotionsDialog hide
 * the title and the accept button, and the width proportion defaults to 0.9.
 */
package com.galvadex.lineadirecta.dialog.promotions

import android.graphics.drawable.Drawable
import es.babel.easymvvm.core.dialog.EmaDialogData

data class PromotionsDialogData(
     val image: Drawable? = null,
     val title: String = "",
     val itemList: MutableList<String> = mutableListOf(),
     val btnAccept: String = "",
     val cancelable: Boolean = true,
     val isButtonCloseVisibile: Boolean = false,
     val blackCross: Boolean = false,
     val typeOfEntity: String = "",
    override val proportionWidth: Float = 0.9f,
    override val proportionHeight: Float? = null
): EmaDialogData
