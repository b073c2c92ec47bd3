/*
 * Serializable wrapper around a list of damage strings, empty by default.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ContraryVehicleModel(
    val damagesContraryList: List<String> = emptyList(),
) : Serializable
