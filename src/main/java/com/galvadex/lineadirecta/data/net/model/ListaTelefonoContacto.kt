/*
 * Serializable record of one contact phone entry.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Every field is nullable but defaults to an empty string or zero, so a no-argument instance is
 * possible.
 */
data class ListaTelefonoContacto (
    val cod4PrefijoPais: String? = "",
    val estado: String? = "",
    val numSec: Int? = 0,
    val tipo: String? = "",
    val tipoContacto: String? = "",
    val tipoTlf: String? = "",
    val valor: String? = "",
    val valorNormal: String? = ""
) : Serializable
