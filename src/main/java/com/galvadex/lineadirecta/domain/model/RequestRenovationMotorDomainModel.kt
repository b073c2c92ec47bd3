/*
 * Groups the four nullable inputs of a motor renovation request.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestRenovationMotorDomainModel(
    val polRef: String?,
    val codCotRenovation: String?,
    val versionCot: String?,
    val initialAmount: Double?
)
