/*
 * Holds one required points string; it has no default value.
 */
package com.galvadex.lineadirecta.domain.model

data class OverviewPolyline(
    val points: String
)
