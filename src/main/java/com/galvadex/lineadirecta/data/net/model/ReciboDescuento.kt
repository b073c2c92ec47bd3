/*
 * Discount entry with a reason and an amount, both nullable and defaulted.
 */
package com.galvadex.lineadirecta.data.net.model

data class ReciboDescuento (
    val motivo: String? = "",
    val importe: Double? = 0.0
)
