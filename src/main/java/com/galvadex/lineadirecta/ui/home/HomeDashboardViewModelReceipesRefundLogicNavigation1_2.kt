/*
 * Chooses the receipts destination from a shared reference to the loaded receipts list and sends
 * it through the view model's navigate.
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsRefundModel
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.state.HomeDashboardState
import com.galvadex.lineadirecta.state.ReceiptsRefundState
import kotlin.jvm.internal.Ref

/** Sin reembolsos navega solo a recibos; con reembolsos, a recibos y reembolsos desde la barra de pestañas. */
internal class HomeDashboardViewModelReceipesRefundLogicNavigation1_2(
    private val viewModel: HomeDashboardViewModel,
    private val listReceipts: Ref.ObjectRef<ResponseListReceiptsRefundModel?>,
    private val dataToSend: ReceiptsRefundState,
) : (HomeDashboardState) -> Unit {
    /**
     * The state argument is not read. The decision rests only on listReceipts.element, read at
     * call time, so it sees the last value assigned to the reference.
     */
    override fun invoke(it: HomeDashboardState) {
        with(viewModel) {
            // A null element, a null refundList or an empty refundList all make the check true and
            // lead to navigateOnlyReceipts. Only a non-empty list opens ReceiptsRefundFromTabbar,
            // for example refundList = [] gives receipts only.
            viewModel.navigate(
                if (listReceipts.element?.refundList?.isEmpty() != false) viewModel.navigateOnlyReceipts(
                    dataToSend
                ) else HomeNavigator.Navigation.ReceiptsRefundFromTabbar(
                    dataToSend
                )
            )
        }
    }
}
