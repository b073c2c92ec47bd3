/*
 * Holds a tow cancellation reply with a message text and a numeric result, both nullable.
 */
package com.galvadex.lineadirecta.data.net.model

data class ResponseCancelTowLdaApi(
    val mensaje: String?,
    val resultado: Int?
)
