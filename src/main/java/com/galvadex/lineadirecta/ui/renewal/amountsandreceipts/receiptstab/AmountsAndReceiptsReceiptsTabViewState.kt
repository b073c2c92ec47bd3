/*
 * Immutable state for the receipts tab; both fields start null until the view model copies them
 * from the shared data.
 */
package com.galvadex.lineadirecta.ui.renewal.amountsandreceipts.receiptstab

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalModel

import es.babel.easymvvm.core.state.EmaBaseState

data class AmountsAndReceiptsReceiptsTabViewState (
    val responseRenewalModel : ResponseRenewalModel? = null,
    val police : PoliceModel? = null
) : EmaBaseState
