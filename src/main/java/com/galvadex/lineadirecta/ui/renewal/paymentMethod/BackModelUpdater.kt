package com.galvadex.lineadirecta.ui.renewal.paymentMethod

import com.galvadex.lineadirecta.model.BackModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

internal class BackModelUpdater(
    private val viewModel: RenewalPaymentMethodViewModel,
    private val mainToolbarsVm: MainToolbarsViewModel,
) : (BackModel) -> BackModel {
    /**
     * Only backUnit is replaced; copy keeps every other field of the model.
     */
    override fun invoke(backModel: BackModel) =
        backModel.copy(
            backUnit = BackClickAction(viewModel, mainToolbarsVm),
        )
}
