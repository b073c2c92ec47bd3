/*
 * Immutable screen state holding the policy and the selected coverage, plus a derived analytics
 * screen name and a free check.
 */
package com.galvadex.lineadirecta.ui.additional_coverage.contract_detail

import com.galvadex.lineadirecta.domain.model.AdditionalCoverageItemModel
import com.galvadex.lineadirecta.domain.model.PoliceModel

import es.babel.easymvvm.core.state.EmaBaseState

data class ContractCoveragesDetailState(
    val police: PoliceModel? = null,
    val coverage: AdditionalCoverageItemModel? = null
) : EmaBaseState {
    val screenName: String
        get() {
            // With a null coverage the name ends in an empty id.
            return String.format("_upselling_Coberturas_%s", coverage?.id ?: "")
        }
    /**
     * True only when the amount is exactly "0€". It is false when coverage is null.
     */
    fun isFreeCoverage() = coverage?.amount == "0\u20ac"
}
