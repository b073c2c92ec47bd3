/*
 * Holds one postal address as an immutable, Serializable value.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * Text fields default to empty yet accept null, so readers must check both; codigoPostalVerificado
 * alone is a non-null Int, default 0.
 */
data class BeanDireccionApp(
    val codPro: String? = "",
    val codVia: String? = "",
    val codigoPostal: String? = "",
    val codigoPostalVerificado: Int = 0,
    val complemento: String? = "",
    val numero: String? = "",
    val piso: String? = "",
    val pobCod: String? = "",
    val poblacion: String? = "",
    val provincia: String? = "",
    val puerta: String? = "",
    val tipoViaLDA: String? = "",
    val viaCompleta: String? = "",
    val viaNom: String? = "",

    ): Serializable{
}
