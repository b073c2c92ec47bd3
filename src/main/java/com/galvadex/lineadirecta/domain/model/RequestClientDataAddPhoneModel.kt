/*
 * Immutable value holder; all seven fields are nullable with defaults, so callers may omit them or
 * pass null.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestClientDataAddPhoneModel(
    val cod4PrefijoPais: Int? = 0,
    val estado: String? = "",
    val numSec: Int? = 0,
    val tipo: String? = "",
    val tipoContacto: String? = "",
    val tipoTlf: String? = "",
    val valor: String? = ""

)
