/*
 * Holds policy, renewal, variation and session-date fields for a home insurance management
 * request.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Only idioma has a default, "ES", so callers may leave it out; the other four are required.
 */
data class RequestHomeInsuranceManagementApi(
    val fechaVigorSesion: String,
    val numSecRenov: String,
    val numSecVar: String,
    val polref: String,
    val idioma: String = "ES"
) : Serializable
