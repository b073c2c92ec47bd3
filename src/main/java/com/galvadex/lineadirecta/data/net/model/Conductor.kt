/*
 * Holds eight read-only nullable String fields; implementing java.io.Serializable lets Java object
 * serialization write and restore instances.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class Conductor(
    val apellido: String?,
    val direccion: String?,
    val antiguedadCarnet: String?,
    val telefonoContacto: String?,
    val descriRelacion: String?,
    val nombre: String?,
    val edad: String?,
    val email: String?
) : Serializable
