package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Serializing this object also requires ListReceiptModelApi to be Serializable.
 */
data class ResponseListReceiptsLdaApi(
    val listaRecibos: List<ListReceiptModelApi>,
    val listaReembolsos: List<ListReceiptModelApi>,
) : Serializable
