/*
 * Holds the texts and size for LoadingDialog; the empty default title hides the title view, and
 * the width defaults to 0.7.
 */
package com.galvadex.lineadirecta.dialog.loading

import es.babel.easymvvm.core.dialog.EmaDialogData

data class LoadingDialogData(
    val title: String = "",
    val message: String = "",
    override val proportionWidth: Float = 0.7F,
    override val proportionHeight: Float? = null
) : EmaDialogData
