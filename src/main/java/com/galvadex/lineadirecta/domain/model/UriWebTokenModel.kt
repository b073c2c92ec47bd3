/*
 * Immutable value holding the tokenUser and refPolice strings, as a UriTokenBaseModel subtype.
 */
package com.galvadex.lineadirecta.domain.model

data class UriWebTokenModel(
    val tokenUser: String,
    val refPolice: String,
) : UriTokenBaseModel()
