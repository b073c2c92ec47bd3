package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Serializing this object also requires ListaRecibos to be Serializable.
 */
data class ResponseListReceiptsLdaApi(
    val listaRecibos: List<ListaRecibos>,
    val listaReembolsos: List<ListaRecibos>,
) : Serializable
