/*
 * Opens the check screen with the vouchers held in the state. It shows a loading dialog, then
 * copies each voucher with its QR image field set to its code. It navigates with a CepsaCheckState
 * holding that list and returns to normal state. A failure inside the block goes to the error
 * handler, which sets error state in place of the normal one.
 */
package com.galvadex.lineadirecta.ui.promotions

import com.galvadex.lineadirecta.model.PromotionsCepsaVouchersPresModel
import com.galvadex.lineadirecta.navigation.PromotionsNavigator
import com.galvadex.lineadirecta.ui.renewal.cepsacheck.CepsaCheckState
import es.babel.easymvvm.core.state.EmaExtraData

internal class PromotionsViewModelGoToCepsaCheck1(
    private val viewModel: PromotionsViewModel
) :
    (PromotionsState) -> kotlinx.coroutines.Job {
    override fun invoke(
        state: PromotionsState
    ): kotlinx.coroutines.Job {
        // Set synchronously before the job is created, so the dialog is up before the block runs.
        // Only updateToNormalState or the error handler leaves this state.
        viewModel.updateToAlternativeState(
            EmaExtraData(PromotionsViewModel.SHOW_DIALOG_LOADING)
        )

        return viewModel.executeUseCaseWithException(
            block = {

                val vouchers = mutableListOf<PromotionsCepsaVouchersPresModel.PromotionsCepsaVouchers>()
                state.voucherList?.forEach {
                    // Vouchers are copied into a new mutable list, each with its code as the QR
                    // code's text. A null voucherList gives an empty list rather than null.
                    vouchers.add(it.copy(voucherQrCodeImage = it.voucherCode))
                }
                viewModel
                    .navigate(
                        PromotionsNavigator.Navigation.GoCepsaCheck(
                            CepsaCheckState(
                                vouchersList = vouchers
                            )
                        )
                    )

                viewModel.updateToNormalState()
            },
            exceptionBlock = {
                PromotionsViewModelGoToCepsaCheck1ErrorHandler(
                    viewModel
                )
                    .handle(it)
            }
        )
    }
}
