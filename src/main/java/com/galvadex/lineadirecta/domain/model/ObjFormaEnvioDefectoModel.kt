/*
 * Serializable holder of three nullable strings, each defaulting to null.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ObjFormaEnvioDefectoModel (
    val codEnvio: String? = null,
    val descriEnvio: String? = null,
    val indSeleccionado: String? = null
): Serializable
