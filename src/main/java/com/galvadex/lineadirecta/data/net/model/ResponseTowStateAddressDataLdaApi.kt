/*
 * Carries a service location, keeping coordinates, postal code and street number as nullable,
 * unparsed strings.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Serializable, so it can travel through java.io serialization.
 */
data class ResponseTowStateAddressDataLdaApi(
    val coordenadaX: String?,
    val coordenadaY: String?,
    val cp: String?,
    val direccion: String?,
    val localidad: String?,
    val numero: String?,
    val pais: String?,
    val provincia: String?
) : Serializable
