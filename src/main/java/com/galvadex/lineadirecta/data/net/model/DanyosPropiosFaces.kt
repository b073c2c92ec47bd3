/*
 * Holds nullable damage flags, a numeric involved-party value and a mutable summary list, and is
 * Serializable so the whole record travels through Java serialization.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class DanyosPropiosFaces(
    val hayDanyosInteriorPropios: Boolean?,
    val numSecImplicado: Int?,
    val hayOtrosDanyosPropios: Boolean?,
    val hayDanyosTraserosPropios: Boolean?,
    val hayDanyosPropios: Boolean?,
    val resumenDanyos: MutableList<String>?,
    val hayDanyosFrontalesPropios: Boolean?
) : Serializable
