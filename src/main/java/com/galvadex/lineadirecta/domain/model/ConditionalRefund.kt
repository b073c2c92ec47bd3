/*
 * Carries one conditional refund's details as a Serializable value; text fields default to empty
 * strings, while the amount and the type default to null.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ConditionalRefund(
    val address: String? = "",
    val brand: String? = "",
    val plate: String? = "",
    val state: String? = "",
    val cancellationDate: String? = "",
    val acumAmount: Double? = null,
    val indExit: String? = "",
    val indVehicle : ConditionalRefundType? = null
): Serializable
