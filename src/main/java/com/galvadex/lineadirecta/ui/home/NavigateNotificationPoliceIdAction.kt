/*
 * Handles a notification that points at a policy by finding that policy among those of the current
 * build, loading its receipts and opening the receipts screen. The screen moves to the alternative
 * state first and returns to normal just before navigating. A thrown error instead sets the error
 * state. Nothing happens when the filtered policy list is empty.
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.state.HomeDashboardState
import com.galvadex.lineadirecta.state.ReceiptsRefundState

class NavigateNotificationPoliceIdAction(
    private val viewModel: HomeDashboardViewModel
) : (HomeDashboardState) -> Unit {
    override fun invoke(state: HomeDashboardState) {
        val listOfPolices = viewModel.getPolicesByCurrentBuild()
        if (listOfPolices.isNotEmpty()) {
            viewModel.executeUseCaseWithException(
                block = {
                    viewModel.updateToAlternativeState()
                    val policeModel = listOfPolices.firstOrNull {
                        // Elvis binds tighter than ==, so the view model's key is used and the
                        // state's id only when that key is null. With no match, both the policy
                        // and its receipts stay null, yet navigation still runs.
                        it.id == viewModel.notificationPoliceKey
                            ?: state.notificationKeyPoliceId
                    }
                    val listOfReceipt =
                        policeModel?.let { policeModelNonNull ->
                            viewModel.getListReceipts(policeModelNonNull)
                        }
					val receiptsRefundState = ReceiptsRefundState(
                        police = policeModel,
                        receiptsRefundList = listOfReceipt
                    )
                    viewModel.updateToNormalState()
                    viewModel.navigate(
                        viewModel.navigateOnlyReceipts(
						receiptsRefundState
					))
                },
                exceptionBlock = { throwable ->
                    viewModel.updateToErrorState(throwable)
                }
            )
        }
    }
}
