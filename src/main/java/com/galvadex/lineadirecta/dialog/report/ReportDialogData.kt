/*
 * Holds one report dialog's content. Empty strings and null values make ReportDialog hide the
 * matching view, and the width proportion defaults to 0.9.
 */
package com.galvadex.lineadirecta.dialog.report

import android.graphics.drawable.Drawable
import es.babel.easymvvm.core.dialog.EmaDialogData

data class ReportDialogData(
    val image: Drawable? = null,
    val title: String = "",
    val message: String = "",
    val question: String = "",
    val buttonOk: String = "",
    val buttonLater: String= "",
    val firstRed: Boolean = true,
    val questionLikePhone :Boolean = false,
    val descriptionText: CharSequence? = null,
    val cancelable: Boolean = true,
    val isButtonCloseVisibile: Boolean = false,
    val blackCross: Boolean = false,
    override val proportionWidth: Float = .9f,
    override val proportionHeight: Float? = null,
) : EmaDialogData
