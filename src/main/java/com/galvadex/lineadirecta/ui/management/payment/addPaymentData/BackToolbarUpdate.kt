package com.galvadex.lineadirecta.ui.management.payment.addPaymentData

import com.galvadex.lineadirecta.model.BackModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

/**
 * Method to set the back action of toolbar
 *
 * @param mainToolbarsVm passed mainToolbarsVm reference
 */
private class BackToolbarUpdate(private val mainToolbarsVm: MainToolbarsViewModel) : (BackModel) -> BackModel{
    /**
     * Only the back action changes; every other field of the model is kept.
     */
    override fun invoke(it: BackModel) =
        it.copy(
            implementation = { mainToolbarsVm.onActionBackClicked() })
}
