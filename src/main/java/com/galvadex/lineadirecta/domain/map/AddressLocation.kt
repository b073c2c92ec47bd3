/*
 * Holds a serializable postal address split into separate text fields.
 */
package com.galvadex.lineadirecta.domain.map

import java.io.Serializable

/**
 * Every field has a default (empty strings, route false), so AddressLocation() builds a blank
 * address.
 */
data class AddressLocation(
    val street: String = "",
    val number: String = "",
    val locality: String = "",
    val cp: String = "",
    val adminArea: String = "",
    val country: String = "",
    val description: String = "",
    val route: Boolean = false
) : Serializable
