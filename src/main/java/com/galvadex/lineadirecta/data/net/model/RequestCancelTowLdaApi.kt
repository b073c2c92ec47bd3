/*
 * Holds a required string pkServicio and an integer motivoAnulacion, with no defaults.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class RequestCancelTowLdaApi(val pkServicio : String,
                                   val motivoAnulacion : Int) : Serializable
