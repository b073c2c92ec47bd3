package com.galvadex.lineadirecta.data.net.model

/**
 * Unlike the two models above, this is not Serializable, and every field is non-null.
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
)
