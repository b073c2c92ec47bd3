/*
 * Immutable Serializable request payload that bundles poll answers with identifying string codes.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * All fields are non-null; indRealizada is a String, not a Boolean.
 */
data class RequestSavePollApi(
    val pkServicio: String,
    val idioma: String,
    val polRef: String,
    val respuestasApp: List<ResponseItem>,
    val codEncuesta: String,
    val codAplicacion: String,
    val indRealizada: String,
) : Serializable
