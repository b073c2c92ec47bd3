/*
 * Holds a document to be sent, which may nest further documents in otrosList and lists of
 * DocumentoRecibidoFirmaModel entries.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class DocumentationSendModel(
        val cellType: Cell? = null,
        val codigoDoc: String? = null,
        val descTipoDoc: String? = null,
        val tipoDoc: String? = null,
        val labelPosiblesOtro: String? = null,
        val valuePosiblesOtro: String? = null,
        val otrosList: List<DocumentationSendModel>? = null,
        val subSection: List<DocumentoRecibidoFirmaModel>? = null,
        val documentationSended: HashMap<String, List<DocumentoRecibidoFirmaModel>>? = null,
        val valueType: ValueType = ValueType.UNKNOWN
) : Serializable {

        /**
         * isCancellationRequest reads only cellType, so setting valueType to CANCELLATION does not
         * change its result.
         */
        enum class ValueType{
                CANCELLATION,
                UNKNOWN
        }

        /**
         * A null cellType gives false.
         */
        fun isCancellationRequest() = cellType == Cell.ATTACH_CANCELLATION
}
