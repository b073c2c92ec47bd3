/*
 * Carries five nullable strings defaulting to null, so any subset may be set; instances are
 * Serializable.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class VectLimitesSubgarantiaHO(
    val codAccionLimite: String? = null,
    val descriLimite: String? = null,
    val indSeleccionado: String? = null,
    val tipoAccionLimite: String? = null,
    val tipoLimite: String? = null
) : Serializable
