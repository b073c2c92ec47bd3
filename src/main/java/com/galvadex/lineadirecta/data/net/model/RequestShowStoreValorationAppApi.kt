/*
 * Serializable request with exactly three fixed code/value slots rather than a list.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Each codPreguntaN pairs with valorObtenidoN by index; all values are Strings.
 */
data class RequestShowStoreValorationAppApi(
    val idioma: String,
    val aplicacion: String,
    val codEncuesta: String,
    val codPregunta1: String,
    val valorObtenido1: String,
    val codPregunta2: String,
    val valorObtenido2: String,
    val codPregunta3: String,
    val valorObtenido3: String
) : Serializable
