/*
 * Holds the result of accepting a renewal; every field defaults to null, and Java serialization
 * succeeds only if a non-null receipt is itself Serializable.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ResponseAcceptRenewalModel(
    val receipt: ResponseListReceiptsModel? = null,
    val selectedReceipt: Int? = null,
    val polRef: String? = null,
    val renov: String? = null,
    val controlPay: Boolean? = null,
    val payStarted: Boolean? = null,
    val codError: String? = null,
    val result: Boolean? = null,
) : Serializable
