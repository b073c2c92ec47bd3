/*
 * Holds the texts, flags and optional drawable that SimpleVerticalDialog reads in setupData; every
 * field has a default, so callers set only what they need.
 */
package com.galvadex.lineadirecta.dialog.simple.vertical

import android.graphics.drawable.Drawable
import android.text.SpannableString

import es.babel.easymvvm.core.dialog.EmaDialogData

data class SimpleVerticalDialogData(
    val title: String = "",
    val message: String = "",
    val accept: String = "",
    val cancel: String = "",
    val spannableMessage: SpannableString? = null,
    val showCross: Boolean = false,
    val blackCross: Boolean = false,
    val image: Drawable? = null,
    val cancelable: Boolean = false,
    override val proportionWidth: Float = 0.7f,
    override val proportionHeight: Float? = null
) : EmaDialogData
