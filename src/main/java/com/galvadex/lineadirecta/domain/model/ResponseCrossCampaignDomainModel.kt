/*
 * Holds one flag, isPotentialSuma, read from a cross-campaign response.
 */
package com.galvadex.lineadirecta.domain.model

data class ResponseCrossCampaignDomainModel(
    val isPotentialSuma: Boolean
)
