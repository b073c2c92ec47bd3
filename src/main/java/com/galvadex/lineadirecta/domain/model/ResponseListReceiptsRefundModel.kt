/*
 * Pairs nullable receipt and refund lists in one Serializable value.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ResponseListReceiptsRefundModel(
    val receiptList: List<ResponseListReceiptsModel>?,
    val refundList: List<ResponseListReceiptsModel>?
):Serializable
