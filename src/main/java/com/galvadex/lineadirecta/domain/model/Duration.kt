package com.galvadex.lineadirecta.domain.model

/**
 * Define una duración.
 *
 * @property text Es un texto en formato legible con la duracion.
 * @property value es el valor numérico de la duracion.
 */
data class Duration (
    val text : String,
    val value : Int
)
