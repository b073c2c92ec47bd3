package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * Default destination of a document; same fields as BeanDestinoModel, kept as its own type.
 */
data class ObjDestinoDefectoModel (
    val codDestino: String? = null,
    val descriDestino: String? = null,
    val indSelecionado: String? = null
): Serializable
