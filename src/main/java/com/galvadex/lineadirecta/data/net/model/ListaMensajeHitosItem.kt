/*
 * Holds one milestone message; every field is nullable, so any value missing from the data reaches
 * callers as null.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class ListaMensajeHitosItem(
    val mostrarEnlace: Boolean?,
    val codigoProceso: String?,
    val tipoProceso: String?,
    val fecha: String?,
    val mensaje: String?
) : Serializable
