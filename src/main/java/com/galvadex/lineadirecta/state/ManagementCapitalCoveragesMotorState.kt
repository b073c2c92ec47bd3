/*
 * Immutable state for coverage management, with one derived check on the item count of the first
 * additional coverage.
 */
package com.galvadex.lineadirecta.state

import com.galvadex.lineadirecta.domain.model.AdditionalCoverageModel
import com.galvadex.lineadirecta.domain.model.CoverModel
import com.galvadex.lineadirecta.domain.model.PoliceModel

import es.babel.easymvvm.core.state.EmaBaseState

data class ManagementCapitalCoveragesMotorState(
    val coverageList: List<CoverModel> = listOf(),
    val police: PoliceModel? = null,
    val coverages: List<AdditionalCoverageModel>? = null
): EmaBaseState {

    companion object {
        const val COVERAGE_ITEM_MAX_SIZE = 3
    }

    /**
     * True when that first coverage has at least three items (3 gives true, 2 gives false); null
     * or empty coverages, or null items, give false.
     */
    fun showMoreCoverageCard(): Boolean {
        return coverages?.firstOrNull()?.items?.size?.let {
            it >= COVERAGE_ITEM_MAX_SIZE
        } ?: false
    }
}
