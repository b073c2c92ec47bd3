/*
 * Data holder for seven nullable phone fields; each is optional, defaulting to zero or an empty
 * string.
 */
package com.galvadex.lineadirecta.data.net.model

data class RequestClientDataAddPhoneApi(
	val cod4PrefijoPais: Int? = 0,
	val estado: String? = "",
	val numSec: Int? = 0,
	val tipo: String? = "",
	val tipoContacto: String? = "",
	val tipoTlf: String? = "",
	val valor: String? = ""
)
