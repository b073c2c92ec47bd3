/*
 * Carries a client's personal data as one serializable value; every field is nullable and defaults
 * to an empty string, an empty list or an empty object.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class ResponseClientDataMyPersonalDataApi(
    val apellido1: String? = "",
    val apellido2: String? = "",
    val beanNotificacion: BeanNotificacion? = BeanNotificacion(),
    val documento: String? = "",
    val fechaNacimiento: String? = "",
    val listaMailsContacto: List<ListaMailsContacto>? = listOf(),
    val listaTelefonoContacto: List<ListaTelefonoContacto>? = listOf(),
    val nombre: String? = ""
) : Serializable
