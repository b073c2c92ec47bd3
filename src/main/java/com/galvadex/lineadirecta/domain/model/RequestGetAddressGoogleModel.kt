/*
 * Holds origin and final coordinates as strings, each defaulting to empty.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestGetAddressGoogleModel(
    val latOrigin: String = "",
    val lonOrigin: String = "",
    val latFinal: String = "",
    val lonFinal: String = ""
)
