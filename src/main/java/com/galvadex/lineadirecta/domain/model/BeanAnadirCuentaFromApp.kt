/*
 * Holds IBAN and split bank-account fields plus a list of accounts as one immutable, Serializable
 * value.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * With no arguments, every string and the list are empty, checkAnadirCuenta is false and
 * desconozcoIban is true.
 */
data class BeanAnadirCuentaFromApp(
    val checkAnadirCuenta: Boolean = false,
    val iban: String = "",
    val id: String = "",
    val ibanAsteriscado: String = "",
    val ibanActual: String = "",
    val tipoCuenta: String = "",
    val cpais: String = "",
    val cc: String = "",
    val banco: String = "",
    val sucursal: String = "",
    val dc: String = "",
    val numCta: String = "",
    val desconozcoIban: Boolean = true,
    val codIbanExt: String = "",
    val bic: String = "",
    val listadoCuentasBancarias: List<NumCuentaDatosBancarios> = emptyList(),
) : Serializable
