/*
 * Three-string value holder; every field defaults to an empty string.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestClientDataRoadsModel(
    val codProvincia: String = "",
    val codPoblacion:String = "",
    val via:String = ""
)
