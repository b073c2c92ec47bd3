package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * Destination of a document sending: code, description and whether it is the selected one.
 */
class BeanDestinoModel(var codDestino: String? = null,
                       var descriDestino: String? = null,
                       var indSelecionado: String? = null) : Serializable
