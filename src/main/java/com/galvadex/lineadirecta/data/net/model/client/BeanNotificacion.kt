/*
 * Carries a contact's notification details as nullable fields: postal address parts, plus email,
 * landline and mobile entries that each have a status and a sequence number. Status and type
 * fields are typed Any?, so callers must cast them.
 */
package com.galvadex.lineadirecta.data.net.model.client

data class BeanNotificacion(
    val codPostal: String?,
    val descri30Provincia: String?,
    val descri50Complem: String?,
    val descri50Poblacion: String?,
    val descri50Via: String?,
    val email: String?,
    val emailEstado: Any?,
    val emailNumSec: Int?,
    val estadoContacto: Any?,
    val fijo: String?,
    val fijoEstado: Any?,
    val fijoNumSec: Int?,
    val indSitu: Any?,
    val movil: String?,
    val movilEstado: Any?,
    val movilNumSec: Int?,
    val numSecDomicilio: Int?,
    val numero: String?,
    val piso: String?,
    val puerta: String?,
    val tipo: Any?,
    val tipoVia: String?,
    val viaCP: String?,
    val movilNormal: String?
)
