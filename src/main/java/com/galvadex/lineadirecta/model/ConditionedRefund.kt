/*
 * Immutable record of address, brand, model, plate, state and cancellation-date strings, with
 * acumAmount as the only numeric field, held as a Double.
 */
package com.galvadex.lineadirecta.model

data class ConditionedRefund(
    val address: String,
    val brand: String,
    val model: String,
    val plate: String,
    val state: String,
    val cancellationDate: String,
    val acumAmount: Double,
    val indOutput: String,
    val indVehicle: String
)
