package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Every field defaults to null, so a report can be built with only the known values. Coordinates
 * are strings, not numbers.
 */
data class RequestOpenReportLdaApi(
        // Description of Position
        val descPosicion: String? = null,
        // Description Breakdown
        val descripcionSiniestro: String? = null,
        // Accident date
        val diaSiniestro: String? = null,
        // Hour breakdown
        val horaSiniestro: String? = null,
        val latitud: String? = null,
        val longitud: String? = null,
        // Poliza
        val polRef: String? = null,
        // Accident subtype
        val subtipoSiniestro: String? = null,
        // Accident type
        val tipoSiniestro: String? = null,
        // Location where the accident occurred
        val ubicacionSiniestro: String? = null
) : Serializable
