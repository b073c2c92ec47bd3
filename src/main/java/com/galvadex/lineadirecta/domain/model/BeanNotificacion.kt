/*
 * Holds a contact's postal address plus email, landline and mobile entries, each with its own
 * state and sequence field, as one serializable data class.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * Omitted arguments default to empty strings or zero, but every property is nullable, so explicit
 * nulls still get through.
 */
data class BeanNotificacion(
	val codPostal: String? = "",
	val descri30Provincia: String? = "",
	val descri50Complem: String? = "",
	val descri50Poblacion: String? = "",
	val descri50Via: String? = "",
	val email: String? = "",
	val emailNormal: String? = "",
	val emailEstado: String? = "",
	val emailNumSec: Int? = 0,
	val estadoContacto: String? = "",
	val fijo: String? = "",
	val fijoEstado: String? = "",
	val fijoNumSec: Int? = 0,
	val indSitu: String? = "",
	val movil: String? = "",
	val movilEstado: String? = "",
	val movilNumSec: Int? = 0,
	val numSecDomicilio: Int? = 0,
	val numero: String? = "",
	val piso: String? = "",
	val puerta: String? = "",
	val tipo: String? = "",
	val tipoVia: String? = "",
	val viaCP: String? = "",
	val movilNormal: String? = "",
	val fijoNormal: String? = ""
):Serializable
