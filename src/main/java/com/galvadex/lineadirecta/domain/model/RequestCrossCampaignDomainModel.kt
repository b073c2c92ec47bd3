/*
 * Cross-campaign request holding only a required operator id.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestCrossCampaignDomainModel(
    val operatorId: String
)
