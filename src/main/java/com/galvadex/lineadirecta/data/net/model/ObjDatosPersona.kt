package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Serializable like the figures models that hold it, and every field is non-null.
 */
data class ObjDatosPersona(
    val antigCarnet: String,
    val apellido1: String,
    val apellido2: String,
    val documento: String,
    val fechaNacimiento: String,
    val nombre: String,
    val refPersona: String,
    val tipoCarnet: String,
    val indDocumento: String
) : Serializable
