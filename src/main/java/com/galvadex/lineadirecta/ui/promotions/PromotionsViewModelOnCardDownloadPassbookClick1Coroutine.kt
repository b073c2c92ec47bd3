/*
 * Shows a loading dialog, fetches the Suma passbook file, returns to normal state, then opens the
 * wallet app with that file. If the fetch throws, the last two steps are skipped.
 */
package com.galvadex.lineadirecta.ui.promotions

import com.galvadex.lineadirecta.navigation.PromotionsNavigator
import es.babel.easymvvm.core.state.EmaExtraData

internal class PromotionsViewModelOnCardDownloadPassbookClick1Coroutine(
    private val viewModel: PromotionsViewModel
) {
    suspend fun invokeSuspend(
    ) {
        viewModel
            .updateToAlternativeState(EmaExtraData(PromotionsViewModel.SHOW_DIALOG_LOADING))
                    val file = viewModel.getSumaPassbookCodeUseCase.execute(Unit)

        // Normal state is set before navigating, so the dialog is gone when the wallet app opens.
        viewModel.updateToNormalState()

                            viewModel
                                .navigate(
                                    PromotionsNavigator.Navigation.GoWalletApp(
                                        file = file
                                    )
                                )
    }
}
