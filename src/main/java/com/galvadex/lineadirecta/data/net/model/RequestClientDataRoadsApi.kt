/*
 * Holds a province code, a town code and road text for a roads request; with no annotations, Gson
 * uses the property names as keys.
 */
package com.galvadex.lineadirecta.data.net.model

class RequestClientDataRoadsApi (
    val codProvincia: String,
    val codPoblacion: String,
    val via: String
)
