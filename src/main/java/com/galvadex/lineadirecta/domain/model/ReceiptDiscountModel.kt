/*
 * Serializable pair of a discount reason and its amount, both required.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ReceiptDiscountModel(
    val reason: String,
    val amount: Double
) : Serializable
