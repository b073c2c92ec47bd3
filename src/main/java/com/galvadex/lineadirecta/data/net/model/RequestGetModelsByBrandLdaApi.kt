/*
 * Plain-class request pairing a vehicle indicator with the brand whose models are wanted.
 */
package com.galvadex.lineadirecta.data.net.model

class RequestGetModelsByBrandLdaApi(
    val vehicleIndicator: String,
    val brand: String
)
