/*
 * Request value for sending documents to sign; every field has a default.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestSendDocumentsToSignModel(
    val documentNumSecVar: Int = 0,
    val polRef: String = "",
    val numSecRenov: String = ""
)
