/*
 * Serializable data class pairing an untyped notaPieCoberturas with an optional
 * ObjDatosSubGarantiaHogarWS list, both defaulting to null.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ObjDatosProductoHO(
    val notaPieCoberturas: Any? = null,
    val objDatosSubGarantiaHogarWS: List<ObjDatosSubGarantiaHogarWS>? = null,
): Serializable
