/*
 * Serializable holder of three nullable strings, each null by default.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class DocsSubidaPosibleModel(
    val codigoDoc: String? = null,
    val descTipoDoc: String? = null,
    val tipoDoc: String? = null
): Serializable
