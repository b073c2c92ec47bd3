/*
 * Serializable record; motivo and importe both default to null when omitted.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class DiscountReceiptApi(
    val motivo: String? = null,
    val importe: Double? = null,
): Serializable
