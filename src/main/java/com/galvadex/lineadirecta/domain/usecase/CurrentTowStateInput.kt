/*
 * Bundles a service key string and the isPenelope flag into one use-case input.
 */
package com.galvadex.lineadirecta.domain.usecase

data class CurrentTowStateInput(
    val pkService: String,
    val isPenelope: Boolean
)
