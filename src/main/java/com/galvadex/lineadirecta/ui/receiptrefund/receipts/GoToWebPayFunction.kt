/*
 * Opens a web browser on a URI that getUriTokenWebUseCase builds from the policy ref and a fixed
 * string. If the ref is missing, or the use case call fails, the browser is opened with an empty
 * URI instead.
 */
package com.galvadex.lineadirecta.ui.receiptrefund.receipts

import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.navigation.ReceiptsRefundNavigator
import com.galvadex.lineadirecta.state.ReceiptsRefundState

class GoToWebPayFunction(private val viewModel: ReceiptsViewModel): (ReceiptsRefundState) -> Unit{
    override fun invoke(it:ReceiptsRefundState) {
        // Both null steps, a missing policy or a missing ref, fall through to the run branch
        // below.
        it.police?.ref?.let {ref->
            viewModel.executeSessionUseCaseWithException(
                {
                    viewModel.navigate(
                        ReceiptsRefundNavigator.Navigation.GoWebBrowser(
                            viewModel.getUriTokenWebUseCase.execute(
                                GetUriTokenWebUseCase.Input(
                                    ref, "lRecibos"
                                )
                            )
                        )
                    )
                }, {
                    viewModel.navigate(ReceiptsRefundNavigator.Navigation.GoWebBrowser(""))
                })
        } ?: run {
            viewModel.navigate(ReceiptsRefundNavigator.Navigation.GoWebBrowser(""))
        }
        // Runs after either branch, so every path ends by asking for the normal state.
        viewModel.updateToNormalState()
    }
}
