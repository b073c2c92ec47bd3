/*
 * Holds one phone contact update (type, phone type, country prefix, contact type, value, state,
 * sequence number), all nullable and Java-serializable.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class RequestClientDataUpdatePhoneApi(
        val tipo: String?,
        val tipoTlf: String?,
        val cod4PrefijoPais: String?,
        val tipoContacto: String?,
        val valor: String?,
        val estado: String?,
        val numSec: String?
): Serializable
