/*
 * Holds a province code and a town name for a towns request, keyed by property name.
 */
package com.galvadex.lineadirecta.data.net.model

class RequestClientDataTownsApi (
    val codProvincia: String,
    val poblacion: String
)
