/*
 * Holds only the nullable pkServicio string, with no serialized-name mapping.
 */
package com.galvadex.lineadirecta.data.net.model

data class ResponseTowLdaApi(
    val pkServicio: String?
)
