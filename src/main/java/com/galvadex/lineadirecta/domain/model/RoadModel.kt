/*
 * Groups a road's type, code, name and zip code as serializable strings.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class RoadModel (
    val roadType: String = "",
    val code: String = "",
    val name: String = "",
    val zipCode: String = ""
) : Serializable
