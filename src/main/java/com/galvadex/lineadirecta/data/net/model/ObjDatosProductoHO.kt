/*
 * Pairs an untyped, nullable note with a list of ObjDatosSubGarantiaHogarWS entries as a
 * Java-serializable value.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class ObjDatosProductoHO (
        val notaPieCoberturas: Any?,
        val objDatosSubGarantiaHogarWS: List<ObjDatosSubGarantiaHogarWS>
    ) : Serializable
