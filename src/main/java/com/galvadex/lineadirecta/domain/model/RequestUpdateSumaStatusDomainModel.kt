/*
 * Pairs a Consumer with a policy reference; neither has a default.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestUpdateSumaStatusDomainModel (
    val consumer: Consumer,
    val policyReference: String
)
