/*
 * Immutable request holding matricula and numeroDocumento; Serializable, so Java serialization can
 * carry it.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class RequestLoginTowLdaApi(
    val matricula: String,
    val numeroDocumento: String
) : Serializable
