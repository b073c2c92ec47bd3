/*
 * Latitude and longitude pair; unlike sibling models, it has no defaults and is not Serializable.
 */
package com.galvadex.lineadirecta.domain.model

data class Coordenates(
    val lat: Double,
    val lng: Double,
)
