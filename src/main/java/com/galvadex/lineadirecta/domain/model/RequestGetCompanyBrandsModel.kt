/*
 * Wraps a single required vehicleIndicator string in a data class.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestGetCompanyBrandsModel(
    val vehicleIndicator: String
)
