/*
 * Carries a message and a result string, each nullable; Serializable.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class ResponseLastMessageToTowLdaApi(
    val mensaje: String?,
    val resultado: String?,
) : Serializable
