/*
 * Holds the values a tow-route view shows; every field except towDriverImage has a default, so
 * callers must always pass that image.
 */
package com.galvadex.lineadirecta.model

import com.galvadex.lineadirecta.domain.model.LocationModel
import com.galvadex.lineadirecta.domain.model.TowRoutingModel

/**
 * Unless given, the route starts NOT_ACCEPTED with no tow location, an empty path, a 4.5 rating
 * and a fixed user location.
 */
data class TowRoutePresModel(
    val timeLeftMinutes: String = "",
    val state: TowRoutingModel.TowRoutingStateModel = TowRoutingModel.TowRoutingStateModel.NOT_ACCEPTED,
    val accident: Boolean = false,
    val userLocation: LocationModel = LocationModel(40.415363, -3.707398),//Madrid
    val towLocation: LocationModel? = null,
    val towEnterprise: String = "",
    val towEnterprisePhone: String = "",
    val towDriver: String = "",
    val towDriverPhone: String = "",
    val rating: Float = 4.5f,
    val path: List<LocationModel> = listOf(),
    val towDriverImage: String
)
