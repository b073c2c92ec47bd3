/*
 * Holds the text, image and layout settings for a dialog as an immutable value that implements
 * EmaDialogData.
 */
package com.galvadex.lineadirecta.dialog.documentation

import android.graphics.drawable.Drawable
import android.text.Spanned

import es.babel.easymvvm.core.dialog.EmaDialogData

/**
 * Every property has a default, so callers name only the ones they set; the width proportion
 * defaults to 0.9 and the height proportion to null.
 */
data class AcceptDocumentationDialogData(
    val title: String = "",
    val message: String = "",
    val numberOfTelephone: String = "",
    val messageAlignCenter: Boolean = true,
    val accept: String = "",
    val date: String = "",
    val image: Drawable? = null,
    val imageSmall: Boolean = false,
    val showCross: Boolean = false,
    val blackCross: Boolean = false,
    override val proportionWidth: Float = 0.9f,
    override val proportionHeight: Float? = null,
    val messageSpannable: Spanned? = null,
    val acceptWidth: Int = 0,
    val isTowDialog: Boolean = false
) : EmaDialogData
