/*
 * Holds the values an accept dialog is built from; every property has a default, so a caller names
 * only what it changes, and proportionWidth and proportionHeight are the members inherited from
 * EmaDialogData.
 */
package com.galvadex.lineadirecta.dialog.accept

import android.graphics.drawable.Drawable
import android.text.Spanned

import es.babel.easymvvm.core.dialog.EmaDialogData

data class AcceptDialogData(
    val title: String = "",
    val message: String = "",
    val messageAlignCenter: Boolean = true,
    val accept: String = "",
    val date: String = "",
    val image: Drawable? = null,
    val imageSmall: Boolean = false,
    val showCross: Boolean = false,
    val blackCross: Boolean = false,
    override val proportionWidth: Float = 0.90f,
    override val proportionHeight: Float? = null,
    val messageSpannable: Spanned? = null,
    val acceptWidth: Int = 0,
    val isTowDialog: Boolean = false
) : EmaDialogData
