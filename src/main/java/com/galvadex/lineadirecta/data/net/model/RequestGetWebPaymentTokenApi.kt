/*
 * Holds the policy, receipt, operation, amount and card/session token fields for a web payment
 * token request, with Serializable so instances can be passed between components.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Every field, the total amount included, is a required String with no default, so callers must
 * format each value before building it.
 */
data class RequestGetWebPaymentTokenApi(
    val polRef: String,
    val numsecVar: String,
    val numsecRenov: String,
    val numsecRecibo: String,
    val tipoOperacion: String,
    val importeTotal: String,
    val guardarTarjera: String,
    val tokenTarjeta: String,
    val tokenSession: String
) : Serializable
