/*
 * Pairs the objDatosPagador and objDatosTomador ObjDatosPersona records in one immutable
 * Serializable value with data-class equality and copy.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class ObjDatosFigurasHome(
    val objDatosPagador: ObjDatosPersona,
    val objDatosTomador: ObjDatosPersona
) : Serializable
