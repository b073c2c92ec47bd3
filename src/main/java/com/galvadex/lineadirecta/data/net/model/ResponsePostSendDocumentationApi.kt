/*
 * Carries the single nullable value returned after documentation is sent.
 */
package com.galvadex.lineadirecta.data.net.model

data class ResponsePostSendDocumentationApi(
    val valor: String?
)
