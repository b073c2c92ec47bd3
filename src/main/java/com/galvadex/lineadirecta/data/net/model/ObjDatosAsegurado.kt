/*
 * Holds an insured person's identity as required non-null fields plus a Role; as it is
 * Serializable, writing it also serializes that Role.
 */
package com.galvadex.lineadirecta.data.net.model

import com.galvadex.lineadirecta.domain.model.Role
import java.io.Serializable

data class ObjDatosAsegurado constructor(
    val apellido1: String,
    val apellido2: String,
    val documento: String,
    val fechaNacimiento: String,
    val nombre: String,
    val refPersona: String,
    val rol: Role
) : Serializable
