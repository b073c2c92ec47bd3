/*
 * Immutable address record that keeps every value, coordinates included, as a string.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * Each field defaults to empty, so an instance can be built from partial data.
 */
data class ResponseTowStateAddressModel(
    val coordenateX: String = "",
    val coordenateY: String = "",
    val cp: String = "",
    val address: String = "",
    val location: String = "",
    val number: String = "",
    val country: String = "",
    val province: String = ""
) : Serializable
