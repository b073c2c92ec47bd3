/*
 * One contact email record: its strings default to empty and numSecEmail to 0, while the mutable
 * stateSelected starts false.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ListaMailsContacto(

    val email: String?="",
    val estado: String?="",
    val emailNormal: String?="",
    val numSecEmail: Int?=0,
    val usuario: String?="",
    var stateSelected: Boolean = false
): Serializable
