/*
 * Suspend form of the check navigation for a fixed state: copy vouchers, navigate, then set normal
 * state. It shows no loading dialog and catches nothing.
 */
package com.galvadex.lineadirecta.ui.promotions

import com.galvadex.lineadirecta.model.PromotionsCepsaVouchersPresModel
import com.galvadex.lineadirecta.navigation.PromotionsNavigator
import com.galvadex.lineadirecta.ui.renewal.cepsacheck.CepsaCheckState

internal class PromotionsViewModelGoToCepsaCheck1Coroutine(
    private val viewModel: PromotionsViewModel,
    private val state: PromotionsState
) {
    suspend fun invokeSuspend(
    ) {
        val vouchers = mutableListOf<PromotionsCepsaVouchersPresModel.PromotionsCepsaVouchers>()
        state.voucherList?.forEach {
            // Copies each voucher with voucherCode unchanged, so voucherQrCodeImage keeps its old
            // value. A null voucherList gives an empty list.
            vouchers.add(it.copy(voucherCode = it.voucherCode))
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
    }
}
