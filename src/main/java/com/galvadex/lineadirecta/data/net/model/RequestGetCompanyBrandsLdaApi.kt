/*
 * Request holding one vehicle indicator string; a plain class, so no data-class equality.
 */
package com.galvadex.lineadirecta.data.net.model

class RequestGetCompanyBrandsLdaApi(
    val vehicleIndicator: String
)
