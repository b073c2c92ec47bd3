/*
 * Holds the parts of a suggested address. Every field is nullable and defaults to an empty string,
 * and `Serializable` lets instances pass through Java serialization.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class SuggestedAddressModel (
    val zipCode: String? = "",
    val complement: String? = "",
    val lineTwo: String? = "",
    val lineOne: String? = "",
    val number: String? = "",
    val floor: String? = "",
    val town: String? = "",
    val province: String? = "",
    val door: String? = "",
    val typeRoad: String? = "",
    val fullRoad: String? = "",
    val nameRoad: String? = ""

    ) : Serializable
