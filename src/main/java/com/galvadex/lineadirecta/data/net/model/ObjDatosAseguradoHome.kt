/*
 * Holds nine read-only text fields as one value that Java serialization can write and read back.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Equality, hashing and copy use all nine fields, and each field is a non-null String.
 */
data class ObjDatosAseguradoHome(
    val antigCarnet: String,
    val apellido1: String,
    val apellido2:String,
    val documento:String,
    val fechaNacimiento: String,
    val indDocumento: String,
    val nombre: String,
    val refPersona: String,
    val tipoCarnet: String
): Serializable
