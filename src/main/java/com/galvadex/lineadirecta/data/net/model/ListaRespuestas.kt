/*
 * Pairs a required label with a required value, both non-null strings.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class ListaRespuestas (
    val label: String,
    val value: String
) : Serializable
