/*
 * Request with one vehicle indicator, the same shape as the company-brands request.
 */
package com.galvadex.lineadirecta.data.net.model

class RequestGetVehicleBrandsLdaApi(
    val vehicleIndicator: String
)
