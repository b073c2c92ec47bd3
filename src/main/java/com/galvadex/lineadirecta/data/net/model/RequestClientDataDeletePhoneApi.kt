/*
 * Serializable holder of a single non-null phone sequence number that defaults to zero.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class RequestClientDataDeletePhoneApi(
	val telefonoNumSec : Int = 0
) : Serializable
