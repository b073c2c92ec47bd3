/*
 * An immutable, Java-serializable record of eight required fields: five strings, three of them
 * nullable, and three boolean flags.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class TablaCoberturas constructor(
    val descriLimite1: String?,
    val descriLimite2: String?,
    val descripcion1Vacia: Boolean,
    val descripcion2Vacia: Boolean,
    val descripcionSubgarantia: String,
    val importeFranquicia: String,
    val literalFechaEntradaEnVigor: String?,
    val sinLimites: Boolean,
): Serializable
