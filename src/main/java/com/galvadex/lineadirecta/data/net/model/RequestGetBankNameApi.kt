/*
 * Serializable request carrying a single branch number for a bank-name lookup.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class RequestGetBankNameApi (
    val numSucursal: String = ""
): Serializable
