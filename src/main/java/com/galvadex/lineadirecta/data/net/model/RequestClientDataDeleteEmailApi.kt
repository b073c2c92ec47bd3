/*
 * Serializable holder of a single non-null email sequence number that defaults to zero.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class RequestClientDataDeleteEmailApi(
	val mailNumSec : Int = 0
) : Serializable
