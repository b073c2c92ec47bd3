package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Other party involved in a claim, as listed in the claim summary.
 */
data class ContraryDataModel(
    val marcaVehiculo: String?,
    val modeloVehiculo: String?,
    val nombreCompanya: String?,
    val matricula: String?,
    val conoceCompanya: String?,
    val tipoImplicado: String?
) : Serializable
