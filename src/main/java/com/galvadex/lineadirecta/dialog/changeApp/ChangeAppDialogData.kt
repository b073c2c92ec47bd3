/*
 * Texts and size proportions for ChangeAppDialog; texts default to empty, width to 0.7, height to
 * null.
 */
package com.galvadex.lineadirecta.dialog.changeApp

import es.babel.easymvvm.core.dialog.EmaDialogData

data class ChangeAppDialogData(
    val title: String = "",
    val description: String = "",
    override val proportionWidth: Float = 0.7f,
    override val proportionHeight: Float? = null,
    val accept: String = ""
) : EmaDialogData
