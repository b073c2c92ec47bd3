package com.galvadex.lineadirecta.model

import java.io.Serializable

/**
 * Declared objects of a home renewal; every field is nullable and defaults to null.
 */
data class ObjDatosObjetosDeclaradosHO(
    val descripJoyas: String? = null,
    val descripObjetosValor: String? = null,
    val vehiculos: Any? = null
) : Serializable
