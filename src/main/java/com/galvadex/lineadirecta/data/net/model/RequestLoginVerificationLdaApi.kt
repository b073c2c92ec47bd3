/*
 * Same two required fields as RequestLoginTowLdaApi, kept as its own Serializable type.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class RequestLoginVerificationLdaApi(
    val matricula: String,
    val numeroDocumento: String
) : Serializable
