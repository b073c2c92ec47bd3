/*
 * Holds a list of Poblacione entries, which defaults to empty when the object is built without
 * one.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class ResponseGetClientDataTownsApi(
    val poblaciones: List<Poblacione> = listOf()
): Serializable
