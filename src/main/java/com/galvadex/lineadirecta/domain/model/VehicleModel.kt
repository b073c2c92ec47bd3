/*
 * Groups five vehicle strings, each defaulting to empty when not given.
 */
package com.galvadex.lineadirecta.domain.model

data class VehicleModel(
    val brand: String = "",
    val model: String = "",
    val plate: String = "",
    val version: String = "",
    val imageUrl: String = "",
)
