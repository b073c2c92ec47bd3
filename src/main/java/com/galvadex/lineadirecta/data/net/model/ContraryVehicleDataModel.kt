package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Damage summary of one other vehicle in a claim.
 */
data class ContraryVehicleDataModel(
    val resumenDanyos: List<String>?
) : Serializable
