/*
 * Immutable state for the home capital and coverages renewal screen; policy and renewal response
 * start null, while the home management model starts as a default instance and so is never null.
 */
package com.galvadex.lineadirecta.ui.renewal.capitalandcoverages.home

import com.galvadex.lineadirecta.domain.model.ManagementHomeModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalModel

import es.babel.easymvvm.core.state.EmaBaseState

data class MyRenovationCapitalCoverageHomeState (
    val police : PoliceModel?= null,
    val managementHomeModel: ManagementHomeModel = ManagementHomeModel(),
    val responseRenewalModel : ResponseRenewalModel? = null
): EmaBaseState
