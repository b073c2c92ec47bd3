/*
 * Two-string value holder; both fields default to an empty string.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestClientDataTownsModel(
    val codProvincia:String = "",
    val poblacion: String = ""
)
