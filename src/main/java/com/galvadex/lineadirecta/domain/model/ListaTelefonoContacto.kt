/*
 * Holds one contact phone entry: country prefix, status, sequence number, type fields, and raw and
 * normalised values, all nullable with defaults, plus a mutable selection flag.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ListaTelefonoContacto(val cod4PrefijoPais: String? = "",
                                 val estado: String? = "",
                                 val numSec: Int? = 0,
                                 val tipo: String? = "",
                                 val tipoContacto: String? = "",
                                 val tipoTlf: String? = "",
                                 val valor: String? = "",
                                 val valorNormal: String? = "",
                                 var stateSelected: Boolean = false
) : Serializable
