/*
 * Immutable, Serializable record whose property names double as JSON keys; strings default to
 * empty, while imptAcum defaults to null.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class BeanConditionalRefundApi(

    val direccion: String? = "",
    val marcaModelo: String? = "",
    val matricula: String? = "",
    val estado: String? = "",
    val fechaCancelacion: String? = "",
    val imptAcum: Double? = null,
    val indSalida: String? = "",
    val indVehiculo: String? = ""
) : Serializable
