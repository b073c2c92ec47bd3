/*
 * Content for the attention dialog. AttentionDialog hides the views for an empty messageBottom or
 * info, and a non-null proportionHeight zeroes the message height.
 */
package com.galvadex.lineadirecta.dialog.attention

import android.graphics.drawable.Drawable

import es.babel.easymvvm.core.dialog.EmaDialogData

data class AttentionDialogData(
    val title: String = "",
    val message: String = "",
    val messageBottom: String = "",
    val image: Drawable? = null,
    val info: String = "",
    override val proportionWidth: Float = 0.9f,
    override val proportionHeight: Float? = null
) : EmaDialogData
