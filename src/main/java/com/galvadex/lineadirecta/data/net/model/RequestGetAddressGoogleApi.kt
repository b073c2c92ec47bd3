/*
 * Carries origin and destination coordinates, as strings, for an address request.
 */
package com.galvadex.lineadirecta.data.net.model

data class RequestGetAddressGoogleApi(
    val latOrigen:  String,
    val lonOrigen:  String,
    val latDestino: String,
    val lonDestino: String
)
