/*
 * Settings for the legal advice dialog: by default the cross is tinted, the dialog isn't
 * cancelable, the read switch starts off, and both size proportions are 0.95.
 */
package com.galvadex.lineadirecta.dialog.legalAdvice

import com.galvadex.lineadirecta.domain.model.DocumentationDownloadModel

import es.babel.easymvvm.core.dialog.EmaDialogData

data class LegalAdviceDialogData(
    val blackCross: Boolean = true,
    val cancelable: Boolean = false,
    val downloadItem: DocumentationDownloadModel = DocumentationDownloadModel(),
    val currentEnabled: Boolean = false,
    val stateChanged: ((Boolean) -> Unit)? = null,
    override val proportionWidth : Float = 0.95f,
    override val proportionHeight : Float? = 0.95f)
    : EmaDialogData
