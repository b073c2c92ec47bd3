/*
 * Carries a bank account check result: a validity flag plus the bank and branch details, every
 * field defaulting to null.
 */
package com.galvadex.lineadirecta.data.net.model

data class ResponseBankAccountVerifiedApi(
    val valida: Boolean? = null,
    val nombreEntidad: String? = null,
    val nombreSucursal: String? = null,
    val direccionSucursal: String? = null,
    val cpostal: String? = null,
    val poblacionSucursal: String? = null
)
