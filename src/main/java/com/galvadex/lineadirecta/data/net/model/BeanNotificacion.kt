/*
 * Carries a flat, read-only set of address, email, landline and mobile fields as one
 * Java-serializable value; every property is nullable, so callers must handle null even though
 * omitted arguments default to an empty string or zero.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * The data class gives equality, hashing and copy over all twenty-six properties, so two instances
 * match only when every field matches.
 */
data class BeanNotificacion (
        val codPostal : String? = "", val descri30Provincia : String? = "", val descri50Complem : String? = "", val descri50Poblacion : String? = "",
        val descri50Via : String? = "", val email : String? = "", val emailNormal : String? = "", val emailEstado : String? = "",
        val emailNumSec : Int? = 0, val estadoContacto : String? = "", val fijo : String? = "", val fijoEstado : String? = "",
        val fijoNumSec : Int? = 0, val indSitu : String? = "", val movil : String? = "", val movilEstado : String? = "",
        val movilNumSec : Int? = 0, val numSecDomicilio : Int? = 0, val numero : String? = "", val piso : String? = "",
        val puerta : String? = "", val tipo : String? = "", val tipoVia : String? = "", val viaCP : String? = "",
        val movilNormal: String? = "", val fijoNormal: String? = ""):
        Serializable
