/*
 * Pairs a service key with a text that stays empty when omitted.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestLastMessageToTowModel(
    val pkService: String,
    val textComunication: String = ""
)
