/*
 * Nullable three-string record with null defaults, made Serializable for Java serialization.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class DocsSubidaPosible(
    val codigoDoc: String? = null,
    val descTipoDoc: String? = null,
    val tipoDoc: String? = null
) : Serializable
