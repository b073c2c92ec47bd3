/*
 * Opens documents given as strings with an extension; the PDF variant also needs a receipt item
 * and takes an optional name and reference.
 */
package com.galvadex.lineadirecta.domain.manager

import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsModel

interface DocumentManager {

    fun launchPDFIntent(
        name: String? = null,
        document: String,
        extension: String,
        item: ResponseListReceiptsModel,
        ref: String?
    )

    fun launchDocumentIntent(document: String, extension: String)
}
