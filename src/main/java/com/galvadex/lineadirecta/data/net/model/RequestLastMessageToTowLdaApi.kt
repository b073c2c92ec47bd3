/*
 * Pairs a required service key with message text that callers may omit.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class RequestLastMessageToTowLdaApi(
    val pkServicio: String,
    val textoComunicacion: String = ""
) : Serializable
