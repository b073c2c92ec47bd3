package com.galvadex.lineadirecta.ui.renewal.paymentMethod

import com.galvadex.lineadirecta.model.BackModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

internal class BackModelUpdater(
    private val viewModel: RenewalPaymentMethodViewModel,
    private val mainToolbarsVm: MainToolbarsViewModel,
) : (BackModel) -> BackModel {
    /**
     * Only implementation is replaced; copy keeps every other field of the model.
     */
    override fun invoke(backModel: BackModel) =
        backModel.copy(
            implementation = BackClickAction(viewModel, mainToolbarsVm),
        )
}
