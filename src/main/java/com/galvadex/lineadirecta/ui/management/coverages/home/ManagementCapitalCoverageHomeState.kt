/*
 * Holds the state for the capital and coverage home screen, with every field optional and
 * defaulting to null, except indValidations, which defaults to false.
 */
package com.galvadex.lineadirecta.ui.management.coverages.home

import com.galvadex.lineadirecta.domain.model.AdditionalCoverageModel
import com.galvadex.lineadirecta.domain.model.CapitalModel
import com.galvadex.lineadirecta.domain.model.CoverModel
import com.galvadex.lineadirecta.domain.model.PoliceModel

import es.babel.easymvvm.core.state.EmaBaseState

data class ManagementCapitalCoverageHomeState(
    val capitalModel: CapitalModel? = null,
    val coverageList: List<CoverModel>? = null,
    val indValidations: Boolean = false,
    val polRef: String? = null,
    val numsecVar: String? = null,
    val numsecRenov: String? = null,
    val dateEntryVigor: Long? = null,
    val police: PoliceModel? = null,
    val coverages: List<AdditionalCoverageModel>? = null
): EmaBaseState {
    fun showMoreCoverageCard(): Boolean {
        // Elvis binds tighter than >=, so this reads (size ?: 0) >= 3; no coverages or no items
        // gives 0 and false, and for example 3 items gives true while 2 gives false.
        return coverages?.firstOrNull()?.items?.size  ?: 0 >= COVERAGE_ITEM_MAX_SIZE
    }

    companion object {
        const val COVERAGE_ITEM_MAX_SIZE = 3
    }
}
