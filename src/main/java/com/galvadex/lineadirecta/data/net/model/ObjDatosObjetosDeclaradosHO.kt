/*
 * Holds declared jewels and valuables descriptions plus untyped, nullable vehicle data.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class ObjDatosObjetosDeclaradosHO(
    val descripJoyas: String,
    val descripObjetosValor: String,
    val vehiculos: Any?
): Serializable
