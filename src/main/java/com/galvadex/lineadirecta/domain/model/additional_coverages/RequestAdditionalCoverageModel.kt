/*
 * Immutable holder of policy reference fields and a PoliceModel type; language defaults to "es"
 * and the coverage list to empty.
 */
package com.galvadex.lineadirecta.domain.model.additional_coverages

import com.galvadex.lineadirecta.domain.model.PoliceModel

data class RequestAdditionalCoverageModel(
    val policeReference: String,
    val varNumber: String,
    val renovationNumber: String,
    val company: String,
    val policeType: PoliceModel.Type,
    val language: String = "es",
    val coverages: List<String> = emptyList()
)
