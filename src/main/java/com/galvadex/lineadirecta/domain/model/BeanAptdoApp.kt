/*
 * Groups the fields of a postal-box address into one immutable, Serializable value.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * The String fields accept null but default to empty strings, and both Int fields default to 0.
 */
data class BeanAptdoApp(
    val provinciaAptdo: String? = "",
    val codProAptdo: String? = "",
    val poblacionAptdo: String? = "",
    val pobCodAptdo: String? = "",
    val poblacionVerificadaAptdo: Int = 0,
    val aptdoCorreos: String? = "",
    val complementoAptdo: String? = "",
    val codigoPostalAptdo: String? = "",
    val codigoPostalVerificadoAptdo: Int = 0,
) : Serializable
