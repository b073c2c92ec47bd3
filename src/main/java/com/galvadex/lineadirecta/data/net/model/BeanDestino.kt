package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Destination of a document sending (code, description and whether it is the selected one).
 */
data class BeanDestino (
        var codDestino: String? = null,
        var descriDestino: String? = null,
        var indSelecionado: String? = null
) : Serializable
