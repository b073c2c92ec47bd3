package com.galvadex.lineadirecta.model

import java.io.Serializable

/**
 * One home product of a renewal with its sub-coverages; both fields default to null.
 */
data class ObjDatosProductoHO(
    val notaPieCoberturas: Any? = null,
    val objDatosSubGarantiaHogarWS: List<ObjDatosSubGarantiaHogarWS>? = null
) : Serializable
