/*
 * Serializable data class holding two optional descriptions and an untyped vehiculos value, all
 * defaulting to null.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ObjDatosObjetosDeclaradosHO(
    val descripJoyas: String? = null,
    val descripObjetosValor: String? = null,
    val vehiculos: Any? = null,
) : Serializable
