/*
 * Bundles four single ObjDatosPersona records with a list of further ones into one immutable value
 * that can be written with Java object serialization.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Serializing an instance works only if every ObjDatosPersona, including each element held in
 * vectConductoresSecundarios, is itself serializable at runtime.
 */
data class ObjDatosFigurasMotor(
    val objDatosConductorPrincipal: ObjDatosPersona,
    val objDatosPagador: ObjDatosPersona,
    val objDatosPropietario: ObjDatosPersona,
    val objDatosTomador: ObjDatosPersona,
    val vectConductoresSecundarios: List<ObjDatosPersona>
) : Serializable
