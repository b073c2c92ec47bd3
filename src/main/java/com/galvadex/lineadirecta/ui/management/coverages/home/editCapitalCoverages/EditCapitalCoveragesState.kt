/*
 * Immutable screen state for editing capital and coverages, built on the library's EmaBaseState.
 * Every field has a default, so an empty state needs no arguments, and changes are made through
 * copy.
 */
package com.galvadex.lineadirecta.ui.management.coverages.home.editCapitalCoverages

import com.galvadex.lineadirecta.domain.model.CapitalModel
import com.galvadex.lineadirecta.domain.model.CoverModel

import es.babel.easymvvm.core.state.EmaBaseState

data class EditCapitalCoveragesState(
    val capitalModel: CapitalModel? = null,
    val coverageList: List<CoverModel>? = null,
    val indValidations: Boolean = false,
    val polRef: String? = null,
    val numsecVar: String? = null,
    val numsecRenov: String? = null,
    val dateEntryVigor: Long? = null,
    val stateEdition: EnableCapitalCoverages = EnableCapitalCoverages.NONE
) : EmaBaseState {


    /**
     * The type of stateEdition, which starts at NONE.
     */
    enum class EnableCapitalCoverages {
        ONLY_CONTINENT,
        ONLY_COVERGES,
        BOTH,
        NONE
    }
}
