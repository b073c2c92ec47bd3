/*
 * Serializable description of one upload document type and its related documents.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable
import java.util.HashMap

/**
 * Only the first three fields are mutable; the rest, including the sent-documents map, are fixed
 * at construction and default to null.
 */
data class BeanDocSubidaModel(
    var tipoDoc: String? = null,
    var descTipoDoc: String? = null,
    var codigoDoc: String? = null,
    val cellType: Cell? = null,
    val labelPosiblesOtro: String? = null,
    val valuePosiblesOtro: String? = null,
    val otrosList: List<DocumentationSendModel>? = null,
    val subSection: List<DocumentoRecibidoFirmaModel>? = null,
    val documentationSended: HashMap<String, List<DocumentoRecibidoFirmaModel>>? = null
): Serializable
