/*
 * Immutable screen state for the additional coverage view, implemented as a data class of
 * EmaBaseState, so updates produce modified copies.
 */
package com.galvadex.lineadirecta.ui.additional_coverage.custom_view

import com.galvadex.lineadirecta.domain.model.AdditionalCoverageModel
import com.galvadex.lineadirecta.domain.model.PoliceModel

import es.babel.easymvvm.core.state.EmaBaseState

/**
 * Every field has a default, so a no-argument instance starts with blank strings, null policy and
 * coverage lists, and CAR as the policy type.
 */
data class AdditionalCoverageState(
    val polRef: String = "",
    val numSecVar: String = "",
    val numSecRenov: String = "",
    val police: PoliceModel? = null,
    val policeType: PoliceModel.Type = PoliceModel.Type.CAR,
    val coverages: List<AdditionalCoverageModel>? = null,
    val filteredCoverages: List<AdditionalCoverageModel>? = null
) : EmaBaseState
