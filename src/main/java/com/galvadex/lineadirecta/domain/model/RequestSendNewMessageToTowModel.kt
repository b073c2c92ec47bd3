/*
 * Serializable request value carrying a new message for a tow service; every field has a default.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class RequestSendNewMessageToTowModel(
    val pkService: String = "",
    val codService: String = " ",
    val message: String = ""
) : Serializable
