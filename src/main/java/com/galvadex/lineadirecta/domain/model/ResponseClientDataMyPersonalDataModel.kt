/*
 * Client personal data; each field is nullable yet defaults to empty text, an empty list or a new
 * bean.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * Only the two contact lists are reassignable after construction.
 */
data class ResponseClientDataMyPersonalDataModel(
    val apellido1: String? = "",
    val apellido2: String? = "",
    val beanNotificacion: BeanNotificacion? = BeanNotificacion(),
    val documento: String? = "",
    val fechaNacimiento: String? = "",
    var listaMailsContacto: List<ListaMailsContacto>? = emptyList(),
    var listaTelefonoContacto: List<ListaTelefonoContacto>? = emptyList(),
    val nombre: String? = ""
) : Serializable
