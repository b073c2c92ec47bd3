/*
 * Immutable serializable value of five non-null strings, with data-class equality over all five.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class VectLimitesSubgarantiaHO(
        val codAccionLimite: String,
        val descriLimite: String,
        val indSeleccionado: String,
        val tipoAccionLimite: String,
        val tipoLimite: String
): Serializable
