/*
 * A Serializable email entry whose nullable fields default to an empty string or zero, so it can
 * be built with no arguments.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class ListaMailsContacto(
    val email : String? = "",
    val emailNormal : String? = "",
    val estado : String? = "",
    val numSecEmail : Int? = 0,
    val usuario : String? = "") : Serializable
